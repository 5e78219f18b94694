/*
 * Renders a list of GetListByDetailIdBean.DataBean items as item_go_execute rows, one row for each
 * list element. Each bind writes the item's title and turns the riskLevel code into a fixed label.
 * It also sets a status label, and isComplete decides that label's color and which action views
 * are visible. The constructor keeps the caller's list reference, so rows and count follow that
 * list and a caller that changes it must notify the adapter.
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
import com.dorvevik.zhianclouddualcontrol.bean.GetListByDetailIdBean;

import java.util.ArrayList;
import java.util.List;

public class GoLookAdapter extends RecyclerView.Adapter<GoLookAdapter.ViewHolder> {

    /**
     * The constructor replaces this with its argument, so a null argument makes getItemCount and
     * binding throw.
     */
    private List<GetListByDetailIdBean.DataBean> list = new ArrayList<>();
    private Context context;

    private OnItemClickListener onItemClickListener;

    public GoLookAdapter(Context context, List<GetListByDetailIdBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_go_execute, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // position indexes the list directly, so it has to stay below list.size(), which is the
        // count getItemCount reports to RecyclerView.
        final GetListByDetailIdBean.DataBean bean = list.get(position);
        holder.tv_tittle.setText(bean.troubleshootingItems);
        // equals is called on riskLevel, so it must not be null; codes "0" to "3" map to four
        // labels and any other value leaves tv_level as it was.
        if (bean.riskLevel.equals("0")) {
            holder.tv_level.setText("重大风险");
        } else if (bean.riskLevel.equals("1")) {
            holder.tv_level.setText("较大风险");
        } else if (bean.riskLevel.equals("2")) {
            holder.tv_level.setText("一般风险");
        } else if (bean.riskLevel.equals("3")) {
            holder.tv_level.setText("低风险");
        }
        // Every branch calls clearColor before showing views, so a recycled row keeps none of
        // another state's views: 0 shows tv_pass and tv_write_danger, 1 shows tv_passed, 2 shows
        // tv_ysb, and any other value leaves status and action views untouched.
        if (bean.isComplete == 0) {//未检查
            holder.tv_zt.setText("未检查");
            holder.tv_zt.setTextColor(context.getResources().getColor(R.color.colorRed));
            clearColor(holder);
            holder.tv_pass.setVisibility(View.VISIBLE);
            holder.tv_write_danger.setVisibility(View.VISIBLE);
        } else if (bean.isComplete == 1) {//已检查，未上报
            holder.tv_zt.setText("已检查");
            holder.tv_zt.setTextColor(context.getResources().getColor(R.color.colorBlue));
            clearColor(holder);
            holder.tv_passed.setVisibility(View.VISIBLE);
        } else if (bean.isComplete == 2) {//已上报
            holder.tv_zt.setText("已上报");
            holder.tv_zt.setTextColor(context.getResources().getColor(R.color.colorBlue));
            clearColor(holder);
            holder.tv_ysb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides all four action views; callers must run this before making their own state's views
     * visible, because reversing the order would hide them again.
     */
    private void clearColor(ViewHolder holder) {
        holder.tv_pass.setVisibility(View.GONE);
        holder.tv_write_danger.setVisibility(View.GONE);
        holder.tv_passed.setVisibility(View.GONE);
        holder.tv_ysb.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // The row count is read straight from the shared list, so it changes as soon as the caller
        // edits that list.
        return list.size();
    }


    /**
     * Finds the row's text views once when the holder is created, so each bind only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /*
                 *编写风险
                 */
        public TextView  tv_write_danger;

        /*
                 *安全隐患排查
                 */
        public TextView  tv_tittle;

        /*
                 *等级
                 */
        public TextView  tv_level;

        /*
                 *状态
                 */
        public TextView  tv_zt;
        public TextView  tv_pass;
        public TextView  tv_passed;
        public TextView  tv_ysb;

        public ImageView iv_check;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_write_danger = (TextView) itemView.findViewById(R.id.tv_write_danger);
            tv_tittle = (TextView) itemView.findViewById(R.id.tv_tittle);
            tv_level = (TextView) itemView.findViewById(R.id.tv_level);
            tv_zt = (TextView) itemView.findViewById(R.id.tv_zt);
            tv_pass = (TextView) itemView.findViewById(R.id.tv_pass);
            tv_passed = (TextView) itemView.findViewById(R.id.tv_passed);
            tv_ysb = (TextView) itemView.findViewById(R.id.tv_ysb);
        }
    }


    /**
     * Callback shape that takes the clicked view and the row's adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
