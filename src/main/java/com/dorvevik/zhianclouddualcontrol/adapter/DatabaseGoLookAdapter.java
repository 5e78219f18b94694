/*
 * Shows the same checklist items and layout as the execute variant, with the same risk level and
 * status text, but every isComplete branch hides all action views, so rows show status only.
 * Binding reads the same fields and flag check as the execute variant. Tapping write-danger opens
 * DangerShortHandActivity directly instead of going through an item listener.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrerex.test.greendao.EventList;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.DangerShortHandActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库
 */
public class DatabaseGoLookAdapter extends RecyclerView.Adapter<DatabaseGoLookAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private Context context;
    private List<EventList> list = new ArrayList<>();
    /**
     * flag is compared with equals during binding, so it must not be null.
     */
    private String flag = "";
    private String xt_people = "";
    private String xt_people_id = "";

    public DatabaseGoLookAdapter(Context context, List<EventList> list, String flag, String xt_people, String xt_people_id) {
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
    public DatabaseGoLookAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_database_go_execute, parent, false);
        return new DatabaseGoLookAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DatabaseGoLookAdapter.ViewHolder holder, int position) {
        EventList list = this.list.get(position);
        if (flag.equals("2"))
            holder.iv_check.setVisibility(View.VISIBLE);
        else
            holder.iv_check.setVisibility(View.GONE);
        holder.tv_tittle.setText(list.troubleshootingItems);
        // Maps "0" to "3" to the four risk levels; any other value leaves the previous text, and
        // null would throw.
        if (list.riskLevel.equals("0"))
            holder.tv_level.setText("重大风险");
        else if (list.riskLevel.equals("1"))
            holder.tv_level.setText("较大风险");
        else if (list.riskLevel.equals("2"))
            holder.tv_level.setText("一般风险");
        else if (list.riskLevel.equals("3"))
            holder.tv_level.setText("低风险");
        // Each branch calls clearColor, so all four action views stay hidden for checked,
        // unchecked and reported items alike.
        if (list.isComplete == 0) {//未检查
            holder.tv_zt.setText("未检查");
            holder.tv_zt.setTextColor(context.getResources().getColor(R.color.colorRed));
            clearColor(holder);
            holder.tv_write_danger.setVisibility(View.GONE);
        } else if (list.isComplete == 1) {//已检查
            holder.tv_zt.setText("已检查");
            holder.tv_zt.setTextColor(context.getResources().getColor(R.color.colorBlue));
            clearColor(holder);
        } else if (list.isComplete == 2) {//已上报
            holder.tv_zt.setText("已上报");
            holder.tv_zt.setTextColor(context.getResources().getColor(R.color.colorBlue));
            clearColor(holder);
        }
        // Starts DangerShortHandActivity from the adapter's context, with the "flag" extra set to
        // an empty string.
        holder.tv_write_danger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, DangerShortHandActivity.class).putExtra("flag", ""));
            }
        });
    }

    /**
     * Hides pass, write-danger, passed and reported; it changes no colors.
     */
    private void clearColor(DatabaseGoLookAdapter.ViewHolder holder) {
        holder.tv_pass.setVisibility(View.GONE);
        holder.tv_write_danger.setVisibility(View.GONE);
        holder.tv_passed.setVisibility(View.GONE);
        holder.tv_ysb.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Counts only real records, with no empty placeholder row.
        return list.size();
    }

    /**
     * Holds the same fields as the execute adapter's holder, because both adapters inflate
     * item_database_go_execute.
     */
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
