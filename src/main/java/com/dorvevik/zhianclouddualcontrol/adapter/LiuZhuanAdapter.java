/*
 * Shows a form's flow records as a list, one row per GetListByFormIdBean.DataBean, with name,
 * creation time, result and a remark. Tapping a row's ll_beizhu area expands or collapses its
 * remark text. The open state lives in the bean's isShow flag rather than in the view, so a
 * recycled row shows the right state when it is bound again.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.bean.GetListByFormIdBean;

import java.util.ArrayList;
import java.util.List;

public class LiuZhuanAdapter extends RecyclerView.Adapter<LiuZhuanAdapter.ViewHolder> {

    /**
     * Replaced by the constructor argument. getItemCount calls size on it, so a null list is not
     * allowed.
     */
    private List<GetListByFormIdBean.DataBean> list = new ArrayList<>();
    private Context context;

    public LiuZhuanAdapter(Context context, List<GetListByFormIdBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public LiuZhuanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liuzhuan, parent, false);
        return new LiuZhuanAdapter.ViewHolder(view);
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GetListByFormIdBean.DataBean dataBean = list.get(position);
        holder.tv_rm_name.setText(dataBean.name);
        holder.tv_time.setText(dataBean.createTime);
        holder.tv_state.setText(dataBean.result);
        // A null or empty remark is replaced by a fixed placeholder text, so the expanded area
        // never opens blank.
        if (TextUtils.isEmpty(dataBean.remark)) {
            holder.tv_beizhu.setText("暂无处理意见");
        } else {
            holder.tv_beizhu.setText(dataBean.remark);
        }
        // Visibility is reapplied from isShow on every bind because the holder may have shown a
        // different row before.
        if (dataBean.isShow) {
            holder.tv_beizhu.setVisibility(View.VISIBLE);
        } else {
            holder.tv_beizhu.setVisibility(View.GONE);
        }
        // Each tap flips both the visibility and isShow. For example, a collapsed row (isShow
        // false) becomes visible with isShow true, and a second tap reverses both.
        holder.ll_beizhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dataBean.isShow) {
                    holder.tv_beizhu.setVisibility(View.VISIBLE);
                    dataBean.isShow = true;
                } else {
                    holder.tv_beizhu.setVisibility(View.GONE);
                    dataBean.isShow = false;
                }
                // notifyDataSetChanged rebinds every visible row, which reapplies visibility from
                // isShow through the branch above.
                notifyDataSetChanged();
            }
        });

    }

    /**
     * One row per bean, so an empty list shows nothing.
     */
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_rm_name;
        public TextView tv_time;
        public LinearLayout ll_beizhu;
        public TextView tv_beizhu;
        public TextView tv_state;

        /**
         * Finds the row's views once at inflation. ll_beizhu is the tap target and tv_beizhu is
         * the text it shows or hides.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_beizhu = (TextView) itemView.findViewById(R.id.tv_beizhu);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tv_rm_name = (TextView) itemView.findViewById(R.id.tv_rm_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            ll_beizhu = (LinearLayout) itemView.findViewById(R.id.ll_beizhu);
        }
    }

}
