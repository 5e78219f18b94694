/*
 * Binds offline-stored risk check items (HighEventList) to rows that show the title, a risk level
 * label, a title color chosen by the parity of cnt, and two action labels. Those labels switch to
 * offline-done wording once the item's check or shangbao field is "1". Each ViewHolder records its
 * layout's original action texts, and onBindViewHolder restores them before applying the item's
 * state, so a recycled row doesn't keep another item's wording. Taps on either action label go to
 * one OnItemClickListener together with the tapped view, so the caller can tell check from report
 * by the view.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrerex.test.greendao.HighEventList;
import com.dorvevik.zhianclouddualcontrol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线数据中的风险检查项列表
 */

public class DatabaseHighLevelCheckAdapter extends RecyclerView.Adapter<DatabaseHighLevelCheckAdapter.ViewHolder> {
    private List<HighEventList> list = new ArrayList<>();

    private String flag = "";
    private String xt_people = "";
    private String xt_people_id = "";
    private Context context;

    /**
     * Stores the caller's list reference, so changes the caller makes to that list show up here
     * after a notify call; flag "2" turns on the per-row check icon.
     */
    public DatabaseHighLevelCheckAdapter(Context context, List<HighEventList> list, String flag, String xt_people, String xt_people_id) {
        this.context = context;
        this.list = list;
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
    public DatabaseHighLevelCheckAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_database_high_level_check, parent, false);
        return new DatabaseHighLevelCheckAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DatabaseHighLevelCheckAdapter.ViewHolder holder, final int position) {
        final HighEventList dataBean = list.get(position);
        // flag must be non-null; any value other than "2" hides the check icon.
        if (flag.equals("2")) {
            holder.iv_check.setVisibility(View.VISIBLE);
        } else {
            holder.iv_check.setVisibility(View.GONE);
        }
        holder.tv_tittle.setText(dataBean.troubleshootingItems);

        // Maps riskLevel codes "0" to "3" to labels running from major to low risk; any other code
        // sets no text, so a recycled row keeps its previous label. riskLevel must be non-null.
        if (dataBean.riskLevel.equals("0")) {
            holder.tv_level.setText("重大风险");
        } else if (dataBean.riskLevel.equals("1")) {
            holder.tv_level.setText("较大风险");
        } else if (dataBean.riskLevel.equals("2")) {
            holder.tv_level.setText("一般风险");
        } else if (dataBean.riskLevel.equals("3")) {
            holder.tv_level.setText("低风险");
        }

        if (TextUtils.isEmpty(dataBean.cnt + "")) {
            holder.tv_tittle.setTextColor(context.getResources().getColor(R.color.color333));
        } else {
            // Even cnt gives the default dark color and odd cnt gives blue, e.g. cnt 4 → 0 →
            // color333 and cnt 3 → 1 → colorBlue; a negative odd cnt yields -1 and leaves the
            // color as it was.
            if (dataBean.cnt % 2 == 0) {
                holder.tv_tittle.setTextColor(context.getResources().getColor(R.color.color333));
            } else if (dataBean.cnt % 2 == 1) {
                holder.tv_tittle.setTextColor(context.getResources().getColor(R.color.colorBlue));
            }
        }

        // Restore the layout's default texts first; without this a recycled row would keep "已无网检查"
        // or "已无网上报" from the item it showed before.
        holder.tv_check.setText(holder.defaultCheckText);
        holder.tv_upload_write.setText(holder.defaultUploadText);
        // Only "1" and "" are matched: check "1" with shangbao "" marks checked only, the reverse
        // marks reported only, and both "1" marks both. Any other combination keeps the default
        // texts and makes both labels visible.
        if (dataBean.check.equals("1") && dataBean.shangbao.equals("")) {
            holder.tv_check.setText("已无网检查");
        } else if (dataBean.shangbao.equals("1") && dataBean.check.equals("")) {
            holder.tv_upload_write.setText("已无网上报");
        } else if (dataBean.check.equals("1") && dataBean.shangbao.equals("1")) {
            holder.tv_check.setText("已无网检查");
            holder.tv_upload_write.setText("已无网上报");
        } else {
            holder.tv_check.setVisibility(View.VISIBLE);
            holder.tv_upload_write.setVisibility(View.VISIBLE);
        }

        // position is captured at bind time, and the tapped TextView is passed so the caller knows
        // which action was chosen.
        holder.tv_upload_write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.tv_upload_write, position);
                }
            }
        });
        holder.tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.tv_check, position);
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_tittle, tv_level, tv_upload_write, tv_check;
        public ImageView iv_check;
        /**
         * Captured once from the freshly inflated layout, before any bind changes the texts, so
         * they hold the wording that onBindViewHolder restores.
         */
        private CharSequence defaultCheckText, defaultUploadText;

        public ViewHolder(View convertView) {
            super(convertView);
            tv_tittle = (TextView) convertView.findViewById(R.id.tv_tittle);
            tv_level = (TextView) convertView.findViewById(R.id.tv_level);
            tv_upload_write = (TextView) convertView.findViewById(R.id.tv_upload_write);
            tv_check = (TextView) convertView.findViewById(R.id.tv_check);
            iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            defaultCheckText = tv_check.getText();
            defaultUploadText = tv_upload_write.getText();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
