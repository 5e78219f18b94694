/*
 * Shows hazard statistics rows from MyTongJiDangerBean, one name and one count per bean, in the
 * order of the caller's list. There is no click handling or formatting here.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.bean.MyTongJiDangerBean;

import java.util.List;

/**
 * 隐患统计行：名称和数量
 */
public class StatisticDangerAdapter extends RecyclerView.Adapter<StatisticDangerAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so changes the caller makes appear after it notifies the adapter.
     */
    private List<MyTongJiDangerBean> list;

    public StatisticDangerAdapter(Context context, List<MyTongJiDangerBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistic_danger, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean is looked up separately for each view. Both texts are replaced on every bind,
        // so recycled rows show only the current bean.
        holder.tv_name.setText(list.get(position).getName());
        holder.tv_count.setText(list.get(position).getCount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_count;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_count = itemView.findViewById(R.id.tv_count);
        }
    }
}
