/*
 * Lists checklist items (EventList records) with their risk level and check status, and offers
 * pass and write-danger actions for items that are not yet checked. onBindViewHolder maps
 * riskLevel "0" to "3" to level text and uses isComplete to label and color the status. It then
 * calls clearColor to hide all four action views before showing the ones that fit the record. Taps
 * on the pass and write-danger buttons go to the listener along with the view that was tapped, so
 * the caller tells the two actions apart by comparing that view. A flag of "2" shows the selection
 * box.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrerex.test.greendao.EventList;
import com.dorvevik.zhianclouddualcontrol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库
 */
public class DatabaseGoExecuteAdapter extends RecyclerView.Adapter<DatabaseGoExecuteAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private Context context;
    private List<EventList> list = new ArrayList<>();
    /**
     * onBindViewHolder calls equals on flag, so the constructor must not be given null.
     */
    private String flag = "";
    private String xt_people = "";
    private String xt_people_id = "";

    public DatabaseGoExecuteAdapter(Context context, List<EventList> list, String flag, String xt_people, String xt_people_id) {
        this.context = context;
        this.list = list;
        this.flag = flag;
        this.xt_people = xt_people;
        this.xt_people_id = xt_people_id;
    }

    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //定义方法并传给外面的使用者
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public DatabaseGoExecuteAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_database_go_execute, parent, false);
        return new DatabaseGoExecuteAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DatabaseGoExecuteAdapter.ViewHolder holder, int position) {
        // The local name list refers to one record and hides the field, which is why the field is
        // reached as this.list.
        EventList list = this.list.get(position);
        if (flag.equals("2"))
            holder.iv_check.setVisibility(View.VISIBLE);
        else
            holder.iv_check.setVisibility(View.GONE);
        holder.tv_tittle.setText(list.troubleshootingItems);
        // A riskLevel outside "0" to "3" leaves tv_level with its earlier text, and a null
        // riskLevel would throw on equals.
        if (list.riskLevel.equals("0"))
            holder.tv_level.setText("重大风险");
        else if (list.riskLevel.equals("1"))
            holder.tv_level.setText("较大风险");
        else if (list.riskLevel.equals("2"))
            holder.tv_level.setText("一般风险");
        else if (list.riskLevel.equals("3"))
            holder.tv_level.setText("低风险");
        if (list.isComplete == 0) {//未检查
            holder.tv_zt.setText("未检查");
            holder.tv_zt.setTextColor(context.getResources().getColor(R.color.colorRed));
            // Every action view is hidden first so a recycled row starts blank, and each branch
            // below then reveals only its own buttons.
            clearColor(holder);
            // zhuangtai holds an offline result. "1" (reported offline) shows only the relabelled
            // write-danger view. "2" (passed offline) shows only the relabelled pass view. Any
            // other value shows both buttons with their normal labels. It must not be null.
            if (list.zhuangtai.equals("1")) {//已无网上报
                holder.tv_pass.setVisibility(View.GONE);
                holder.tv_write_danger.setVisibility(View.VISIBLE);
                holder.tv_write_danger.setText("已无网上报");
            } else if (list.zhuangtai.equals("2")) {//已无网通过
                holder.tv_pass.setVisibility(View.VISIBLE);
                holder.tv_write_danger.setVisibility(View.GONE);
                holder.tv_pass.setText("已无网通过");
            } else {
                holder.tv_pass.setVisibility(View.VISIBLE);
                holder.tv_write_danger.setVisibility(View.VISIBLE);
                holder.tv_pass.setText("通过");
                holder.tv_write_danger.setText("填写隐患");
            }
        } else if (list.isComplete == 1) {//已检查
            holder.tv_zt.setText("已检查");
            holder.tv_zt.setTextColor(context.getResources().getColor(R.color.colorBlue));
            clearColor(holder);
            // A checked row shows only the passed label, and a reported row shows only the
            // reported label; an isComplete outside 0 to 2 changes neither the status nor the
            // buttons.
            holder.tv_passed.setVisibility(View.VISIBLE);
        } else if (list.isComplete == 2) {//已上报
            holder.tv_zt.setText("已上报");
            holder.tv_zt.setTextColor(context.getResources().getColor(R.color.colorBlue));
            clearColor(holder);
            holder.tv_ysb.setVisibility(View.VISIBLE);
        }
        // The listeners are attached even when the buttons are hidden; views set to GONE take no
        // taps, so only the visible buttons fire.
        holder.tv_write_danger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //在这里的点击监听出调用自定义的点击事件，因为方法实在实现接口创建对象时就被重写了，所以这里可以进行写自定义点击事件
                if (onItemClickListener != null) {
                    // The button itself, not the row, is passed, so the caller can check whether
                    // it is holder.tv_write_danger or holder.tv_pass.
                    onItemClickListener.onItemClick(holder.tv_write_danger, position);
                }
            }
        });
        holder.tv_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.tv_pass, position);
                }
            }
        });
    }

    /**
     * Despite its name, this changes only visibility, hiding all four action views.
     */
    private void clearColor(DatabaseGoExecuteAdapter.ViewHolder holder) {
        holder.tv_pass.setVisibility(View.GONE);
        holder.tv_write_danger.setVisibility(View.GONE);
        holder.tv_passed.setVisibility(View.GONE);
        holder.tv_ysb.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Gives no placeholder row, so an empty list shows nothing.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_write_danger;//写隐患/已无网上报
        public ImageView iv_check;//选择框
        public TextView tv_tittle;//排查事项
        public TextView tv_level;//风险等级
        public TextView tv_zt;//状态
        public TextView tv_pass;//通过/已无网通过
        public TextView tv_passed;//已通过
        public TextView tv_ysb;//已上报

        public ViewHolder(View view) {
            super(view);
            tv_write_danger = view.findViewById(R.id.tv_write_danger);
            iv_check = view.findViewById(R.id.iv_check);
            tv_tittle = view.findViewById(R.id.tv_tittle);
            tv_level = view.findViewById(R.id.tv_level);
            tv_zt = view.findViewById(R.id.tv_zt);
            tv_pass = view.findViewById(R.id.tv_pass);
            tv_passed = view.findViewById(R.id.tv_passed);
            tv_ysb = view.findViewById(R.id.tv_ysb);
        }

    }

}
