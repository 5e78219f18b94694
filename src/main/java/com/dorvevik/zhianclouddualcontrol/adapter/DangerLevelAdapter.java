/*
 * Binds the risk points of one level to rows of item_danger_level. Each bind turns the bean into
 * labelled text: a prefix from Utils.setMingCheng goes before the name, and fixed Chinese labels
 * go before the number, unit and organisation. The level name comes from mapping riskLevel. A
 * missing string shows as nothing after its label.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.bean.GetAppRiskPointBean;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.List;

/**
 * 某一风险等级的风险点：名称、编号、所属单元、等级、组织
 */
public class DangerLevelAdapter extends RecyclerView.Adapter<DangerLevelAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference; the caller edits the list and notifies the adapter.
     */
    private List<GetAppRiskPointBean.DataBean> list;

    public DangerLevelAdapter(Context context, List<GetAppRiskPointBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_danger_level, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetAppRiskPointBean.DataBean dataBean = list.get(position);
        // status 0 is a risk point and 1 a check table, the label Utils.setMingCheng gives.
        holder.tv_name.setText(Utils.setMingCheng(dataBean.status + "", true) + (dataBean.name == null ? "" : dataBean.name));
        // The null check matters because concatenation would print "null": with bh null the row
        // reads "编号：" and nothing after it.
        holder.tv_bh.setText("编号：" + (dataBean.bh == null ? "" : dataBean.bh));
        holder.tv_unit_name.setText("风险单元：" + (dataBean.unitName == null ? "" : dataBean.unitName));
        holder.tv_org_name.setText("所属单位：" + (dataBean.orgName == null ? "" : dataBean.orgName));
        // riskLevel "0".."3", the same order as the home page: 重大, 较大, 一般, 低.
        String level = "";
        if ("0".equals(dataBean.riskLevel)) {
            level = "重大风险";
        } else if ("1".equals(dataBean.riskLevel)) {
            level = "较大风险";
        } else if ("2".equals(dataBean.riskLevel)) {
            level = "一般风险";
        } else if ("3".equals(dataBean.riskLevel)) {
            level = "低风险";
        }
        holder.tv_level.setText(level);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_bh;
        public TextView tv_unit_name;
        public TextView tv_org_name;
        public TextView tv_level;

        public ViewHolder(View itemView) {
            // Each holder caches its five views, so onBindViewHolder only sets text.
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_bh = itemView.findViewById(R.id.tv_bh);
            tv_unit_name = itemView.findViewById(R.id.tv_unit_name);
            tv_org_name = itemView.findViewById(R.id.tv_org_name);
            tv_level = itemView.findViewById(R.id.tv_level);
        }
    }
}
