/*
 * Binds notice-message beans to rows of the item_message layout for a RecyclerView.
 * onCreateViewHolder inflates a row, and ViewHolder finds its five views once. onBindViewHolder
 * then fills them from the bean at the given position. The flag given to the constructor stays
 * fixed for the adapter's life and decides whether every row shows its selection image.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.conn.GetListMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告适配器
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * The constructor replaces this with the caller's own list, so getItemCount and
     * onBindViewHolder read any later changes the caller makes to it.
     */
    private List<GetListMessageBean.DataBean.ListBean> list = new ArrayList<>();
    private Context context;
    /**
     * Only the value "2" makes the selection image visible; any other value, including the default
     * empty string, hides it.
     */
    private  String flag = "";


    //构造方法，把数据源传进来了
    public MessageAdapter(Context context, List<GetListMessageBean.DataBean.ListBean> list,String flag) {
        this.context=context;
        this.list = list;
        this.flag = flag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it; RecyclerView attaches it itself.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GetListMessageBean.DataBean.ListBean bean = list.get(position);
        holder.tv_time.setText(bean.createTime);
        holder.tv_tittle.setText("公告标题："+bean.msgContent);
        // Maps the type code to a category label; for example msgType "5" gives "[督办消息]您收到一条".
        // Only codes "0" to "8" set the label.
        if(bean.msgType.equals("0")){
            holder.tv_type.setText("[隐患待办]您收到一条");
        }else if(bean.msgType.equals("1")){
            holder.tv_type.setText("[隐患治理台账]您收到一条");
        }else if(bean.msgType.equals("2")){
            holder.tv_type.setText("[安全风险检查计划]您收到一条");
        }else if(bean.msgType.equals("3")){
            holder.tv_type.setText("[作业区开始]您收到一条");
        }else if(bean.msgType.equals("4")){
            holder.tv_type.setText("[作业区结束]您收到一条");
        }else if(bean.msgType.equals("5")){
            holder.tv_type.setText("[督办消息]您收到一条");
        }else if(bean.msgType.equals("6")){
            holder.tv_type.setText("[复查通过]您收到一条");
        }else if(bean.msgType.equals("7")){
            holder.tv_type.setText("[复查未通过]您收到一条");
        }else if(bean.msgType.equals("8")){
            holder.tv_type.setText("[创建项目]您收到一条");
        }
        // isRead 0 gives red 未读 and 1 gives blue 已读. Text and colour are both set on each bind
        // because holders are reused across rows.
        if(bean.isRead == 0){
            holder.tv_state.setText("未读");
            holder.tv_state.setTextColor(context.getResources().getColor(R.color.colorRed));
        }else if(bean.isRead == 1){
            holder.tv_state.setText("已读");
            holder.tv_state.setTextColor(context.getResources().getColor(R.color.colorBlue));
        }
        if(flag.equals("2")){
            holder.iv_check.setVisibility(View.VISIBLE);
        }else{
            holder.iv_check.setVisibility(View.GONE);
        }
        // The image follows bean.isSelect even while it is hidden, so changing that field and
        // rebinding the row is what switches it.
        if (bean.isSelect) {
            holder.iv_check.setImageResource(R.mipmap.xz);
        }else{
            holder.iv_check.setImageResource(R.mipmap.wxz);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_type;
        public TextView tv_tittle;
        public TextView tv_time;
        public TextView tv_state;
        public ImageView iv_check;

        //构造方法
        public ViewHolder(View itemView) {
            super(itemView);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_tittle = (TextView) itemView.findViewById(R.id.tv_tittle);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }
}
