/*
 * Displays standing-book entries in a RecyclerView, using one row layout for the whole list,
 * chosen from the tab name given at construction. getItemCount and getItemViewType together turn
 * an empty list into a single placeholder row; otherwise every row gets the layout that matches
 * the tab. onCreateViewHolder inflates the layout for the view type, and onBindViewHolder picks
 * how to fill the row by checking the holder's class. It then attaches a click listener that
 * reports the row's position to the registered OnItemClickListener. The list is stored by
 * reference, not copied, so the caller's later changes to it show up after a notify call.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.bean.GetStandingBookBean;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AccountBookManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The initial empty list is overwritten by the constructor argument, which is stored without
     * copying.
     */
    private List<GetStandingBookBean.DataBean.ListBean> list = new ArrayList<>();
    private Context context;

    /**
     * name must be one of the four tab labels to get a data layout. Any other non-null value makes
     * every row the empty placeholder, and a null name makes getItemViewType throw once the list
     * has entries.
     */
    public AccountBookManageAdapter(Context context, List<GetStandingBookBean.DataBean.ListBean> list,String name) {
        this.context = context;
        this.list = list;
        this.tab = name;
    }

    /**
     * Receives the clicked row view and the position captured at bind time; for the empty
     * placeholder that position is 0.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Optional; while it is null, clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener o) {
        onItemClickListener = o;
    }


    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * TYPE_EMPTY marks the placeholder row.
     */
    public final int TYPE_EMPTY = 0;
    public final int TYPE_NORMAL = 1;//已上报
    public final int TYPE_NORMAL3 = 2;//待整改
    public final int TYPE_NORMAL4 = 3;//待复核
    public final int TYPE_NORMAL5 = 4;//已完成

    /**
     * ViewHolder(View itemView)是RecyclerView的特有的ViewHolder的构造函数，用于获取item的子布局及其中的控件
     * RecyclerView的ViewHolder必须继承自RecyclerView.ViewHolder，它的构造函数要传一个View进去
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the reported-tab row (TYPE_NORMAL, irem_account_book_manage), looked up once
         * per holder so that binding only sets text.
         */
        public TextView tv_project_name,
                tv_name,
                tv_describe,
                tv_sbr,
                tv_sbsj,
                tv_sblx,
                tv_isRead;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_describe = itemView.findViewById(R.id.tv_describe);
            tv_sbr = itemView.findViewById(R.id.tv_sbr);
            tv_sbsj = itemView.findViewById(R.id.tv_sbsj);
            tv_sblx = itemView.findViewById(R.id.tv_sblx);
            tv_isRead = itemView.findViewById(R.id.tv_isRead);
        }
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {
        public TextView tv_project_name,
                tv_name,
                tv_describe,
                tv_sbr,
                tv_sbsj,
                tv_sblx,
                tv_fxr,
                tv_isRead;

        public ViewHolder2(View itemView) {
            super(itemView);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_describe = itemView.findViewById(R.id.tv_describe);
            tv_sbr = itemView.findViewById(R.id.tv_sbr);
            tv_sbsj = itemView.findViewById(R.id.tv_sbsj);
            tv_sblx = itemView.findViewById(R.id.tv_sblx);
            tv_fxr = itemView.findViewById(R.id.tv_fxr);
            tv_isRead = itemView.findViewById(R.id.tv_isRead);
        }
    }

    /**
     * Row for the pending-rectification tab (TYPE_NORMAL3, irem_account_book_manage3), including a
     * rectification period and a hazard level.
     */
    public class ViewHolder3 extends RecyclerView.ViewHolder {
        public TextView tv_project_name,
                tv_name,
                tv_describe,
                tv_zg_qx,
                tv_level,
                tv_sblx,
                tv_zrr,
                tv_isRead;

        public ViewHolder3(View itemView) {
            super(itemView);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_describe = itemView.findViewById(R.id.tv_describe);
            tv_zg_qx = itemView.findViewById(R.id.tv_zg_qx);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_sblx = itemView.findViewById(R.id.tv_sblx);
            tv_zrr = itemView.findViewById(R.id.tv_zrr);
            tv_isRead = itemView.findViewById(R.id.tv_isRead);
        }
    }

    /**
     * Row for the pending-review tab (TYPE_NORMAL4, irem_account_book_manage4), bound with the
     * rectification time and two user names.
     */
    public class ViewHolder4 extends RecyclerView.ViewHolder {
        public TextView tv_project_name,
                tv_name,
                tv_describe,
                tv_zrr,
                tv_complete_date,
                tv_sblx,
                tv_fcr,
                tv_isRead;

        public ViewHolder4(View itemView) {
            super(itemView);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_describe = itemView.findViewById(R.id.tv_describe);
            tv_zrr = itemView.findViewById(R.id.tv_zrr);
            tv_complete_date = itemView.findViewById(R.id.tv_complete_date);
            tv_sblx = itemView.findViewById(R.id.tv_sblx);
            tv_fcr = itemView.findViewById(R.id.tv_fcr);
            tv_isRead = itemView.findViewById(R.id.tv_isRead);
        }
    }

    /**
     * Row for the completed tab (TYPE_NORMAL5, irem_account_book_manage5); tv_delay shows whether
     * a delay was applied for.
     */
    public class ViewHolder5 extends RecyclerView.ViewHolder {
        public TextView tv_project_name,
                tv_name,
                tv_describe,
                tv_complete_date,
                tv_sblx,
                tv_delay,
                tv_isRead;

        public ViewHolder5(View itemView) {
            super(itemView);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_describe = itemView.findViewById(R.id.tv_describe);
            tv_complete_date = itemView.findViewById(R.id.tv_complete_date);
            tv_sblx = itemView.findViewById(R.id.tv_sblx);
            tv_delay = itemView.findViewById(R.id.tv_delay);
            tv_isRead = itemView.findViewById(R.id.tv_isRead);
        }
    }

    /**
     * Placeholder holder for item_empty; it has no views to bind.
     */
    public class ViewHolderEmpty extends RecyclerView.ViewHolder {
        public ViewHolderEmpty(View itemView) {
            super(itemView);
        }
    }

    /**
     * 根据viewType设置不同的item布局
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every branch inflates with attachToRoot false, because RecyclerView attaches the view
        // itself; the parent is still passed so the layout params resolve.
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
            return new ViewHolderEmpty(view);
        } else if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.irem_account_book_manage, parent, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_NORMAL3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.irem_account_book_manage3, parent, false);
            return new ViewHolder3(view);
        } else if (viewType == TYPE_NORMAL4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.irem_account_book_manage4, parent, false);
            return new ViewHolder4(view);
        } else if (viewType == TYPE_NORMAL5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.irem_account_book_manage5, parent, false);
            return new ViewHolder5(view);
        }
        // Reached only for codes outside 0 to 4, which getItemViewType does not return.
        return null;
    }

    /**
     * Set only by the constructor and read on every getItemViewType call, so showing another tab's
     * layout takes a new adapter.
     */
    private String tab;

    /**
     * 指定position位置item类型的方法
     */
    @Override
    public int getItemViewType(int position) {
            // This pairs with getItemCount returning 1 for an empty list, so position 0 becomes
            // the placeholder. Example: 0 entries give one TYPE_EMPTY row, and 3 entries under tab
            // 待整改 give three TYPE_NORMAL3 rows. position is never read, so all rows share one
            // type.
            if(list.size()==0){
                return TYPE_EMPTY;
            }else {
                if(tab.equals("已上报")){
                    return TYPE_NORMAL;
                }else if(tab.equals("待整改")){
                    return TYPE_NORMAL3;
                }else if(tab.equals("待复核")){
                    return TYPE_NORMAL4;
                }else if(tab.equals("已完成")){
                    return TYPE_NORMAL5;
                }
            }
            // An unknown tab with a non-empty list falls back to the placeholder layout for every
            // row. Those rows bind no data but still get a click listener.
            return TYPE_EMPTY;
    }

    /**
     * 对RecyclerView的子项数据进行赋值
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The placeholder has nothing to bind; only the click listener at the end applies to it.
        if (holder instanceof ViewHolderEmpty) {
        }
        if (holder instanceof ViewHolder) {
            // list.get is in range here because data holders are only created when the list is
            // non-empty, and then getItemCount equals list.size().
            GetStandingBookBean.DataBean.ListBean listBean = list.get(position);
            ViewHolder holder1 = (ViewHolder) holder;
            holder1.tv_project_name.setText(listBean.projectName);
            holder1.tv_describe.setText(listBean.dangerInfo);
            // An empty or null risk point name falls back to a fixed "no risk point name" label.
            if (!TextUtils.isEmpty(listBean.riskPointName)) {
                holder1.tv_name.setText(listBean.riskPointName);
            } else {
                holder1.tv_name.setText("暂无风险点名称");
            }
            holder1.tv_sbr.setText(listBean.createUserName);
            holder1.tv_sbsj.setText(listBean.createTime);
            // The type label is set only when dangerType is non-empty; otherwise tv_sblx is left
            // untouched.
            if (!TextUtils.isEmpty(listBean.dangerType)) {
                holder1.tv_sblx.setText(Utils.setSbType(listBean.dangerType));
            }

            // isRead must be non-null. "0" shows as unread in colorBlue, and any other value shows
            // as read in color999.
            if (listBean.isRead.equals("0")) {
                holder1.tv_isRead.setText("未读");
                holder1.tv_isRead.setTextColor(context.getResources().getColor(R.color.colorBlue));
            } else {
                holder1.tv_isRead.setText("已读");
                holder1.tv_isRead.setTextColor(context.getResources().getColor(R.color.color999));
            }
        } else if (holder instanceof ViewHolder3) {
            GetStandingBookBean.DataBean.ListBean listBean = list.get(position);
            ViewHolder3 holder3 = (ViewHolder3) holder;
            holder3.tv_project_name.setText(listBean.projectName);
            holder3.tv_describe.setText(listBean.dangerInfo);
            if (!TextUtils.isEmpty(listBean.riskPointName)) {
                holder3.tv_name.setText(listBean.riskPointName);
            } else {
                holder3.tv_name.setText("暂无风险点名称");
            }
            holder3.tv_zrr.setText(listBean.rectificationUserName);

            // The period is shown only when both ends are present, as two Utils.getYearMonthDay
            // results joined by a hyphen; otherwise tv_zg_qx is not touched.
            if (!TextUtils.isEmpty(listBean.rectificationStartTime)
                    && !TextUtils.isEmpty(listBean.rectificationEndTime)) {
                holder3.tv_zg_qx.setText(Utils.getYearMonthDay(listBean.rectificationStartTime) + "-"
                        + Utils.getYearMonthDay(listBean.rectificationEndTime));
            }

            if (!TextUtils.isEmpty(listBean.dangerType)) {
                holder3.tv_sblx.setText(Utils.setSbType(listBean.dangerType));
            }
            // hiddenDangersLevel is turned into a string by concatenation before
            // Utils.getDangerLevel maps it to a label.
            holder3.tv_level.setText(Utils.getDangerLevel(listBean.hiddenDangersLevel + ""));

            if (listBean.isRead.equals("0")) {
                holder3.tv_isRead.setText("未读");
                holder3.tv_isRead.setTextColor(context.getResources().getColor(R.color.colorBlue));
            } else {
                holder3.tv_isRead.setText("已读");
                holder3.tv_isRead.setTextColor(context.getResources().getColor(R.color.color999));
            }
        } else if (holder instanceof ViewHolder4) {
            GetStandingBookBean.DataBean.ListBean listBean = list.get(position);
            ViewHolder4 holder4 = (ViewHolder4) holder;
            holder4.tv_project_name.setText(listBean.projectName);
            holder4.tv_describe.setText(listBean.dangerInfo);
            if (!TextUtils.isEmpty(listBean.riskPointName)) {
                holder4.tv_name.setText(listBean.riskPointName);
            } else {
                holder4.tv_name.setText("暂无风险点名称");
            }
            // rectificationTime is shown as received, without the getYearMonthDay formatting used
            // for the pending-rectification period.
            holder4.tv_complete_date.setText(listBean.rectificationTime);
            if (!TextUtils.isEmpty(listBean.dangerType)) {
                holder4.tv_sblx.setText(Utils.setSbType(listBean.dangerType));
            }
            holder4.tv_zrr.setText(listBean.rectificationUserName);
            holder4.tv_fcr.setText(listBean.reviewUserName);

            if (listBean.isRead.equals("0")) {
                holder4.tv_isRead.setText("未读");
                holder4.tv_isRead.setTextColor(context.getResources().getColor(R.color.colorBlue));
            } else {
                holder4.tv_isRead.setText("已读");
                holder4.tv_isRead.setTextColor(context.getResources().getColor(R.color.color999));
            }
        } else if (holder instanceof ViewHolder5) {
            GetStandingBookBean.DataBean.ListBean listBean = list.get(position);
            ViewHolder5 holder5 = (ViewHolder5) holder;
            holder5.tv_project_name.setText(listBean.projectName);
            holder5.tv_describe.setText(listBean.dangerInfo);
            if (!TextUtils.isEmpty(listBean.riskPointName)) {
                holder5.tv_name.setText(listBean.riskPointName);
            } else {
                holder5.tv_name.setText("暂无风险点名称");
            }
            holder5.tv_complete_date.setText(listBean.rectificationTime);
            if (!TextUtils.isEmpty(listBean.dangerType)) {
                holder5.tv_sblx.setText(Utils.setSbType(listBean.dangerType));
            }
            // isApplyDelay 0 shows "not applied", and any other value shows "applied".
            if (!TextUtils.isEmpty(listBean.isApplyDelay + "")) {
                if (listBean.isApplyDelay == 0) {
                    holder5.tv_delay.setText("未申请");
                } else {
                    holder5.tv_delay.setText("已申请");
                }
            }

            if (listBean.isRead.equals("0")) {
                holder5.tv_isRead.setText("未读");
                holder5.tv_isRead.setTextColor(context.getResources().getColor(R.color.colorBlue));
            } else {
                holder5.tv_isRead.setText("已读");
                holder5.tv_isRead.setTextColor(context.getResources().getColor(R.color.color999));
            }
        }
        // A new listener replaces the previous one on every bind. It captures the position passed
        // to this bind, not the holder's current adapter position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after binding still receives
                // clicks.
                if (onItemClickListener != null) {
                    //要将position传递给监听器
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });

    }

    /**
     * 返回RecyclerView 子项的数量
     */
    @Override
    public int getItemCount() {
        // An empty list still reports one row so that the TYPE_EMPTY placeholder is shown; list
        // must not be null.
        if (list.size() <= 0) {
            return 1;
        }
        return list.size();
    }

}
