/*
 * Lists UploadTime records one per row, writing each record's time field into tv_time. It uses
 * item_database_time, the same row layout as the NoNetHighTime list. Rows map one to one onto list
 * indexes, and the list is kept by reference, so its owner edits it and then notifies.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.ralrerex.test.greendao.UploadTime;

import java.util.List;

/**
 * 离线数据的日期列表，一行一个下载日期. Clicks and the swipe menu are set on the SwipeRecyclerView by
 * the screen.
 */
public class DataBaseTimeAdapter extends RecyclerView.Adapter<DataBaseTimeAdapter.ViewHolder> {
    private Context context;
    /**
     * Not copied, so an empty list gives zero rows.
     */
    private List<UploadTime> list;

    public DataBaseTimeAdapter(Context context, List<UploadTime> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_database_time, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every rebind replaces the text, which keeps recycled rows from showing stale dates.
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
