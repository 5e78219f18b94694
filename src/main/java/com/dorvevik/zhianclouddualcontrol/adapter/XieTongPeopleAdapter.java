/*
 * Lists one department's people as a multi-select checklist, where each ChildrenBean's isSelect
 * flag chooses the checked or unchecked icon and the name colour. A tap flips that flag on the
 * shared bean and refreshes the list. Any number of people can be checked, and each choice stays
 * with its bean after recycling.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptUserTree;

import java.util.ArrayList;
import java.util.List;

public class XieTongPeopleAdapter extends RecyclerView.Adapter<XieTongPeopleAdapter.ViewHolder> {
    private Context context;
    private List<GetDeptUserTree.DataBean.ChildrenBean> list=new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public XieTongPeopleAdapter(Context context, List<GetDeptUserTree.DataBean.ChildrenBean> list) {
        this.context = context;
        this.list =list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xietong_people, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GetDeptUserTree.DataBean.ChildrenBean  childrenBean=list.get(position);
        holder.tv_name.setText(childrenBean.title);
        // Each branch sets both the icon and the colour, so a recycled row never shows the
        // previous person's state: checked uses xz with colorBlue, unchecked uses wxz with
        // color333.
        if (childrenBean.isSelect) {
            holder.iv_select.setImageResource(R.mipmap.xz);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.colorBlue));
        } else {
            holder.iv_select.setImageResource(R.mipmap.wxz);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color333));
        }
        // The handler closes over this bind's bean, so it flips the flag of the person that was
        // bound to this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childrenBean.isSelect) {
                    holder.iv_select.setImageResource(R.mipmap.wxz);
                    childrenBean.isSelect = false;
                } else {
                    holder.iv_select.setImageResource(R.mipmap.xz);
                    childrenBean.isSelect = true;
                }
                // The refresh rebinds rows from the flags, which also updates the name colour that
                // the click itself leaves unchanged.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
 
    /**
     * Caches the name text and check icon of item_xietong_people.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_select_people;
        public TextView tv_name;
        public ImageView iv_select;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_name =  itemView.findViewById(R.id.tv_name);
            ll_select_people = itemView.findViewById(R.id.ll_select_people);
            iv_select = itemView.findViewById(R.id.iv_select);

        }
    }
    public  interface  OnItemClickListener{
        public void onItemClick(View view, int postion);
    }
}
