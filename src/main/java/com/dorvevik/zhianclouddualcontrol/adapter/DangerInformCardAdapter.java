/*
 * Binds risk points to rows of item_danger_inform_card, one row per list entry, showing each
 * point's name, number and project name. The list is held by reference, so a caller changes the
 * rows by editing that list and notifying the adapter.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.bean.RiskPointListBean;

import java.util.List;

/**
 * 风险告知卡弹窗里的风险点：名称、编号、作业区域
 */
public class DangerInformCardAdapter extends RecyclerView.Adapter<DangerInformCardAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference and not copied; getItemCount and onBindViewHolder always read its current
     * contents.
     */
    private List<RiskPointListBean.DataBean> list;

    public DangerInformCardAdapter(Context context, List<RiskPointListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_danger_inform_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RiskPointListBean.DataBean dataBean = list.get(position);
        // Values are set exactly as they come, with no label added.
        holder.tv_name.setText(dataBean.riskPointName);
        holder.tv_bh.setText(dataBean.riskPointBh);
        holder.tv_project_name.setText(dataBean.projectName);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_bh;
        public TextView tv_project_name;

        public ViewHolder(View itemView) {
            // Views are looked up once per holder and reused by every later bind.
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_bh = itemView.findViewById(R.id.tv_bh);
            tv_project_name = itemView.findViewById(R.id.tv_project_name);
        }
    }
}
