/*
 * Shows a list of projects in a RecyclerView, one row per item of the list passed to the
 * constructor. Each row is filled with the project's title, date range and manager name from its
 * bean. The adapter keeps a reference to the caller's list, not a copy, so the caller must notify
 * the adapter after changing that list. Taps on a row's state view go to an optional
 * OnItemClickListener along with the row position.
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
import com.dorvevik.zhianclouddualcontrol.bean.GetProjectBean;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProjectListAdapter extends RecyclerView.Adapter<ProjectListAdapter.ViewHolder> {
    private Context context;
    /**
     * The constructor always replaces this empty default with the caller's list, so getItemCount
     * reports the caller's size.
     */
    private List<GetProjectBean.DataBean.ListBean> list=new ArrayList<>();

    private OnItemClickListener onItemClickListener;
    /**
     * Optional; until it is set, taps on the state view do nothing, because the click handler
     * checks for null.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public ProjectListAdapter(Context context, List<GetProjectBean.DataBean.ListBean> list) {
        this.context = context;
        this.list =list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row take its layout params
        // from the RecyclerView, while the RecyclerView itself does the attaching.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        GetProjectBean.DataBean.ListBean listBean=list.get(position);


        holder.tv_tittle.setText(listBean.projectName);

        // Every path sets the time text, so a recycled row never keeps an old value. Both dates
        // give "start-end", a missing end gives the start only, and a missing start gives "" (with or
        // without an end).
        if (!TextUtils.isEmpty(listBean.startTime)&&(!TextUtils.isEmpty(listBean.endTime))) {
            holder.tv_time.setText(Utils.getYearMonthDay(listBean.startTime)+"-"+Utils.getYearMonthDay(listBean.endTime));
        }else if (TextUtils.isEmpty(listBean.endTime)&&!TextUtils.isEmpty(listBean.startTime)){
            holder.tv_time.setText(Utils.getYearMonthDay(listBean.startTime));
        }else if (TextUtils.isEmpty(listBean.startTime)){
            holder.tv_time.setText("");
        }
        holder.tv_manager.setText(listBean.nickname);

        // A new listener replaces the old one on every bind and captures this bind's position; the
        // callback receives the state view, not the whole row.
        holder.tv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.tv_state, position);
                }
            }
        });
    }
 

    @Override
    public int getItemCount() {
        return list.size();
    }
 
    /**
     * Caches the four text views of item_project_list so binding does not repeat findViewById
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_state;
        public TextView tv_tittle;
        public TextView tv_time;
        public TextView tv_manager;


        public ViewHolder(View itemView) {
            super(itemView);

            tv_state =  itemView.findViewById(R.id.tv_state);
            tv_tittle = itemView.findViewById(R.id.tv_tittle);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_manager = itemView.findViewById(R.id.tv_manager);

        }
    }
    public  interface  OnItemClickListener{
        /**
         * Receives the tapped view and the position captured when the row was last bound.
         */
        public void onItemClick(View view, int postion);
    }

}
