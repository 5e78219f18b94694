/*
 * Binds project beans to rows of the item_my_project layout, showing name, start and end dates and
 * a coloured status label. onBindViewHolder picks between a formatted date and a fallback layout
 * for each date. It also maps the numeric status to a label. Row clicks go, with the bound
 * position, to the listener set through setOnItemClickListener.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.bean.GetMyProjectBean;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的项目适配器
 */
public class MyProjectAdapter extends RecyclerView.Adapter<MyProjectAdapter.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so the row count and contents follow
     * that list.
     */
    private List<GetMyProjectBean.DataBean.ListBean> list = new ArrayList<>();
    private Context context;

    //实现点击事件

    public interface OnItemClickListener {
        void onItemClick(View v, int position);//点击事件中肯定要知道点击的是谁，一定要把点击的对象当做参数传递进来
    }

    //保存住从外部传递进来的点击事件的引用
    private OnItemClickListener onItemClickListener;

    //对外公开的方法，谁访问适配器的话，谁就可以调用这个方法把事件传递进来
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //构造方法，把数据源传进来了
    public MyProjectAdapter(Context context, List<GetMyProjectBean.DataBean.ListBean> list) {
        this.context=context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_project,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GetMyProjectBean.DataBean.ListBean bean = list.get(position);
        holder.tv_name.setText(bean.projectName);
        // An empty start time hides the date text and shows ll_ks instead. A present one is
        // shortened by Utils.getYearMonthDay. Both visibilities are set each time because holders
        // are reused.
        if(TextUtils.isEmpty(bean.startTime)){
            holder.tv_start_time.setVisibility(View.GONE);
            holder.ll_ks.setVisibility(View.VISIBLE);
        }else{
            holder.tv_start_time.setVisibility(View.VISIBLE);
            holder.ll_ks.setVisibility(View.GONE);
            holder.tv_start_time.setText(Utils.getYearMonthDay(bean.startTime));
        }
        // Same choice for the end time, with ll_js as the fallback.
        if(TextUtils.isEmpty(bean.endTime)){
            holder.tv_end_time.setVisibility(View.GONE);
            holder.ll_js.setVisibility(View.VISIBLE);
        }else{
            holder.tv_end_time.setVisibility(View.VISIBLE);
            holder.ll_js.setVisibility(View.GONE);
            holder.tv_end_time.setText(Utils.getYearMonthDay(bean.endTime));
        }
        // status 0 gives 未开始 in colorBlue, 1 gives 正在进行中 in colorHuang, and 2 gives 已完成 in
        // color666. The third test is a separate if, but the values exclude each other, so the
        // result matches an else-if chain. Any other status leaves the previous text and colour.
        if(bean.status ==0){
            holder.tv_xm_state.setText("未开始");
            holder.tv_xm_state.setTextColor(context.getResources().getColor(R.color.colorBlue));
        }else if(bean.status ==1){
            holder.tv_xm_state.setText("正在进行中");
            holder.tv_xm_state.setTextColor(context.getResources().getColor(R.color.colorHuang));
        }
        if(bean.status ==2){
            holder.tv_xm_state.setText("已完成");
            holder.tv_xm_state.setTextColor(context.getResources().getColor(R.color.color666));
        }

        //将创建的View注册点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, so one set after binding still receives
                // clicks; position is the one captured at this bind.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds all nine row views once so onBindViewHolder can set them without further lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_icon;
        public TextView tv_xm_state;
        public TextView tv_start_time;
        public TextView tv_end_time;
        public TextView tv_name;
        public TextView tv_ks;
        public TextView tv_js;
        public LinearLayout ll_ks;
        public LinearLayout ll_js;

        //构造方法
        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_xm_state = (TextView) itemView.findViewById(R.id.tv_xm_state);
            tv_start_time = (TextView) itemView.findViewById(R.id.tv_start_time);
            tv_end_time = (TextView) itemView.findViewById(R.id.tv_end_time);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_ks = (TextView) itemView.findViewById(R.id.tv_ks);
            tv_js = (TextView) itemView.findViewById(R.id.tv_js);
            ll_ks = (LinearLayout) itemView.findViewById(R.id.ll_ks);
            ll_js = (LinearLayout) itemView.findViewById(R.id.ll_js);
        }
    }
}
