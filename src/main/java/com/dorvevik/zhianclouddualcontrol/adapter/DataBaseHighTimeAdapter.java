/*
 * Shows one row per NoNetHighTime record, writing its time string into tv_time of the
 * item_database_time layout. The list is held by reference and is never copied or sorted here. The
 * screen that owns it edits it and calls a notify method to redraw the rows.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.ralrerex.test.greendao.NoNetHighTime;

import java.util.List;

/**
 * 高层离线数据的日期列表，一行一个下载日期. Clicks and the swipe menu are set on the SwipeRecyclerView by
 * the screen.
 */
public class DataBaseHighTimeAdapter extends RecyclerView.Adapter<DataBaseHighTimeAdapter.ViewHolder> {
    private Context context;
    /**
     * Row count and row order follow this list exactly, and an empty list shows no rows.
     */
    private List<NoNetHighTime> list;

    public DataBaseHighTimeAdapter(Context context, List<NoNetHighTime> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_database_time, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind overwrites the text, so a recycled holder never keeps a previous row's date.
        holder.tv_time.setText(list.get(position).time);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
