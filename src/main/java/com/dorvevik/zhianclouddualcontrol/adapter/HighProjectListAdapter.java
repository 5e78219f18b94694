/*
 * Shows department project records in a RecyclerView, one row per GetDeptProjectBean.DataBean,
 * with the project name, a nickname and a count. The adapter keeps the caller's list by reference
 * rather than copying it. A listener registered through setOnItemClickListener is told the row
 * index when that row's tv_look text is tapped.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptProjectBean;

import java.util.ArrayList;
import java.util.List;

public class HighProjectListAdapter extends RecyclerView.Adapter<HighProjectListAdapter.ViewHolder> {

    /**
     * The empty ArrayList is replaced by the constructor argument, so the list passed in must not
     * be null because getItemCount calls size on it.
     */
    private List<GetDeptProjectBean.DataBean> list = new ArrayList<>();
    private Context context;

    public HighProjectListAdapter(Context context, List<GetDeptProjectBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public HighProjectListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_high_project_list, parent, false);
        return new HighProjectListAdapter.ViewHolder(view);
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GetDeptProjectBean.DataBean bean = list.get(position);
        holder.tv_project_name.setText(bean.projectName);
        holder.tv_people.setText(bean.nickname);
        // cnt is concatenated with an empty string so setText receives its text form.
        holder.tv_check_dot.setText(bean.cnt+"");
        // A new listener is attached on every bind. The index it reports is the position passed to
        // this bind call. Taps are dropped while no listener is set.
        holder.tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.tv_look, position);
                }
            }
        });

    }

    /**
     * Wires a tap on the whole row to the listener and reads the holder's layout position when the
     * tap happens. It does nothing if no listener is set when it is called, so it has to run after
     * setOnItemClickListener.
     */
    protected void setUpItemEvent(final ViewHolder holder) {
        if (onItemClickListener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });


        }
    }

    /**
     * The row count equals the list size, so an empty list shows no rows.
     */
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_check_dot;
        public TextView tv_project_name;
        public TextView tv_look;
        public TextView tv_people;

        /**
         * Looks up the four text views once per inflated row, so binding never searches the view
         * tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_check_dot = (TextView) itemView.findViewById(R.id.tv_check_dot);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_look = (TextView) itemView.findViewById(R.id.tv_look);
            tv_people = (TextView) itemView.findViewById(R.id.tv_people);
        }
    }

}
