/*
 * Lists MyDtoBuIdBean.DataBean.ListBean records in a RecyclerView, choosing one of several row
 * layouts from the taskType string given to the constructor. getItemViewType maps taskType to a
 * view type, onCreateViewHolder inflates the matching layout and holder class, and
 * onBindViewHolder fills fields according to the holder's class. All rows in one adapter share one
 * layout, because the type depends on taskType and not on the row. An empty list shows a single
 * placeholder row instead, and when a listener is set every tap, the placeholder's included, is
 * reported with its position.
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
import com.dorvevik.zhianclouddualcontrol.bean.MyDtoBuIdBean;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the constructor argument. It must not be null, since getItemCount and
     * getItemViewType call size on it.
     */
    private List<MyDtoBuIdBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Selects the layout for all rows. getItemViewType calls equals on it, so it must not be null
     * once the list has items.
     */
    private String taskType = "";
    private Context context;

    public LookAdapter(Context context, List<MyDtoBuIdBean.DataBean.ListBean> list, String taskType) {
        this.context = context;
        this.list = list;
        this.taskType = taskType;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Returned by getItemViewType only when the list is empty. Its value only has to differ from
     * the normal types.
     */
    public final int TYPE_EMPTY = 9;//占位

    /**
     * Each normal type's value equals the taskType digit that selects it, so the numbers do not
     * follow the names' order. For example, taskType "8" yields TYPE_NORMAL5 = 8, and "5" yields
     * TYPE_NORMAL6 = 5.
     */
    public final int TYPE_NORMAL1 = 0;
    public final int TYPE_NORMAL2 = 2;
    public final int TYPE_NORMAL3 = 3;
    public final int TYPE_NORMAL4 = 4;
    public final int TYPE_NORMAL5 = 8;
    public final int TYPE_NORMAL6 = 5;
    public final int TYPE_NORMAL7 = 6;

    /**
     * Inflates the layout and builds the holder for a view type. Every value getItemViewType can
     * return has a branch here, so the final null return is not reached through it.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
            return new ViewHolderEmpty(view);
        } else if (viewType == TYPE_NORMAL1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.irem_look, parent, false);
            return new LookAdapter.ViewHolder(view);
        } else if (viewType == TYPE_NORMAL2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.irem_look2, parent, false);
            return new LookAdapter.ViewHolder2(view);
        } else if (viewType == TYPE_NORMAL3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.irem_look3, parent, false);
            return new LookAdapter.ViewHolder3(view);
        } else if (viewType == TYPE_NORMAL4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.irem_look4, parent, false);
            return new LookAdapter.ViewHolder4(view);
        } else if (viewType == TYPE_NORMAL5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.irem_look5, parent, false);
            return new LookAdapter.ViewHolder5(view);
        } else if (viewType == TYPE_NORMAL6) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.irem_look6, parent, false);
            return new LookAdapter.ViewHolder6(view);
        }else if (viewType == TYPE_NORMAL7) {
            // TYPE_NORMAL7 inflates the same layout and holder class as TYPE_NORMAL6, so its rows
            // are filled by the ViewHolder6 branch of onBindViewHolder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.irem_look6, parent, false);
            return new LookAdapter.ViewHolder6(view);
        }
        return null;
    }

    /**
     * Picks the binding branch by the holder's class rather than by view type, so the fields
     * filled depend on which holder onCreateViewHolder built.
     */
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The placeholder branch never reads the list. The list is empty here, and list.get(0)
        // would throw.
        if (holder instanceof ViewHolderEmpty) {
            // the placeholder has nothing to bind
        } else if (holder instanceof ViewHolder) {
            // Layout for taskType "0" and for any unrecognised taskType. Shows danger info,
            // project name, analysis user, creation time, the text Utils.setSbType gives for
            // dangerType, and the risk point name.
            MyDtoBuIdBean.DataBean.ListBean bean = list.get(position);
            ((ViewHolder) holder).tv_describe.setText(bean.dangerInfo);
            ((ViewHolder) holder).tv_project_name.setText(bean.projectName);
            ((ViewHolder) holder).tv_fxr.setText(bean.analysisUserName);
            ((ViewHolder) holder).tv_sbsj.setText(bean.createTime);
            ((ViewHolder) holder).tv_sblx.setText(Utils.setSbType(bean.dangerType));
            // A null or empty riskPointName shows a fixed placeholder text instead. Every branch
            // below repeats the same check.
            if (bean.riskPointName == null || bean.riskPointName.equals("")) {
                ((ViewHolder) holder).tv_name.setText("暂无风险点名称");
            } else {
                ((ViewHolder) holder).tv_name.setText(bean.riskPointName);
            }
        } else if (holder instanceof ViewHolder2) {
            // Layout for taskType "2". Shows the rectification user, the creation time and a
            // rectification period built below.
            MyDtoBuIdBean.DataBean.ListBean bean = list.get(position);
            if (bean.riskPointName == null || bean.riskPointName.equals("")) {
                ((ViewHolder2) holder).tv_name.setText("暂无风险点名称");
            } else {
                ((ViewHolder2) holder).tv_name.setText(bean.riskPointName);
            }
            ((ViewHolder2) holder).tv_describe.setText(bean.dangerInfo);
            ((ViewHolder2) holder).tv_project_name.setText(bean.projectName);
            ((ViewHolder2) holder).tv_zg_zrr.setText(bean.rectificationUserName);
            ((ViewHolder2) holder).tv_sbsj.setText(bean.createTime);
            // The period depends on which times are present. Only the end time gives just the
            // formatted end; only the start time gives just the formatted start; neither gives
            // empty text. Both give start, a hyphen, then end: start S and end E yield
            // getYearMonthDay(S) + "-" + getYearMonthDay(E).
            if (TextUtils.isEmpty(bean.rectificationStartTime) && !TextUtils.isEmpty(bean.rectificationEndTime)) {
                ((ViewHolder2) holder).tv_zg_qx.setText(Utils.getYearMonthDay(bean.rectificationEndTime));
            } else if (TextUtils.isEmpty(bean.rectificationEndTime) && !TextUtils.isEmpty(bean.rectificationStartTime)) {
                ((ViewHolder2) holder).tv_zg_qx.setText(Utils.getYearMonthDay(bean.rectificationStartTime));
            } else if (TextUtils.isEmpty(bean.rectificationStartTime) && TextUtils.isEmpty(bean.rectificationEndTime)) {
                ((ViewHolder2) holder).tv_zg_qx.setText("");
            } else {
                ((ViewHolder2) holder).tv_zg_qx.setText(Utils.getYearMonthDay(bean.rectificationStartTime) + "-" + Utils.getYearMonthDay(bean.rectificationEndTime));
            }
        } else if (holder instanceof ViewHolder3) {
            // Layout for taskType "3". Shows the analysis user and puts rectificationTime in the
            // completion-date field.
            MyDtoBuIdBean.DataBean.ListBean bean = list.get(position);
            ((ViewHolder3) holder).tv_describe.setText(bean.dangerInfo);
            ((ViewHolder3) holder).tv_project_name.setText(bean.projectName);
            ((ViewHolder3) holder).tv_fxr.setText(bean.analysisUserName);
            ((ViewHolder3) holder).tv_complete_date.setText(bean.rectificationTime);

            ((ViewHolder3) holder).tv_sblx.setText(Utils.setSbType(bean.dangerType));
            if (bean.riskPointName == null || bean.riskPointName.equals("")) {
                ((ViewHolder3) holder).tv_name.setText("暂无风险点名称");
            } else {
                ((ViewHolder3) holder).tv_name.setText(bean.riskPointName);
            }
        } else if (holder instanceof ViewHolder4) {
            // Layout for taskType "4". Shows the rectification user and the review time.
            MyDtoBuIdBean.DataBean.ListBean bean = list.get(position);
            ((ViewHolder4) holder).tv_describe.setText(bean.dangerInfo);
            ((ViewHolder4) holder).tv_project_name.setText(bean.projectName);
            ((ViewHolder4) holder).tv_zrr.setText(bean.rectificationUserName);
            ((ViewHolder4) holder).tv_fcsj.setText(bean.reviewTime);
            ((ViewHolder4) holder).tv_sblx.setText(Utils.setSbType(bean.dangerType));

            if (bean.riskPointName == null || bean.riskPointName.equals("")) {
                ((ViewHolder4) holder).tv_name.setText("暂无风险点名称");
            } else {
                ((ViewHolder4) holder).tv_name.setText(bean.riskPointName);
            }
        } else if (holder instanceof ViewHolder5) {
            // Layout for taskType "8". Binds the same fields as the taskType "3" branch, but into
            // the irem_look5 layout.
            MyDtoBuIdBean.DataBean.ListBean bean = list.get(position);
            ((ViewHolder5) holder).tv_describe.setText(bean.dangerInfo);
            ((ViewHolder5) holder).tv_project_name.setText(bean.projectName);
            ((ViewHolder5) holder).tv_fxr.setText(bean.analysisUserName);
            ((ViewHolder5) holder).tv_complete_date.setText(bean.rectificationTime);
            ((ViewHolder5) holder).tv_sblx.setText(Utils.setSbType(bean.dangerType));

            if (bean.riskPointName == null || bean.riskPointName.equals("")) {
                ((ViewHolder5) holder).tv_name.setText("暂无风险点名称");
            } else {
                ((ViewHolder5) holder).tv_name.setText(bean.riskPointName);
            }
        } else if (holder instanceof ViewHolder6) {
            // Layout for taskType "5" and, through the shared holder class, taskType "6". Shows
            // the delay applicant's name and the delay time.
            MyDtoBuIdBean.DataBean.ListBean bean = list.get(position);
            ((ViewHolder6) holder).tv_describe.setText(bean.dangerInfo);
            ((ViewHolder6) holder).tv_project_name.setText(bean.projectName);
            ((ViewHolder6) holder).tv_sqr.setText(bean.applyDelayUserName);
            ((ViewHolder6) holder).tv_yqqx.setText(bean.delayTime);
            ((ViewHolder6) holder).tv_sblx.setText(Utils.setSbType(bean.dangerType));

            if (bean.riskPointName == null || bean.riskPointName.equals("")) {
                ((ViewHolder6) holder).tv_name.setText("暂无风险点名称");
            } else {
                ((ViewHolder6) holder).tv_name.setText(bean.riskPointName);
            }
        }else if (holder instanceof ViewHolder7) {
            // Binds the same fields as the ViewHolder6 branch, into a ViewHolder7's views.
            MyDtoBuIdBean.DataBean.ListBean bean = list.get(position);
            ((ViewHolder7) holder).tv_describe.setText(bean.dangerInfo);
            ((ViewHolder7) holder).tv_project_name.setText(bean.projectName);
            ((ViewHolder7) holder).tv_sqr.setText(bean.applyDelayUserName);
            ((ViewHolder7) holder).tv_yqqx.setText(bean.delayTime);
            ((ViewHolder7) holder).tv_sblx.setText(Utils.setSbType(bean.dangerType));

            if (bean.riskPointName == null || bean.riskPointName.equals("")) {
                ((ViewHolder7) holder).tv_name.setText("暂无风险点名称");
            } else {
                ((ViewHolder7) holder).tv_name.setText(bean.riskPointName);
            }
        }
        // Set for every holder type, the placeholder included. The reported index is the position
        // given to this bind, so tapping the placeholder reports 0.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setOnItemClickListener has been called with a listener.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });

    }


    /**
     * Returns the same type for every position: TYPE_EMPTY for an empty list, otherwise the type
     * matching taskType. For example, a non-empty list with taskType "3" gives TYPE_NORMAL3 (3),
     * which inflates irem_look3.
     */
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return TYPE_EMPTY;
        } else {
            // The size check above runs first, so an empty list never reaches these taskType
            // comparisons.
            if (taskType.equals("0")) {
                return TYPE_NORMAL1;
            } else if (taskType.equals("2")) {
                return TYPE_NORMAL2;
            } else if (taskType.equals("3")) {
                return TYPE_NORMAL3;
            } else if (taskType.equals("4")) {
                return TYPE_NORMAL4;
            } else if (taskType.equals("8")) {
                return TYPE_NORMAL5;
            } else if (taskType.equals("5")) {
                return TYPE_NORMAL6;
            } else if (taskType.equals("6")) {
                return TYPE_NORMAL7;
            }
        }
        // Any taskType other than "0", "2", "3", "4", "5", "6" or "8" falls back to the first
        // layout. For example, "1" or "7" shows irem_look.
        return TYPE_NORMAL1;
    }

    /**
     * An empty list reports one row so the placeholder can appear. A list of 3 items reports 3.
     */
    public int getItemCount() {
        if (list.size() <= 0) {
            return 1;
        } else {
            return list.size();
        }
    }

    //占位
    public class ViewHolderEmpty extends RecyclerView.ViewHolder {

        /**
         * Holder for item_empty. It has no fields because nothing is bound into the placeholder.
         */
        public ViewHolderEmpty(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for irem_look, the layout used for taskType "0" and as the fallback.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_describe;
        public TextView tv_sbsj;
        public TextView tv_fxr;
        public TextView tv_project_name;
        public TextView tv_sblx;
        public TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_sblx = (TextView) itemView.findViewById(R.id.tv_sblx);
            tv_sbsj = (TextView) itemView.findViewById(R.id.tv_sbsj);
            tv_fxr = (TextView) itemView.findViewById(R.id.tv_fxr);
            tv_describe = (TextView) itemView.findViewById(R.id.tv_describe);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Holder for irem_look2. tv_zg_qx receives the rectification period text and tv_zg_zrr the
     * rectification user.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        public TextView tv_describe;
        public TextView tv_project_name;
        public TextView tv_sblx;
        public TextView tv_name;
        public TextView tv_zg_zrr;
        public TextView tv_sbsj;
        public TextView tv_zg_qx;

        public ViewHolder2(View itemView) {
            super(itemView);
            tv_sblx = (TextView) itemView.findViewById(R.id.tv_sblx);
            tv_describe = (TextView) itemView.findViewById(R.id.tv_describe);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_zg_qx = (TextView) itemView.findViewById(R.id.tv_zg_qx);
            tv_zg_zrr = (TextView) itemView.findViewById(R.id.tv_zg_zrr);
            tv_sbsj = (TextView) itemView.findViewById(R.id.tv_sbsj);
        }
    }

    /**
     * Holder for irem_look3. tv_complete_date receives rectificationTime and tv_fxr the analysis
     * user.
     */
    public class ViewHolder3 extends RecyclerView.ViewHolder {
        public TextView tv_describe;
        public TextView tv_project_name;
        public TextView tv_sblx;
        public TextView tv_name;
        public TextView tv_fxr;
        public TextView tv_complete_date;

        public ViewHolder3(View itemView) {
            super(itemView);
            tv_sblx = (TextView) itemView.findViewById(R.id.tv_sblx);
            tv_describe = (TextView) itemView.findViewById(R.id.tv_describe);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_fxr = (TextView) itemView.findViewById(R.id.tv_fxr);
            tv_complete_date = (TextView) itemView.findViewById(R.id.tv_complete_date);
        }
    }


    /**
     * Holder for irem_look4. tv_fcsj receives reviewTime and tv_zrr the rectification user.
     */
    public class ViewHolder4 extends RecyclerView.ViewHolder {

        public TextView tv_describe;
        public TextView tv_project_name;
        public TextView tv_sblx;
        public TextView tv_name;
        public TextView tv_fcsj;
        public TextView tv_zrr;

        public ViewHolder4(View itemView) {
            super(itemView);
            tv_sblx = (TextView) itemView.findViewById(R.id.tv_sblx);
            tv_describe = (TextView) itemView.findViewById(R.id.tv_describe);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_fcsj = (TextView) itemView.findViewById(R.id.tv_fcsj);
            tv_zrr = (TextView) itemView.findViewById(R.id.tv_zrr);
        }
    }

    /**
     * Holder for irem_look5, with the same fields and view ids as ViewHolder3.
     */
    public class ViewHolder5 extends RecyclerView.ViewHolder {

        public TextView tv_describe;
        public TextView tv_project_name;
        public TextView tv_sblx;
        public TextView tv_name;
        public TextView tv_complete_date;
        public TextView tv_fxr;

        public ViewHolder5(View itemView) {
            super(itemView);
            tv_sblx = (TextView) itemView.findViewById(R.id.tv_sblx);
            tv_describe = (TextView) itemView.findViewById(R.id.tv_describe);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_complete_date = (TextView) itemView.findViewById(R.id.tv_complete_date);
            tv_fxr = (TextView) itemView.findViewById(R.id.tv_fxr);
        }
    }

    /**
     * Holder for irem_look6, shared by TYPE_NORMAL6 and TYPE_NORMAL7. tv_sqr receives the delay
     * applicant and tv_yqqx the delay time.
     */
    public class ViewHolder6 extends RecyclerView.ViewHolder {

        public TextView tv_describe;
        public TextView tv_project_name;
        public TextView tv_sblx;
        public TextView tv_name;
        public TextView tv_yqqx;
        public TextView tv_sqr;

        public ViewHolder6(View itemView) {
            super(itemView);
            tv_sblx = (TextView) itemView.findViewById(R.id.tv_sblx);
            tv_describe = (TextView) itemView.findViewById(R.id.tv_describe);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_sqr = (TextView) itemView.findViewById(R.id.tv_sqr);
            tv_yqqx = (TextView) itemView.findViewById(R.id.tv_yqqx);
        }
    }

    /**
     * Has the same fields and view ids as ViewHolder6 and is filled by its own branch in
     * onBindViewHolder.
     */
    public class ViewHolder7 extends RecyclerView.ViewHolder {

        public TextView tv_describe;
        public TextView tv_project_name;
        public TextView tv_sblx;
        public TextView tv_name;
        public TextView tv_yqqx;
        public TextView tv_sqr;

        public ViewHolder7(View itemView) {
            super(itemView);
            tv_sblx = (TextView) itemView.findViewById(R.id.tv_sblx);
            tv_describe = (TextView) itemView.findViewById(R.id.tv_describe);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_sqr = (TextView) itemView.findViewById(R.id.tv_sqr);
            tv_yqqx = (TextView) itemView.findViewById(R.id.tv_yqqx);
        }
    }
}
