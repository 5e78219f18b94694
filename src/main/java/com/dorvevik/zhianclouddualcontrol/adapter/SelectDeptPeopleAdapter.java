/*
 * Shows departments as collapsible rows, each with a nested RecyclerView of its people driven by
 * SelectPeopleAdapter, for picking one person across the whole tree. A department's isSelect flag
 * is its expanded state, and a person's isSelect flag marks the chosen person. Picking a person
 * clears every child flag in every department before setting the tapped one, so after a pick at
 * most one person is marked. Both adapters share the bean objects of the caller's list, which is
 * how a change made through one adapter is seen by the other on its next bind.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptUserTree;

import java.util.ArrayList;
import java.util.List;

public class SelectDeptPeopleAdapter extends RecyclerView.Adapter<SelectDeptPeopleAdapter.ViewHolder> {
    private Context context;
    private List<GetDeptUserTree.DataBean> list=new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public SelectDeptPeopleAdapter(Context context, List<GetDeptUserTree.DataBean> list) {
        this.context = context;
        this.list =list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xietong_dept_people, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GetDeptUserTree.DataBean  dataBean=list.get(position);
        holder.tv_dept_name.setText(dataBean.title);

        // A new layout manager and child adapter are built on every bind, so the nested list
        // always reflects this department's current children.
        LinearLayoutManager manager=new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        holder.recyclerView.setLayoutManager(manager);
        // The child adapter wraps dataBean.children directly, so the flags it reads are the same
        // objects that the pick handler below clears.
        final SelectPeopleAdapter selectPeopleAdapter=new SelectPeopleAdapter(context,dataBean.children);
        holder.recyclerView.setAdapter(selectPeopleAdapter);
         selectPeopleAdapter.notifyDataSetChanged();
        // Here position is the child's index within this department and shadows the outer row
        // position.
        selectPeopleAdapter.setOnItemClickListener(new SelectPeopleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears the flag of every child in every department; for example, a person chosen
                // in department 0 is unmarked when someone in department 2 is tapped.
                for (int j=0;j<list.size();j++) {
                    for (int i=0;i<list.get(j).children.size();i++) {
                        list.get(j).children.get(i).isSelect=false;
                    }
                }
                // The outer refresh rebinds rows on the next layout pass, after the flag below has
                // been set, so the rebuilt child adapters show the new choice.
                notifyDataSetChanged();
                // Marks the tapped child and refreshes the current nested list so its icon updates
                // at once.
                dataBean.children.get(position).isSelect = true;
                selectPeopleAdapter.notifyDataSetChanged();
            }
        });

        // Expanded rows show the nested list with the xiala icon; collapsed rows hide it and show
        // shangla. Both branches set both views, so recycled rows stay consistent.
        if (dataBean.isSelect) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.iv_fx.setImageResource(R.mipmap.xiala);

        } else {
            holder.recyclerView.setVisibility(View.GONE);
            holder.iv_fx.setImageResource(R.mipmap.shangla);
        }

        // Tapping the department row flips its expanded flag; the full refresh then rebinds the
        // rows and rebuilds their nested lists from the flags.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean.isSelect) {
                    holder.recyclerView.setVisibility(View.GONE);
                    holder.iv_fx.setImageResource(R.mipmap.shangla);
                    dataBean.isSelect = false;
                } else {
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    holder.iv_fx.setImageResource(R.mipmap.xiala);
                    dataBean.isSelect = true;
                }
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }
 
    /**
     * Caches the department title, the toggle icon and the nested list of
     * item_xietong_dept_people.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_down;
        public RecyclerView recyclerView;
        public TextView tv_dept_name;
        public ImageView iv_fx;

        public ViewHolder(View itemView) {
            super(itemView);

            ll_down =  itemView.findViewById(R.id.ll_down);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            tv_dept_name = itemView.findViewById(R.id.tv_dept_name);
            iv_fx = itemView.findViewById(R.id.iv_fx);

        }
    }
    public  interface  OnItemClickListener{
        public void onItemClick(View view, int postion);
    }
    /**
     * Builds num fresh BaseBean objects; a num of 0 or less returns an empty list.
     */
    public List<BaseBean> getList(int num){
        List<BaseBean> list=new ArrayList<>();
        for (int i=0;i<num;i++){
            BaseBean baseBean=new BaseBean();
            list.add(baseBean);
        }
        return list;
    }

}
