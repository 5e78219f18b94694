/*
 * Shows, for each work area, the project name, the responsible person's nickname and the number of
 * risk points from ProjectRiskCountBean.DataBean. Rows follow list order, and there is no click
 * handling.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.bean.ProjectRiskCountBean;

import java.util.List;

/**
 * 各作业区域的风险点数：名称、负责人、风险点数
 */
public class StatisticUnitAdapter extends RecyclerView.Adapter<StatisticUnitAdapter.ViewHolder> {
    private Context context;
    // Held by reference: the fragments refill it in place and notify.
    private List<ProjectRiskCountBean.DataBean> list;

    public StatisticUnitAdapter(Context context, List<ProjectRiskCountBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistic_unit, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // One bean per row. All three views are rewritten on every bind, so a recycled row never
        // keeps another area's values.
        ProjectRiskCountBean.DataBean dataBean = list.get(position);
        holder.tv_project_name.setText(dataBean.projectName);
        holder.tv_nickname.setText(dataBean.nickname);
        // Concatenating with an empty string turns the count into text, so 12 shows as 12. A
        // numeric value is then never passed to the setText overload that takes a resource id.
        holder.tv_point_count.setText(dataBean.pointCount + "");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_project_name;
        public TextView tv_nickname;
        public TextView tv_point_count;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_project_name = itemView.findViewById(R.id.tv_project_name);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_point_count = itemView.findViewById(R.id.tv_point_count);
        }
    }
}
