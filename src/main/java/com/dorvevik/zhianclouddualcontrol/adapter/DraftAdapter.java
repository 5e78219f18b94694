/*
 * Lists saved DangerUpload drafts, and each row shows the hazard description, the project name and
 * the saved time. Tapping a row opens DangerShortHandActivity with extra flag set to edit and
 * extra pos set to the row's adapter position. That screen therefore finds the draft by index
 * instead of receiving the record itself.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.DangerShortHandActivity;
import com.ralrerex.test.greendao.DangerUpload;

import java.util.List;

/**
 * 草稿行：描述、作业区域、保存时间
 */
public class DraftAdapter extends RecyclerView.Adapter<DraftAdapter.ViewHolder> {
    private Context context;
    /**
     * The pos extra is an index into this list's order, so reordering the list changes which draft
     * a given row sends.
     */
    private List<DangerUpload> list;

    public DraftAdapter(Context context, List<DangerUpload> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_database, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DangerUpload dangerUpload = list.get(position);
        holder.tv_describe.setText(dangerUpload.getDangerInfo());
        holder.tv_project_name.setText(dangerUpload.getProjectName());
        holder.tv_time.setText(dangerUpload.getTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken when the tap happens, so a row that moved after binding
                // sends its current index. For example, the third row sends pos 2.
                context.startActivity(new Intent(context, DangerShortHandActivity.class)
                        .putExtra("flag", "edit").putExtra("pos", holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_describe;
        public TextView tv_project_name;
        public TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_describe = itemView.findViewById(R.id.tv_describe);
            tv_project_name = itemView.findViewById(R.id.tv_project_name);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
