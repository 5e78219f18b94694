/*
 * Lists review records from the item_my_check layout and opens CheckDetailActivity with the tapped
 * record. onBindViewHolder fills each row's project name, risk status, risk point name and time
 * from the caller's list. It then sets a click handler that reads the record from the list again
 * when tapped. The OnItemClickListener is used only through setUpItemEvent, which replaces that
 * handler.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.CheckDetailActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetAllListBean;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的复查适配器
 */
public class MyCheckAdapter extends RecyclerView.Adapter<MyCheckAdapter.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so the adapter reads whatever that
     * list holds at bind and click time.
     */
    private List<GetAllListBean.DataBean.ListBean> list = new ArrayList<>();
    private Context context;

    private OnItemClickListener onItemClickListener;

    //实现点击事件
    public interface OnItemClickListener {
        void onItemClick(View v, int position);//点击事件中肯定要知道点击的是谁，一定要把点击的对象当做参数传递进来
    }

    //对外公开的方法，谁访问适配器的话，谁就可以调用这个方法把事件传递进来
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //构造方法，把数据源传进来了
    public MyCheckAdapter(Context context, List<GetAllListBean.DataBean.ListBean> list) {
        this.context=context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_check,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GetAllListBean.DataBean.ListBean bean = list.get(position);

            holder.tv_project_name.setText(bean.projectName);
            // The test applies to riskPointStatus turned into a string; Utils.setMingCheng's
            // result for that string is what the row shows.
            if (!TextUtils.isEmpty(bean.riskPointStatus + "")) {
                holder.tv_fx_name.setText(Utils.setMingCheng(bean.riskPointStatus + "", true));
            }
            holder.tv_name.setText(bean.riskPointName);
            holder.tv_js_time.setText(bean.createTime);

        //将创建的View注册点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the record by its bound position when tapped and casts it to
                // Serializable to pick that putExtra overload; CheckDetailActivity receives it
                // under "data".
                context.startActivity(new Intent(context, CheckDetailActivity.class).putExtra("data", (Serializable) list.get(position)));
            }
        });
    }


    /**
     * Replaces itemView's click handler, since a View keeps one OnClickListener, with one that
     * reports the holder's layout position at click time. It does nothing when no listener is set
     * yet, so it must run after setOnItemClickListener.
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
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_project_name;
        public TextView tv_fx_name;
        public TextView tv_name;
        public TextView tv_js_time;


        //构造方法
        public ViewHolder(View itemView) {
            super(itemView);

            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_fx_name = (TextView) itemView.findViewById(R.id.tv_fx_name);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_js_time = (TextView) itemView.findViewById(R.id.tv_js_time);
        }
    }
}
