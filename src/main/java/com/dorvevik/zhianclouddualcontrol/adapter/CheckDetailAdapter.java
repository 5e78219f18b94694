/*
 * Lists check-detail entries, one item_check_detail row per element, each with a risk level label
 * and a status badge. onBindViewHolder maps riskLevel codes to labels. It calls clearColor to hide
 * both badges before showing the one that matches status, so a recycled row with status 0 or 1
 * shows just one badge. Every row comes straight from the caller's list, which is stored by
 * reference.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.bean.GetListDetailBean;

import java.util.ArrayList;
import java.util.List;

public class CheckDetailAdapter extends RecyclerView.Adapter<CheckDetailAdapter.ViewHolder> {
    private List<GetListDetailBean.DataBean> list = new ArrayList<>();
    private Context context;

    public CheckDetailAdapter(Context context, List<GetListDetailBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener o) {
        onItemClickListener = o;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetListDetailBean.DataBean listBean = list.get(position);

        holder.tv_tittle.setText(listBean.troubleshootingItems);
        // riskLevel must be non-null. Codes "0" to "3" run from major risk down to low risk, and
        // any other value leaves tv_level untouched.
        if (listBean.riskLevel.equals("0")) {
            holder.tv_level.setText("重大风险");
        } else if (listBean.riskLevel.equals("1")) {
            holder.tv_level.setText("较大风险");
        } else if (listBean.riskLevel.equals("2")) {
            holder.tv_level.setText("一般风险");
        } else if (listBean.riskLevel.equals("3")) {
            holder.tv_level.setText("低风险");
        }
        holder.tv_time.setText(listBean.createTime);

        // Status 0 shows tv_passed and 1 shows tv_ysb. Other values skip clearColor, so both
        // badges keep whatever visibility the recycled view had.
        if (listBean.status == 0) {
            clearColor(holder);
            holder.tv_passed.setVisibility(View.VISIBLE);
        } else if (listBean.status == 1) {
            clearColor(holder);
            holder.tv_ysb.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides both badges; it runs before one badge is shown so that a recycled holder does not keep
     * the other one visible.
     */
    private void clearColor(ViewHolder holder) {
        holder.tv_passed.setVisibility(View.GONE);
        holder.tv_ysb.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // There is no placeholder row, so an empty list shows nothing.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_tittle,
                tv_level,
                tv_time,
                tv_passed,
                tv_ysb;
        public ImageView iv_check;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_tittle = (TextView) itemView.findViewById(R.id.tv_tittle);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_passed = itemView.findViewById(R.id.tv_passed);
            tv_ysb = itemView.findViewById(R.id.tv_ysb);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
