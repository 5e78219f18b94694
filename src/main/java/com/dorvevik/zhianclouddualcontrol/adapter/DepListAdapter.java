/*
 * Shows department names from DeptListBean.DataBean and reports a tap on a row through
 * OnItemClickListener with that row's adapter position. The caller then looks up the department in
 * its own list by that index. The listener is stored in a field and read only when a click
 * happens, so it can be set before or after the rows are bound.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.bean.DeptListBean;

import java.util.List;

/**
 * 部门列表，点一行回调它的位置
 */
public class DepListAdapter extends RecyclerView.Adapter<DepListAdapter.ViewHolder> {
    private Context context;
    private List<DeptListBean.DataBean> list;
    /**
     * May stay null, and taps do nothing while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public DepListAdapter(Context context, List<DeptListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dep_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv_dept_name.setText(list.get(position).deptName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so after
                // inserts or removals it still points at the right item. NO_POSITION, which
                // appears while a row is being removed or before layout catches up, is dropped.
                if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_dept_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_dept_name = itemView.findViewById(R.id.tv_dept_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
