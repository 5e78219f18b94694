/*
 * Lists the ProjectGradeBean.DataBean check items of one risk point as item_high_level_check rows.
 * With flag "2" a row tap toggles the item's isSelect and redraws; otherwise a tap opens
 * CheckResultActivity for that item. Each row also has two actions: tv_upload_write opens
 * HighDangerWriteActivity with the item and the risk point, and tv_check posts a
 * PostLeaderInspectsSave request. When that request returns status "200", the adapter asks
 * HighLevelCheckActivity.setXieTongPeople to refresh the row. Both actions first check xt_people
 * and a stored preference, which can hold the action until a TipDialog's getXieTong callback runs
 * it.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.CheckResultActivity;
import com.dorvevik.zhianclouddualcontrol.activity.HighDangerWriteActivity;
import com.dorvevik.zhianclouddualcontrol.activity.HighLevelCheckActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.bean.LeaderInspectsSaveBean;
import com.dorvevik.zhianclouddualcontrol.bean.ProjectGradeBean;
import com.dorvevik.zhianclouddualcontrol.bean.ProjectRiskPoints;
import com.dorvevik.zhianclouddualcontrol.conn.PostLeaderInspectsSave;
import com.dorvevik.zhianclouddualcontrol.dialog.TipDialog;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HighLevelHighAdapter extends RecyclerView.Adapter<HighLevelHighAdapter.ViewHolder> {

    private List<ProjectGradeBean.DataBean> list = new ArrayList<>();
    private Context                         context;
    /**
     * equals is called on this at every bind, so it must not be null; "2" turns on the selection
     * mode.
     */
    private String                          flag        = "";
    /**
     * Collaborator names and ids are sent with both actions; an empty xt_people makes the actions
     * check the stored preference first.
     */
    private String                          xt_people   = "";
    private String                          xt_people_id = "";
    /**
     * The risk point these items belong to; tap handlers and uploadData read its projectId and
     * status, so it must be non-null once rows can be clicked.
     */
    private ProjectRiskPoints.DataBean risk_dataBean;


    private OnItemClickListener onItemClickListener;

    /**
     * equals is called on this at every bind, so it must not be null; "1" fixes the title color.
     */
    private String isFuWei;

    public HighLevelHighAdapter(Context context, List<ProjectGradeBean.DataBean> list, String flag,
                                ProjectRiskPoints.DataBean dataBean,
                                String xt_people,String xt_people_id,String isFuWei) {
        this.context = context;
        this.list = list;
        this.flag = flag;
        this.risk_dataBean = dataBean;
        this.xt_people = xt_people;
        this.xt_people_id = xt_people_id;
        this.isFuWei = isFuWei;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_high_level_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The click below toggles this same list object, so isSelect survives rebinds and stays
        // readable from the list.
        final ProjectGradeBean.DataBean dataBean = list.get(position);

        if (flag.equals("2")) {
            holder.iv_check.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataBean.isSelect) {
                        // notifyDataSetChanged right after rebinds every row, and the bind below
                        // then sets the icon from the new isSelect, true to sb_xz and false to
                        // sb_wxz.
                        holder.iv_check.setImageResource(R.mipmap.sb_xz);
                        dataBean.isSelect = false;
                    } else {
                        holder.iv_check.setImageResource(R.mipmap.sb_wxz);
                        dataBean.isSelect = true;
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            // Outside selection mode the check icon is hidden and a row tap opens the result
            // screen for this item instead.
            holder.iv_check.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // risk_dataBean must not be null here. Its status is passed on as fx_name.
                    // CheckResultActivity reads all three as strings.
                    context.startActivity(new Intent(context, CheckResultActivity.class)
                            .putExtra("riskGradeId", dataBean.id + "")
                            .putExtra("projectId", risk_dataBean.projectId)
                            .putExtra("fx_name", risk_dataBean.status + ""));
                }
            });
        }

        holder.tv_tittle.setText(dataBean.troubleshootingItems);

        // equals is called on riskLevel, so it must not be null; "0" to "3" give four labels and
        // any other code leaves the previous text.
        if (dataBean.riskLevel.equals("0")) {
            holder.tv_level.setText("重大风险");
        } else if (dataBean.riskLevel.equals("1")) {
            holder.tv_level.setText("较大风险");
        } else if (dataBean.riskLevel.equals("2")) {
            holder.tv_level.setText("一般风险");
        } else if (dataBean.riskLevel.equals("3")) {
            holder.tv_level.setText("低风险");
        }


        // An isFuWei of "1" always picks color333; otherwise the parity of cnt picks the title
        // color, so cnt 4 gives color333 and cnt 3 gives colorBlue.
        if (isFuWei.equals("1")){
            holder.tv_tittle.setTextColor(context.getResources().getColor(R.color.color333));
        }else {
            if (TextUtils.isEmpty(dataBean.cnt+"")){
                holder.tv_tittle.setTextColor(context.getResources().getColor(R.color.color333));
            }else {
                if (dataBean.cnt % 2 == 0){
                    holder.tv_tittle.setTextColor(context.getResources().getColor(R.color.color333));
                }else if (dataBean.cnt % 2 == 1){
                    holder.tv_tittle.setTextColor(context.getResources().getColor(R.color.colorBlue));
                }
            }
        }



        // The icon is set on every bind from the item's own flag, so a recycled row never shows
        // the previous item's selection.
        if (dataBean.isSelect) {
            holder.iv_check.setImageResource(R.mipmap.sb_xz);
        } else {
            holder.iv_check.setImageResource(R.mipmap.sb_wxz);
        }

        // These handlers capture the bind-time position; goWrite looks the item up in the list
        // again at tap time.
        holder.tv_upload_write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no collaborator names and readIsFirst() equal to "1", the action waits for
                // TipDialog's getXieTong callback, which runs it and closes the dialog; in every
                // other case it runs at once.
                if (xt_people.equals("")) {
                    if (BaseApplication.basePreferences.readIsFirst().equals("1")) {
                        new TipDialog(context) {
                            @Override
                            public void getXieTong() {
                                goWrite(list.get(position), position);
                                dismiss();
                            }
                        }.show();
                    } else {
                        goWrite(list.get(position), position);
                    }
                } else {
                    goWrite(list.get(position), position);
                }
            }
        });

        holder.tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same gate as the upload action: the preference decides between showing the
                // dialog and uploading straight away.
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
     * Beans passed as extras must be Serializable or Parcelable; pos is sent too so the opened
     * screen can tell which row it came from.
     */
    private void goWrite(ProjectGradeBean.DataBean dataBean, int pos) {
        context.startActivity(new Intent(context, HighDangerWriteActivity.class)
                .putExtra("eventData", dataBean)
                .putExtra("data", risk_dataBean)
                .putExtra("xt_people", xt_people)
                .putExtra("xt_people_id", xt_people_id)
                .putExtra("pos", pos));
    }

    /**
     * Posts one inspection record for the row: collaborator ids and names, the risk point's
     * projectId, a fixed status "0" and the item's id as riskGradeIds, so id 57 is sent as "57".
     */
    private void uploadData(final int pos) {
        PostLeaderInspectsSave save = new PostLeaderInspectsSave(
                new AsyCallBack<LeaderInspectsSaveBean>() {
                    @Override
                    public void onSuccess(String toast, int type, LeaderInspectsSaveBean leaderInspectsSaveBean) throws Exception {
                        // Only statusCode "200" leads to a refresh of the row at pos; the static
                        // hook is skipped when it is null.
                        if (leaderInspectsSaveBean.statusCode.equals("200")) {
                            if (HighLevelCheckActivity.setXieTongPeople != null) {
                                HighLevelCheckActivity.setXieTongPeople.refresh(pos);
                            }
                        }
                    }

                    @Override
                    public void onEnd(String toast, int type) throws Exception {
                        // Shows the toast from the response and rebinds every row, so selection
                        // icons and title colors are drawn again.
                        Utils.myToast(context, toast);
                        notifyDataSetChanged();
                    }
                });
        // The request fields are filled after the callback is built and must all be set before
        // execute sends the request.
        save.userIds = xt_people_id;
        save.projectId = risk_dataBean.projectId + "";
        save.status = "0";
        save.riskGradeIds = list.get(pos).id + "";
        save.nicknames = xt_people;
        save.execute();
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Finds the row's views once when the holder is created, so each bind only sets values and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /*
                 *安全隐患排查
                 */
        public TextView  tv_tittle;
        /*
                 *等级
                 */
        public TextView  tv_level;
        /*
                 *上传文字
                 */
        public TextView  tv_upload_write;
        /*
                 *开始检查
                 */
        public TextView  tv_check;
        public ImageView iv_check;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_tittle = (TextView) itemView.findViewById(R.id.tv_tittle);
            tv_level = (TextView) itemView.findViewById(R.id.tv_level);
            tv_upload_write = (TextView) itemView.findViewById(R.id.tv_upload_write);
            tv_check = (TextView) itemView.findViewById(R.id.tv_check);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
