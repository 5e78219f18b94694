/*
 * Binds each law entry from GetLawsBean.DataBean.ListBean into item_law, showing its name, content
 * and creation time as they come from the bean, without formatting. There is no click handling
 * here. Rows follow the order of the list, which the caller passes in and which is kept by
 * reference.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.bean.GetLawsBean;

import java.util.List;

/**
 * 法规行：名称、内容、时间
 */
public class LawAdapter extends RecyclerView.Adapter<LawAdapter.ViewHolder> {
    private Context context;
    private List<GetLawsBean.DataBean.ListBean> list;

    public LawAdapter(Context context, List<GetLawsBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_law, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean is looked up once per bind. All three fields are set every time so a recycled
        // row never keeps old text, and a null field shows as empty text.
        GetLawsBean.DataBean.ListBean listBean = list.get(position);
        holder.tv_law_name.setText(listBean.lawName);
        holder.tv_law_content.setText(listBean.lawContent);
        holder.tv_time.setText(listBean.createTime);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_law_name;
        public TextView tv_law_content;
        public TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_law_name = itemView.findViewById(R.id.tv_law_name);
            tv_law_content = itemView.findViewById(R.id.tv_law_content);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
