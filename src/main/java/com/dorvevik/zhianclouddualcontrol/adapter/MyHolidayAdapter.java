/*
 * Lists leave records from GetAppListBean, with start and end dates cut to year, month and day by
 * Utils.getYearMonthDay, the day count with a 天 suffix, and a status. The status depends only on
 * isEnd: 1 gives 已结束 in color999, and any other value gives 休假中 in colorBlue.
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
import com.dorvevik.zhianclouddualcontrol.bean.GetAppListBean;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.List;

/**
 * 我的假期列表：开始日期、天数、结束日期、状态
 */
public class MyHolidayAdapter extends RecyclerView.Adapter<MyHolidayAdapter.ViewHolder> {
    private Context context;
    private List<GetAppListBean.DataBean.ListBean> list;

    public MyHolidayAdapter(Context context, List<GetAppListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_holiday, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetAppListBean.DataBean.ListBean listBean = list.get(position);
        // An empty or null date shows as blank and is never passed to Utils.getYearMonthDay, so
        // that helper only receives non-empty strings.
        holder.tv_start_time.setText(TextUtils.isEmpty(listBean.startTime) ? "" : Utils.getYearMonthDay(listBean.startTime));
        holder.tv_end_time.setText(TextUtils.isEmpty(listBean.endTime) ? "" : Utils.getYearMonthDay(listBean.endTime));
        // A day value of 3 shows as 3天. Concatenating to a string also keeps setText from reading
        // a number as a resource id.
        holder.tv_days.setText(listBean.day + "天");
        // Both branches set the text and the color, because a recycled row must not keep the
        // previous row's color.
        if (listBean.isEnd == 1) {
            holder.tv_state.setText("已结束");
            holder.tv_state.setTextColor(context.getResources().getColor(R.color.color999));
        } else {
            holder.tv_state.setText("休假中");
            holder.tv_state.setTextColor(context.getResources().getColor(R.color.colorBlue));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_start_time;
        public TextView tv_days;
        public TextView tv_end_time;
        public TextView tv_state;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_start_time = itemView.findViewById(R.id.tv_start_time);
            tv_days = itemView.findViewById(R.id.tv_days);
            tv_end_time = itemView.findViewById(R.id.tv_end_time);
            tv_state = itemView.findViewById(R.id.tv_state);
        }
    }
}
