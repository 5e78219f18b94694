/*
 * Shows a list of hidden-danger records in a RecyclerView, using one layout for the whole list
 * that is picked by the constructor's type argument rather than by each item. getItemViewType
 * turns that type into a view-type constant, or TYPE_EMPTY when the list is empty.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder checks the
 * holder's class to decide which TextViews to fill from the bean at that position. When the list
 * is empty, getItemCount reports one row so the empty layout can appear. Every row's click goes to
 * the listener from setOnItemClickListener, which is read at click time, so it can be set after
 * binding.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.bean.HiddenDangerListBean;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐患领取
 */
public class DangerWaitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These constants are the view types that onCreateViewHolder compares against, not the
     * constructor's type values. TYPE_EMPTY is 4 so it stays apart from the four normal types 0 to
     * 3. TYPE_NORMAL3 (2) and TYPE_NORMAL4 (3) are swapped relative to type 3 and type 2.
     */
    public final int TYPE_EMPTY = 4;
    public final int TYPE_NORMAL = 0;
    public final int TYPE_NORMAL2 = 1;
    public final int TYPE_NORMAL3 = 2;
    public final int TYPE_NORMAL4 = 3;
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * The constructor replaces this default with the caller's own list reference, so the caller's
     * later changes to that list show here after a notify call.
     */
    private List<HiddenDangerListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Chooses one layout for every row: 0 and 1 map to TYPE_NORMAL and TYPE_NORMAL2, 2 (review) to
     * TYPE_NORMAL4, 3 (delay approval) to TYPE_NORMAL3, and any other value shows the empty layout
     * even when the list has items.
     */
    private int type;

    public DangerWaitAdapter(Context context, List<HiddenDangerListBean.DataBean.ListBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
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
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only ever returns these five constants, so the final return null is not
        // reached through that path.
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
            return new ViewHolderEmpty(view);
        } else if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_danger_wait, parent, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_NORMAL2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_danger_wait2, parent, false);
            return new ViewHolder2(view);
        } else if (viewType == TYPE_NORMAL3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_danger_wait3, parent, false);
            return new ViewHolder3(view);
        } else if (viewType == TYPE_NORMAL4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_danger_wait4, parent, false);
            return new ViewHolder4(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty holder binds nothing, but it still receives the click listener set at the end
        // of this method, so tapping the empty row calls onItemClick with position 0.
        if (holder instanceof ViewHolderEmpty) {//空

        } else if (holder instanceof ViewHolder) {//待领取
            HiddenDangerListBean.DataBean.ListBean bean = list.get(position);
            // A null or blank risk point name falls back to the placeholder text, so the title
            // never shows as an empty line.
            if (bean.riskPointName != null && !bean.riskPointName.equals(""))
                ((ViewHolder) holder).tv_name.setText(bean.riskPointName);
            else
                ((ViewHolder) holder).tv_name.setText("暂无风险点名称");
            ((ViewHolder) holder).tv_project_name.setText(bean.projectName);
            ((ViewHolder) holder).tv_event.setText(bean.troubleshootingItems);
            ((ViewHolder) holder).tv_describe.setText(bean.dangerInfo);
            ((ViewHolder) holder).tv_sb_date.setText(bean.createTime);
            ((ViewHolder) holder).tv_sb_people.setText(bean.createUserName);
            ((ViewHolder) holder).tv_sb_lx.setText(Utils.setSbType(bean.dangerType));
        } else if (holder instanceof ViewHolder2) {
            HiddenDangerListBean.DataBean.ListBean bean = list.get(position);
            if (bean.riskPointName != null && !bean.riskPointName.equals(""))
                ((ViewHolder2) holder).tv_name.setText(bean.riskPointName);
            else
                ((ViewHolder2) holder).tv_name.setText("暂无风险点名称");
            ((ViewHolder2) holder).tv_project_name.setText(bean.projectName);
            // An empty name is explicitly set to "" so a recycled row never keeps the previous
            // record's rectifier.
            if (!TextUtils.isEmpty(bean.rectificationUserName))
                ((ViewHolder2) holder).tv_change_people.setText(bean.rectificationUserName);
            else
                ((ViewHolder2) holder).tv_change_people.setText("");
            ((ViewHolder2) holder).tv_describe.setText(bean.dangerInfo);
            // Picks the rectification period text. If only the end is set, it shows the end date.
            // If only the start is set, it shows the start date. If both are empty, it shows
            // blank. If both are set, it shows "start-end", with each part formatted by
            // Utils.getYearMonthDay.
            if (TextUtils.isEmpty(bean.rectificationStartTime) && !TextUtils.isEmpty(bean.rectificationEndTime))
                ((ViewHolder2) holder).tv_change_qx.setText(Utils.getYearMonthDay(bean.rectificationEndTime));
            else if (TextUtils.isEmpty(bean.rectificationEndTime) && !TextUtils.isEmpty(bean.rectificationStartTime))
                ((ViewHolder2) holder).tv_change_qx.setText(Utils.getYearMonthDay(bean.rectificationStartTime));
            else if (TextUtils.isEmpty(bean.rectificationStartTime) && TextUtils.isEmpty(bean.rectificationEndTime))
                ((ViewHolder2) holder).tv_change_qx.setText("");
            else
                ((ViewHolder2) holder).tv_change_qx.setText(Utils.getYearMonthDay(bean.rectificationStartTime) + "-" + Utils.getYearMonthDay(bean.rectificationEndTime));
            ((ViewHolder2) holder).tv_sb_lx.setText(Utils.setSbType(bean.dangerType));
        } else if (holder instanceof ViewHolder3) {
            // Binds like type 1, except that rectificationUserName is set as is, without the empty
            // check, and the requested delay period comes straight from delayTime.
            HiddenDangerListBean.DataBean.ListBean bean = list.get(position);
            if (bean.riskPointName != null && !bean.riskPointName.equals(""))
                ((ViewHolder3) holder).tv_name.setText(bean.riskPointName);
            else
                ((ViewHolder3) holder).tv_name.setText("暂无风险点名称");
            ((ViewHolder3) holder).tv_project_name.setText(bean.projectName);
            ((ViewHolder3) holder).tv_change_people.setText(bean.rectificationUserName);
            ((ViewHolder3) holder).tv_describe.setText(bean.dangerInfo);
            ((ViewHolder3) holder).tv_apply_qx.setText(bean.delayTime);
            // Uses the same four-way period rule as the type 1 branch: end only, start only,
            // neither, or both joined with "-".
            if (TextUtils.isEmpty(bean.rectificationStartTime) && !TextUtils.isEmpty(bean.rectificationEndTime))
                ((ViewHolder3) holder).tv_change_qx.setText(Utils.getYearMonthDay(bean.rectificationEndTime));
            else if (TextUtils.isEmpty(bean.rectificationEndTime) && !TextUtils.isEmpty(bean.rectificationStartTime))
                ((ViewHolder3) holder).tv_change_qx.setText(Utils.getYearMonthDay(bean.rectificationStartTime));
            else if (TextUtils.isEmpty(bean.rectificationStartTime) && TextUtils.isEmpty(bean.rectificationEndTime))
                ((ViewHolder3) holder).tv_change_qx.setText("");
            else
                ((ViewHolder3) holder).tv_change_qx.setText(Utils.getYearMonthDay(bean.rectificationStartTime) + "-" + Utils.getYearMonthDay(bean.rectificationEndTime));
            ((ViewHolder3) holder).tv_sb_lx.setText(Utils.setSbType(bean.dangerType));
        } else if (holder instanceof ViewHolder4) {
            // rectificationTime is shown as received, without the date formatting used for the
            // rectification period in the other branches.
            HiddenDangerListBean.DataBean.ListBean bean = list.get(position);
            if (bean.riskPointName != null && !bean.riskPointName.equals(""))
                ((ViewHolder4) holder).tv_name.setText(bean.riskPointName);
            else
                ((ViewHolder4) holder).tv_name.setText("暂无风险点名称");
            ((ViewHolder4) holder).tv_project_name.setText(bean.projectName);
            ((ViewHolder4) holder).tv_change_people.setText(bean.rectificationUserName);
            ((ViewHolder4) holder).tv_describe.setText(bean.dangerInfo);
            ((ViewHolder4) holder).tv_complete_date.setText(bean.rectificationTime);
            // Only the values 0 and 1 set the delay text; any other value leaves tv_delay holding
            // whatever the view showed when it was last bound.
            if (bean.isApplyDelay == 0) {
                ((ViewHolder4) holder).tv_delay.setText("未申请");
            } else if (bean.isApplyDelay == 1) {
                ((ViewHolder4) holder).tv_delay.setText("已申请");
            }
            ((ViewHolder4) holder).tv_sb_lx.setText(Utils.setSbType(bean.dangerType));
        }
        //设置点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up when the tap happens, and it receives the position
                // captured when this row was bound.
                if (onItemClickListener != null) {
                    //在这里的点击监听出调用自定义的点击事件，因为方法实在实现接口创建对象时就被重写了，所以这里可以进行写自定义点击事件
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list always yields the empty layout whatever the type is; with getItemCount
        // returning 1, position 0 then binds the ViewHolderEmpty.
        if (list.size() == 0) {
            return TYPE_EMPTY;
        } else {
            if (type == 0)
                return TYPE_NORMAL;
            else if (type == 1)
                return TYPE_NORMAL2;
            else if (type == 2)
                return TYPE_NORMAL4;
            else if (type == 3)
                return TYPE_NORMAL3;
            else
                return TYPE_EMPTY;
        }
    }

    @Override
    public int getItemCount() {
        // Gives one extra placeholder row only when there is no data. For example, 0 items gives a
        // count of 1 and 5 items give 5.
        if (list.size() > 0) {
            return list.size();
        } else {
            return 1;
        }
    }

    /**
     * Wraps the inflated item_empty view and looks up no child views.
     */
    public class ViewHolderEmpty extends RecyclerView.ViewHolder {
        public ViewHolderEmpty(View view) {
            super(view);
        }
    }

    /**
     * Holder for type 0 (item_danger_wait), which shows the reporter, report time, report type and
     * troubleshooting item. tv_state is looked up but not set anywhere in this adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_sb_lx;//上报类型
        public TextView tv_sb_date;//上报时间
        public TextView tv_sb_people;//上报人
        public TextView tv_describe;//隐患描述
        public TextView tv_event;//隐患事项
        public TextView tv_project_name;//项目名称
        public TextView tv_state;//待领取/重新领取
        public TextView tv_name;//风险点名称

        public ViewHolder(View view) {
            super(view);
            tv_sb_lx = view.findViewById(R.id.tv_sb_lx);
            tv_sb_date = view.findViewById(R.id.tv_sb_date);
            tv_sb_people = view.findViewById(R.id.tv_sb_people);
            tv_describe = view.findViewById(R.id.tv_describe);
            tv_event = view.findViewById(R.id.tv_event);
            tv_project_name = view.findViewById(R.id.tv_project_name);
            tv_state = view.findViewById(R.id.tv_state);
            tv_name = view.findViewById(R.id.tv_name);
        }

    }

    /**
     * Holder for type 1 (item_danger_wait2), which shows the rectifier and the rectification
     * period in place of the reporter details.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        public TextView tv_sb_lx;//上报类型
        public TextView tv_describe;//隐患描述
        public TextView tv_project_name;//项目名称
        public TextView tv_state;//待领取/重新领取
        public TextView tv_name;//风险点名称
        public TextView tv_change_qx;//整改期限
        public TextView tv_change_people;//整改人

        public ViewHolder2(View view) {
            super(view);
            tv_sb_lx = view.findViewById(R.id.tv_sb_lx);
            tv_describe = view.findViewById(R.id.tv_describe);
            tv_project_name = view.findViewById(R.id.tv_project_name);
            tv_state = view.findViewById(R.id.tv_state);
            tv_name = view.findViewById(R.id.tv_name);
            tv_change_qx = view.findViewById(R.id.tv_change_qx);
            tv_change_people = view.findViewById(R.id.tv_change_people);
        }

    }

    /**
     * Holder for type 3, delay approval (item_danger_wait3), like type 1 plus the requested period from delayTime.
     */
    public class ViewHolder3 extends RecyclerView.ViewHolder {
        public TextView tv_sb_lx;//上报类型
        public TextView tv_describe;//隐患描述
        public TextView tv_project_name;//项目名称
        /**
         * Looked up for each layout but not written by onBindViewHolder, so it keeps its text from
         * the layout.
         */
        public TextView tv_state;//待领取/重新领取
        public TextView tv_name;//风险点名称
        public TextView tv_apply_qx;//申请期限
        public TextView tv_change_people;//整改人
        public TextView tv_change_qx;//整改期限

        public ViewHolder3(View view) {
            super(view);
            tv_sb_lx = view.findViewById(R.id.tv_sb_lx);
            tv_describe = view.findViewById(R.id.tv_describe);
            tv_project_name = view.findViewById(R.id.tv_project_name);
            tv_state = view.findViewById(R.id.tv_state);
            tv_name = view.findViewById(R.id.tv_name);
            tv_change_qx = view.findViewById(R.id.tv_change_qx);
            tv_change_people = view.findViewById(R.id.tv_change_people);
            tv_apply_qx = view.findViewById(R.id.tv_apply_qx);
        }

    }

    /**
     * Holder for type 2, review (item_danger_wait4), showing completion time and whether a delay was
     * requested.
     */
    public class ViewHolder4 extends RecyclerView.ViewHolder {
        public TextView tv_sb_lx;//上报类型
        public TextView tv_describe;//隐患描述
        public TextView tv_project_name;//项目名称
        public TextView tv_state;//待领取/重新领取
        public TextView tv_name;//风险点名称
        public TextView tv_complete_date;//整改完成时间
        public TextView tv_change_people;//整改人
        public TextView tv_delay;//是否申请延期

        public ViewHolder4(View view) {
            super(view);
            tv_sb_lx = view.findViewById(R.id.tv_sb_lx);
            tv_describe = view.findViewById(R.id.tv_describe);
            tv_project_name = view.findViewById(R.id.tv_project_name);
            tv_state = view.findViewById(R.id.tv_state);
            tv_name = view.findViewById(R.id.tv_name);
            tv_delay = view.findViewById(R.id.tv_delay);
            tv_change_people = view.findViewById(R.id.tv_change_people);
            tv_complete_date = view.findViewById(R.id.tv_complete_date);
        }

    }

}
