/*
 * Lists locally stored work projects, read as MyWorkList records, with each row showing the
 * project name and manager nickname. onCreateViewHolder inflates item_database_project_list, and
 * onBindViewHolder fills the row and makes its tv_state view open DatabaseMissionActivity for that
 * record.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrerex.test.greendao.MyWorkList;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.DatabaseMissionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的数据信息适配器
 */
public class MyDataBaseAdapter extends RecyclerView.Adapter<MyDataBaseAdapter.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so the row count and contents follow
     * that list.
     */
    private List<MyWorkList> list = new ArrayList<>();
    private Context context;

    //实现点击事件
    public interface OnItemClickListener {
        void onItemClick(View v,int position);//点击事件中肯定要知道点击的是谁，一定要把点击的对象当做参数传递进来
    }

    //保存住从外部传递进来的点击事件的引用
    private OnItemClickListener onItemClickListener;

    //对外公开的方法，谁访问适配器的话，谁就可以调用这个方法把事件传递进来
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    //构造方法，把数据源传进来了
    public MyDataBaseAdapter(Context context, List<MyWorkList> list) {
        this.context=context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_database_project_list,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyWorkList myWorkList = list.get(position);
        holder.tv_tittle.setText(myWorkList.getProjectName());
        holder.tv_manager.setText(myWorkList.getNickname());

        // The listener is reset on every bind and captures myWorkList, so a reused holder opens
        // the record of the row it now shows.
        holder.tv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the record's isComplete, its list_id as "projectId" and its time; these
                // keys must match what the receiving activity reads.
                context.startActivity(new Intent(context, DatabaseMissionActivity.class).putExtra("isComplete",myWorkList.isComplete).putExtra("projectId",myWorkList.list_id).putExtra("time",myWorkList.time));
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the three row views once so binding needs no further lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_tittle;
        public TextView tv_manager;
        public TextView tv_state;

        //构造方法
        public ViewHolder(View itemView) {
            super(itemView);
            tv_tittle = (TextView) itemView.findViewById(R.id.tv_tittle);
            tv_manager = (TextView) itemView.findViewById(R.id.tv_manager);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }
}
