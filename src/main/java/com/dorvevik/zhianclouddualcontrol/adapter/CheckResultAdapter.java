/*
 * Lists inspection results, one item_check_count_list row per element, showing project, people,
 * risk point, time and a status label. Every row also shows the same fx_name passed to the
 * constructor, formatted by Utils.setMingCheng with true. onBindViewHolder reads the caller's list
 * directly, because it is stored by reference, so both the item count and the bound data follow
 * that list.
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
import com.dorvevik.zhianclouddualcontrol.bean.LeaderInspectsResultBean;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CheckResultAdapter extends RecyclerView.Adapter<CheckResultAdapter.ViewHolder> {
    private List<LeaderInspectsResultBean.DataBean> list = new ArrayList<>();
    private Context context;
    /**
     * Shared by every row and fixed for the adapter's lifetime.
     */
    private String fx_name = "";

    public CheckResultAdapter(Context context,
                              List<LeaderInspectsResultBean.DataBean> list,
                              String fx_name) {
        this.context = context;
        this.list = list;
        this.fx_name = fx_name;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener o) {
        onItemClickListener = o;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_count_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LeaderInspectsResultBean.DataBean listBean = list.get(position);

        holder.tv_xmmc.setText(listBean.projectName);
        holder.tv_jcry.setText(listBean.nickname);
        // An empty or null userNicknames shows a fixed "none" label instead.
        if (TextUtils.isEmpty(listBean.userNicknames)) {
            holder.tv_ptry.setText("暂无");
        } else {
            holder.tv_ptry.setText(listBean.userNicknames);
        }
        holder.tv_fxdmc.setText(listBean.riskPointName);
        // Because fx_name never changes, either every row gets this label or none does; an empty
        // or null value leaves tv_fx_name untouched.
        if (!TextUtils.isEmpty(fx_name)) {
            holder.tv_fx_name.setText(Utils.setMingCheng("" + fx_name, true));
        }
        holder.tv_sj.setText(listBean.createTime);
        // Status 1 shows "reported" and 0 shows "checked"; any other value leaves tv_jg with its
        // previous text.
        if (listBean.status == 1) {
            holder.tv_jg.setText("已上报");
        } else if (listBean.status == 0) {
            holder.tv_jg.setText("已检查");
        }
    }


    @Override
    public int getItemCount() {
        // There is no placeholder row, so an empty list shows nothing and list must not be null.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_jg,
                tv_sj,
                tv_ptry,
                tv_jcry,
                tv_fxdmc,
                tv_fx_name,
                tv_xmmc;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_jg = itemView.findViewById(R.id.tv_jg);
            tv_sj = itemView.findViewById(R.id.tv_sj);
            tv_ptry = itemView.findViewById(R.id.tv_ptry);
            tv_jcry = itemView.findViewById(R.id.tv_jcry);
            tv_fxdmc = itemView.findViewById(R.id.tv_fxdmc);
            tv_fx_name = itemView.findViewById(R.id.tv_fx_name);
            tv_xmmc = itemView.findViewById(R.id.tv_xmmc);
        }
    }
}
