/*
 * Shows task rows for execution management, or a single placeholder row when the task list is
 * empty. getItemCount and getItemViewType work as a pair: an empty list reports one item of
 * TYPE_EMPTY, which inflates item_empty, and onBindViewHolder then binds nothing. For a non-empty
 * list each row shows progress, risk point, type and dates. Its button either opens the scan
 * screen once camera and storage permissions are granted or opens GoExecuteActivity directly. A
 * row click goes to the listener set through setOnItemClickListener.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.GoExecuteActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MyCaptureActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetTaskDetailBean;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 执行管理适配器
 */
public class MissionAdapter extends RecyclerView.Adapter<MissionAdapter.ViewHolder>  {

    /**
     * The constructor replaces this with the caller's list, so changes the caller makes to that
     * list are what the adapter counts and binds.
     */
    private List<GetTaskDetailBean.DataBean.ListBean> list = new ArrayList<>();
    private Context context;
            /**
             * View type codes returned by getItemViewType and tested in onCreateViewHolder; the
             * two values must stay distinct.
             */
            public final int TYPE_EMPTY = 0;
            public final int TYPE_NORMAL = 1;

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
    public MissionAdapter(Context context, List<GetTaskDetailBean.DataBean.ListBean> list) {
        this.context=context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only if viewType is neither constant, and getItemViewType returns only these
        // two.
        View view=null;
        if(viewType == TYPE_NORMAL){
            view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mission,parent,false);
        }else if(viewType == TYPE_EMPTY){
            view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty,parent,false);
        }
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Guards the placeholder case: with an empty list position 0 still arrives here, and
        // list.get(0) would throw.
        if (list.size() != 0) {
            final GetTaskDetailBean.DataBean.ListBean listBean = list.get(position);
            // isComplect "0" marks an unfinished task: the state icon and action button show and
            // the completion-time row hides. Any other value hides the icon and button with
            // INVISIBLE, so they keep their space, and shows the completion time.
            if (listBean.isComplect.equals("0")) {
                holder.iv_state.setVisibility(View.VISIBLE);
                holder.tv_go.setVisibility(View.VISIBLE);
                holder.ll_complete_time.setVisibility(View.GONE);
                // isUse "0" selects the scan path; the same test in the click handler below must
                // stay in step with this label.
                if (!TextUtils.isEmpty(listBean.isUse) && listBean.isUse.equals("0")) {
                    holder.tv_go.setText("扫码执行");
                } else {
                    holder.tv_go.setText("去执行");
                }

            } else {
                holder.iv_state.setVisibility(View.INVISIBLE);
                holder.tv_go.setVisibility(View.INVISIBLE);
                holder.ll_complete_time.setVisibility(View.VISIBLE);
            }
            // Progress as done over total; for example countComplete 3 and countAll 5 give "3/5".
            holder.tv_count.setText(listBean.countComplete + "/" + listBean.countAll);
            holder.tv_name.setText(listBean.riskPointName);
            if (!TextUtils.isEmpty(listBean.status + "")) {
                holder.tv_fx_name.setText(Utils.setMingCheng(listBean.status + "", true));
            }
            if (!TextUtils.isEmpty(listBean.taskType)) {
                holder.tv_type.setText(Utils.setType(listBean.taskType));
            } else {
                holder.tv_type.setText("");
            }
            // Set only when both dates are present. Each is reduced by Utils.getYearMonthDay and
            // the two are joined with a hyphen; otherwise the text is left as it was.
            if (!TextUtils.isEmpty(listBean.startTime) && !TextUtils.isEmpty(listBean.endTime)) {
                holder.tv_time.setText(Utils.getYearMonthDay(listBean.startTime) + "-" + Utils.getYearMonthDay(listBean.endTime));
            }

            if (!TextUtils.isEmpty(listBean.complectTime)) {
                holder.tv_complete_time.setText(listBean.complectTime);
            }
            // A new listener is set on every bind. It replaces the one from the holder's previous
            // row and captures this row's listBean.
            holder.tv_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(listBean.isUse) && listBean.isUse.equals("0")) {
                        // Asks for both permissions through XXPermissions. The capture screen
                        // opens only when all of them were granted.
                        XXPermissions.with(context)
                                .permission("android.permission.CAMERA")
                                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            // Passes the risk point id, the whole bean, the task
                                            // id and an enter value of "low". Putting the bean as
                                            // an extra requires its class to be Serializable or
                                            // Parcelable.
                                            context.startActivity(new Intent(context, MyCaptureActivity.class).putExtra("riskPointId",listBean.riskPointId).putExtra("data",listBean).putExtra("id",listBean.id).putExtra("enter","low"));
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // never is true for a permanent denial, which only the
                                        // system settings page can undo, so the user is sent
                                        // there. A plain denial does nothing.
                                        if (never) {
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(context, permissions);
                                        }
                                    }
                                });
                    } else {
                        context.startActivity(new Intent(context, GoExecuteActivity.class).putExtra("data", listBean).putExtra("id", listBean.id));
                    }
                }
            });

            //将创建的View注册点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // position is the value captured when this row was bound, not looked up at
                        // click time.
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so the type depends only on whether the list is
        // empty.
        if (list.size() == 0){
            return TYPE_EMPTY;//返回0，证明当状态为空数据显示时，使用加载空布局
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        if (list.size() <=0) {
            return 1;//如果数据源为空，那么返回的条目数目为1，用以显示空布局
        }
        return list.size();
    }


    /**
     * Holds the views of both layouts. Fields whose ids the inflated layout lacks are left null,
     * so binding stays behind the empty-list check.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_empty;

        public TextView tv_go;
        public TextView tv_type;
        public TextView tv_name;
        public TextView tv_fx_name;
        public TextView tv_count;
        public ImageView iv_state;

        public LinearLayout ll_complete_time;
        public TextView tv_time;
        public TextView tv_complete_time;




        //构造方法
        public ViewHolder(View itemView) {
            super(itemView);
            iv_empty = (ImageView) itemView.findViewById(R.id.iv_empty);
            tv_go = (TextView) itemView.findViewById(R.id.tv_go);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_fx_name = (TextView) itemView.findViewById(R.id.tv_fx_name);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            iv_state = (ImageView) itemView.findViewById(R.id.iv_state);

            ll_complete_time = (LinearLayout) itemView.findViewById(R.id.ll_complete_time);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_complete_time = (TextView) itemView.findViewById(R.id.tv_complete_time);

        }
    }
}
