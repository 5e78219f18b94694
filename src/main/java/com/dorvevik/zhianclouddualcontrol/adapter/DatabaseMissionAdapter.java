/*
 * Shows offline task records (MyWorkMission) as rows, or a single placeholder row when the list is
 * empty. For an empty list, getItemCount reports 1, getItemViewType returns TYPE_EMPTY,
 * onCreateViewHolder inflates item_empty, and onBindViewHolder skips all binding. Filled rows show
 * progress, name, type, date range and completion state. Their go button starts one of two offline
 * activities depending on isUse, and the scan route asks for camera and storage permission first.
 * Row taps go to an optional OnItemClickListener.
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
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ralrerex.test.greendao.MyWorkMission;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.DatabaseCaptureActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DatabaseGoExecuteActivity;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务Adapter
 */

public class DatabaseMissionAdapter extends RecyclerView.Adapter<DatabaseMissionAdapter.ViewHolder> {
    private List<MyWorkMission> list = new ArrayList<>();
    private Context context;
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; the empty type is used
     * only when the list has no items.
     */
    public final int TYPE_EMPTY = 0;
    public final int TYPE_NORMAL = 1;

    /**
     * Keeps the caller's list reference, so the placeholder appears or disappears once the caller
     * changes the list and notifies.
     */
    public DatabaseMissionAdapter(Context context, List<MyWorkMission> list) {
        this.context = context;
        this.list = list;
    }

    private OnItemClickListener onItemClickListener;


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // An empty list still has one row, the placeholder; this guard keeps list.get(0) from
        // being called on it.
        if (list.size() != 0) {
            final MyWorkMission listBean = list.get(position);
            // isComplect "0" means not finished: the state icon and go button are shown and the
            // completion time is hidden. Any other value is treated as finished. INVISIBLE, unlike
            // GONE, keeps the hidden views' space in the layout. isComplect must be non-null.
            if (listBean.isComplect.equals("0")) {
                holder.iv_state.setVisibility(View.VISIBLE);
                holder.tv_go.setVisibility(View.VISIBLE);
                holder.ll_complete_time.setVisibility(View.GONE);
                // isUse "0" selects the scan label; null, empty or any other value uses the direct
                // execute label. The same test picks the click route below.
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

            // Shows completed over total, e.g. countComplete 3 and countAll 5 give "3/5".
            holder.tv_count.setText("" + listBean.countComplete + "/" + listBean.countAll);
            holder.tv_name.setText(listBean.riskPointName);

            if (!TextUtils.isEmpty(listBean.status + "")) {
                holder.tv_fx_name.setText(Utils.setMingCheng(listBean.status + "", true));
            }

            // An empty or null taskType clears the text, so a recycled row doesn't show another
            // task's type.
            if (!TextUtils.isEmpty(listBean.taskType)) {
                holder.tv_type.setText(Utils.setType(listBean.taskType));

            } else {
                holder.tv_type.setText("");
            }

            // Both ends are needed. Each goes through Utils.getYearMonthDay, and the two are
            // joined with "-". If either end is missing, the text stays as an earlier bind of this
            // holder left it.
            if (!TextUtils.isEmpty(listBean.startTime) && !TextUtils.isEmpty(listBean.endTime)) {
                holder.tv_time.setText(Utils.getYearMonthDay(listBean.startTime) + "-" + Utils.getYearMonthDay(listBean.endTime));
            }

            // When complectTime is empty, the completion time text is not reset.
            if (!TextUtils.isEmpty(listBean.complectTime)) {
                holder.tv_complete_time.setText(listBean.complectTime);
            }

            holder.tv_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scan route: both permissions must be granted before DatabaseCaptureActivity
                    // starts, and a partial grant (all false) starts nothing. Only this route
                    // sends riskPointId and enter "low".
                    if (!TextUtils.isEmpty(listBean.isUse) && listBean.isUse.equals("0")) {
                        XXPermissions.with(context)
                                // 申请单个权限
                                .permission(Permission.CAMERA)
                                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            context.startActivity(new Intent(context, DatabaseCaptureActivity.class)
                                                    .putExtra("riskPointId", listBean.riskPointId)
                                                    .putExtra("projectId", listBean.projectId)
                                                    .putExtra("projectName", listBean.projectName)
                                                    .putExtra("status", listBean.status)
                                                    .putExtra("riskPointName", listBean.riskPointName)
                                                    .putExtra("id", listBean.mission_id)
                                                    .putExtra("taskType", listBean.taskType)
                                                    .putExtra("userName", listBean.userName)
                                                    .putExtra("time", listBean.time)
                                                    .putExtra("xt_people", listBean.userNicknames)
                                                    .putExtra("xt_people_id", listBean.userIds)
                                                    .putExtra("enter", "low")
                                                    .putExtra("dianji_pos", position));
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // never is true when a permission is permanently denied;
                                        // the user is then sent to the system permission page,
                                        // while an ordinary denial does nothing.
                                        if (never) {
                                            XXPermissions.startPermissionActivity(context, permissions);
                                        }
                                    }
                                });
                    } else {
                        // The direct route needs no permission. time and the co-worker names and
                        // ids are read from list at the clicked position when tapped; the other
                        // extras come from the item bound to this holder.
                        context.startActivity(new Intent(context, DatabaseGoExecuteActivity.class)
                                .putExtra("projectName", listBean.projectName)
                                .putExtra("projectId", listBean.projectId)
                                .putExtra("status", listBean.status)
                                .putExtra("riskPointName", listBean.riskPointName)
                                .putExtra("id", listBean.mission_id)
                                .putExtra("taskType", listBean.taskType)
                                .putExtra("userName", listBean.userName)
                                .putExtra("time", list.get(position).time)
                                .putExtra("xt_people", list.get(position).userNicknames)
                                .putExtra("xt_people_id", list.get(position).userIds)
                                .putExtra("dianji_pos", position));
                    }
                }
            });

            // Whole-row taps go to the optional listener with the bound position; with no listener
            // set, the tap does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            });
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view stays null only for a view type other than the two constants, and getItemViewType
        // returns neither other value.
        View view = null;
        if (viewType == TYPE_NORMAL) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mission, parent, false);
        } else if (viewType == TYPE_EMPTY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);

        }
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return TYPE_EMPTY;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the placeholder can be shown.
        if (list.size() > 0) {
            return list.size();
        } else {
            return 1;
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_state, iv_empty;
        public TextView tv_go, tv_type, tv_name, tv_count, tv_fx_name, tv_time, tv_complete_time;
        public LinearLayout ll_complete_time;

        /**
         * findViewById returns null for ids the inflated layout lacks, so on the placeholder
         * layout some fields may be null; onBindViewHolder never reads them for that row.
         */
        public ViewHolder(View view) {
            super(view);
            iv_empty = (ImageView) view.findViewById(R.id.iv_empty);
            tv_go = (TextView) view.findViewById(R.id.tv_go);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_fx_name = (TextView) view.findViewById(R.id.tv_fx_name);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            iv_state = (ImageView) view.findViewById(R.id.iv_state);
            ll_complete_time = (LinearLayout) view.findViewById(R.id.ll_complete_time);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_complete_time = (TextView) view.findViewById(R.id.tv_complete_time);
        }
    }
}
