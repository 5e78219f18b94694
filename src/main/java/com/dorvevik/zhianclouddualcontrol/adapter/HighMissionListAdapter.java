/*
 * Shows ProjectRiskPoints.DataBean risk points as item_mission_list rows, which is the layout the
 * greendao mission adapter uses, with the point's name and a tv_look action. The label on the
 * action comes from isUse. A tap on tv_look passes that view and the bind-time position to the
 * listener, if one is set when the tap happens.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.bean.ProjectRiskPoints;

import java.util.ArrayList;
import java.util.List;

public class HighMissionListAdapter extends RecyclerView.Adapter<HighMissionListAdapter.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so rows and count follow that list and
     * a caller that edits it must notify the adapter.
     */
    private List<ProjectRiskPoints.DataBean> list = new ArrayList<>();
    private Context context;

    private OnItemClickListener onItemClickListener;

    public HighMissionListAdapter(Context context, List<ProjectRiskPoints.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mission_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ProjectRiskPoints.DataBean bean = list.get(position);
        holder.tv_mission_name.setText(bean.name);

        // TextUtils.isEmpty covers both null and "", so equals is only called on a non-empty
        // value; only "0" gives "扫码执行" and every other value, empty or missing, gives "去执行".
        if (!TextUtils.isEmpty(bean.isUse)){
            if (bean.isUse.equals("0")) {
                holder.tv_look.setText("扫码执行");
            } else {
                holder.tv_look.setText("去执行");
            }
        }else {
            holder.tv_look.setText("去执行");
        }

        // The handler is set again on each bind, so a recycled row carries the new position; the
        // null check runs on tap, so a listener set later still gets calls.
        holder.tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(holder.tv_look,position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Finds the name and action views once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView  tv_mission_name;
        public TextView  tv_look;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_mission_name = (TextView) itemView.findViewById(R.id.tv_mission_name);
            tv_look = (TextView) itemView.findViewById(R.id.tv_look);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
