/*
 * Lists work areas from GetOrgProjectBean.DataBean.ListBean, showing each area's projectName and
 * the nickname of its responsible person. The caller picks an area through OnItemClickListener.
 * Binding goes index for index with the list, but the click reports a position in the host view's
 * terms. That is why the number given to the listener and the list index differ.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.bean.GetOrgProjectBean;

import java.util.List;

/**
 * 作业区域选择列表：名称和负责人
 */
public class ProjectNameAdapter extends RecyclerView.Adapter<ProjectNameAdapter.ViewHolder> {
    private Context context;
    /**
     * Index 0 here is the first area row, drawn below the refresh header, so a tap on it reports
     * 1.
     */
    private List<GetOrgProjectBean.DataBean.ListBean> list;
    /**
     * While this is null, taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public ProjectNameAdapter(Context context, List<GetOrgProjectBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_name, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GetOrgProjectBean.DataBean.ListBean listBean = list.get(position);
        // Both texts are set on every bind, so a recycled row cannot keep another area's person,
        // and a null nickname shows as blank.
        holder.tv_project_name.setText(listBean.projectName);
        holder.tv_nickname.setText(listBean.nickname);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the layout position inside the XRecyclerView, whose refresh header comes
                // first, so it is the list index + 1 (the caller reads list.get(position - 1)).
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_project_name;
        public TextView tv_nickname;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_project_name = itemView.findViewById(R.id.tv_project_name);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
