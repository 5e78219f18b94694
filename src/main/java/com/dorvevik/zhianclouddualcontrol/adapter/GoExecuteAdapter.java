/*
 * Lists the check items of one task as rows showing the title, risk level, a check state taken
 * from isComplete and a selection icon. For an unchecked item the user can pass it or open the
 * hazard report screen. Passing goes through uploadData, which fills the single shared
 * PostCompleteTaskGrade request with the row's ids and the co-worker data given to the
 * constructor, then runs it. A "200" reply calls the static refresh listeners of
 * GoExecuteActivity, MissionFragment and HomeFragment. Selection state is stored on the row beans
 * themselves.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.DangerWriteActivity;
import com.dorvevik.zhianclouddualcontrol.activity.GoExecuteActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.bean.CompleteTaskGradeBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetListByDetailIdBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetTaskDetailBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostCompleteTaskGrade;
import com.dorvevik.zhianclouddualcontrol.dialog.TipDialog;
import com.dorvevik.zhianclouddualcontrol.fragment.HomeFragment;
import com.dorvevik.zhianclouddualcontrol.fragment.MissionFragment;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 去执行页面
 */

public class GoExecuteAdapter extends RecyclerView.Adapter<GoExecuteAdapter.ViewHolder> {
    private List<GetListByDetailIdBean.DataBean> list = new ArrayList<>();
    private GetTaskDetailBean.DataBean.ListBean listBean;
    private String flag = "";
    private String xt_people = "";
    private String xt_people_id = "";
    private Context context;

    /**
     * Keeps the caller's list reference, so selection written to its beans is visible to the
     * caller; listBean is the parent task sent along to the report screen.
     */
    public GoExecuteAdapter(Context context, List<GetListByDetailIdBean.DataBean> list, String flag, GetTaskDetailBean.DataBean.ListBean listBean, String xt_people, String xt_people_id) {
        this.context = context;
        this.list = list;
        this.listBean = listBean;
        this.flag = flag;
        this.xt_people = xt_people;
        this.xt_people_id = xt_people_id;
    }

    private OnItemClickListener onItemClickListener;


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_go_execute, parent, false);
        return new ViewHolder(view);
    }

    /**
     * One request object serves every row, and uploadData overwrites its fields before each
     * execute. The callback reads context only when it runs, by which time the constructor has set
     * it.
     */
    private PostCompleteTaskGrade postCompleteTaskGrade = new PostCompleteTaskGrade(new AsyCallBack<CompleteTaskGradeBean>() {

        @Override
        public void onSuccess(String toast, int type, CompleteTaskGradeBean completeTaskGradeBean) throws Exception {
            // Refresh happens only for statusCode "200", and each listener is skipped when null;
            // statusCode must be non-null.
            if (completeTaskGradeBean.statusCode.equals("200")) {
                if (GoExecuteActivity.refreshListener != null) {
                    GoExecuteActivity.refreshListener.refresh();
                }
                if (MissionFragment.refreshListener != null) {
                    MissionFragment.refreshListener.refresh();
                }
                if (HomeFragment.refreshListener != null) {
                    HomeFragment.refreshListener.refresh();
                }
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // The helper's toast text is shown here, whether or not the status code check above
            // passed.
            Utils.myToast(context, toast);
        }
    });

    @Override
    public void onBindViewHolder(final GoExecuteAdapter.ViewHolder holder, final int position) {
        final GetListByDetailIdBean.DataBean dataBean = list.get(position);
        if (flag.equals("2")) {
            holder.iv_check.setVisibility(View.VISIBLE);
        } else {
            holder.iv_check.setVisibility(View.GONE);
        }
        holder.tv_tittle.setText(dataBean.troubleshootingItems);

        if (dataBean.riskLevel.equals("0")) {
            holder.tv_level.setText("重大风险");
        } else if (dataBean.riskLevel.equals("1")) {
            holder.tv_level.setText("较大风险");
        } else if (dataBean.riskLevel.equals("2")) {
            holder.tv_level.setText("一般风险");
        } else if (dataBean.riskLevel.equals("3")) {
            holder.tv_level.setText("低风险");
        }

        // Each known state first hides all four action views through clearColor, then shows only
        // its own: 0 shows pass and report, 1 shows passed, and 2 shows reported. Any other
        // isComplete value skips clearColor, so a recycled row keeps its previous buttons and
        // state text.
        if (dataBean.isComplete == 0) {
            holder.tv_zt.setText("未检查");
            holder.tv_zt.setTextColor(context.getResources().getColor(R.color.colorRed));
            clearColor(holder);
            holder.tv_pass.setVisibility(View.VISIBLE);
            holder.tv_write_danger.setVisibility(View.VISIBLE);
        } else if (dataBean.isComplete == 1) {
            holder.tv_zt.setText("已检查");
            holder.tv_zt.setTextColor(context.getResources().getColor(R.color.colorBlue));
            clearColor(holder);
            holder.tv_passed.setVisibility(View.VISIBLE);
        } else if (dataBean.isComplete == 2) {
            holder.tv_zt.setText("已上报");
            holder.tv_zt.setTextColor(context.getResources().getColor(R.color.colorBlue));
            clearColor(holder);
            holder.tv_ysb.setVisibility(View.VISIBLE);
        }

        // sb_xz marks a selected row and sb_wxz an unselected one.
        if (dataBean.isSelect) {
            holder.iv_check.setImageResource(R.mipmap.sb_xz);
        } else {
            holder.iv_check.setImageResource(R.mipmap.sb_wxz);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only unchecked items (isComplete 0) can be toggled. The icon set in this handler
                // matches the state before the toggle, but notifyDataSetChanged rebinds the row
                // and sets the icon from the new isSelect. notifyDataSetChanged runs even when
                // nothing was toggled, rebinding every row.
                if (dataBean.isComplete == 0) {
                    if (dataBean.isSelect) {
                        holder.iv_check.setImageResource(R.mipmap.sb_xz);
                        dataBean.isSelect = false;
                    } else {
                        holder.iv_check.setImageResource(R.mipmap.sb_wxz);
                        dataBean.isSelect = true;
                    }
                }

                notifyDataSetChanged();
            }
        });

        holder.tv_write_danger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // xt_people must be non-null. With no co-worker and readIsFirst equal to "1", a
                // TipDialog is shown first, and its getXieTong callback continues and dismisses
                // it; otherwise the report screen opens at once.
                if (xt_people.equals("")) {
                    if (BaseApplication.basePreferences.readIsFirst().equals("1")) {
                        new TipDialog(context) {
                            @Override
                            public void getXieTong() {
                                goWrite(list.get(position));
                                dismiss();
                            }
                        }.show();
                    } else {
                        goWrite(list.get(position));
                    }
                } else {
                    goWrite(list.get(position));
                }

            }
        });

        // Same gate as the report button, but continuing posts this row as passed through
        // uploadData.
        holder.tv_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xt_people.equals("")) {
                    if (BaseApplication.basePreferences.readIsFirst().equals("1")) {
                        new TipDialog(context) {
                            @Override
                            public void getXieTong() {
                                uploadData(position);
                                dismiss();
                            }
                        }.show();
                    } else {
                        uploadData(position);
                    }
                } else {
                    uploadData(position);
                }
            }
        });

    }

    /**
     * Sends the parent task as "data", the row as "eventData", and the co-worker names and ids.
     */
    private void goWrite(GetListByDetailIdBean.DataBean dataBean) {
        context.startActivity(new Intent(context, DangerWriteActivity.class).putExtra("data", listBean).putExtra("eventData", dataBean).putExtra("xt_people", xt_people).putExtra("xt_people_id", xt_people_id));
    }

    /**
     * Reads the row at pos when the action runs, e.g. riskGradeId 17 and planTaskDetailId 42 are
     * sent as "17" and "42"; each call puts one id in ids.
     */
    private void uploadData(int pos) {
        postCompleteTaskGrade.ids = list.get(pos).riskGradeId + "";
        postCompleteTaskGrade.userIds = xt_people_id;
        postCompleteTaskGrade.userNicknames = xt_people;
        postCompleteTaskGrade.planTaskDetailId = list.get(pos).planTaskDetailId + "";
        postCompleteTaskGrade.execute();
    }

    /**
     * Hides every action view so each state in onBindViewHolder can show just its own.
     */
    private void clearColor(ViewHolder holder) {
        holder.tv_pass.setVisibility(View.GONE);
        holder.tv_write_danger.setVisibility(View.GONE);
        holder.tv_passed.setVisibility(View.GONE);
        holder.tv_ysb.setVisibility(View.GONE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_write_danger, tv_tittle, tv_level, tv_zt, tv_pass, tv_passed, tv_ysb;
        public ImageView iv_check;

        public ViewHolder(View convertView) {
            super(convertView);
            tv_write_danger = (TextView) convertView.findViewById(R.id.tv_write_danger);
            iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            tv_tittle = (TextView) convertView.findViewById(R.id.tv_tittle);
            tv_level = (TextView) convertView.findViewById(R.id.tv_level);
            tv_zt = (TextView) convertView.findViewById(R.id.tv_zt);
            tv_pass = (TextView) convertView.findViewById(R.id.tv_pass);
            tv_passed = (TextView) convertView.findViewById(R.id.tv_passed);
            tv_ysb = (TextView) convertView.findViewById(R.id.tv_ysb);
        }
    }

    @Override
    public int getItemCount() {
        // Unlike the mission list, there is no placeholder row here: an empty list shows nothing.
        return list.size();
    }
}
