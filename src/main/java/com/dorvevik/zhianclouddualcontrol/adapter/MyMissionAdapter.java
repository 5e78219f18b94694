/*
 * Shows one item_my_mission card per BaseBean in the list and never reads a field from the beans.
 * The list only decides how many rows appear.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseBean;

import java.util.List;

/**
 * 我的任务的占位行，布局是静态的任务卡片
 */
public class MyMissionAdapter extends RecyclerView.Adapter<MyMissionAdapter.ViewHolder> {
    private Context context;
    /**
     * For example, the three placeholders from getList(3) give three identical cards.
     */
    private List<BaseBean> list;

    public MyMissionAdapter(Context context, List<BaseBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_mission, parent, false));
    }

    /**
     * Left empty: every card shows the layout's static content, so recycled views need nothing
     * reset.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
