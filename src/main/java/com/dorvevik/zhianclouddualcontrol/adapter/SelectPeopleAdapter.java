/*
 * Lists the people of one department, taking each row's icon and text colour from that
 * ChildrenBean's isSelect flag. The adapter never changes the flag itself. A tap only shows the
 * selected icon at once and reports the position to the listener, which leaves the owner, such as
 * SelectDeptPeopleAdapter, to update the flags and refresh.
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

public class SelectPeopleAdapter extends RecyclerView.Adapter<SelectPeopleAdapter.ViewHolder> {
    private Context context;
    private List<GetDeptUserTree.DataBean.ChildrenBean> list=new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public SelectPeopleAdapter(Context context, List<GetDeptUserTree.DataBean.ChildrenBean> list) {
        this.context = context;
        this.list =list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xietong_people, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GetDeptUserTree.DataBean.ChildrenBean  childrenBean=list.get(position);
        holder.tv_name.setText(childrenBean.title);
        // Both branches set the icon and the colour, so a recycled row never keeps another
        // person's look: xz with colorBlue when selected, wxz with color333 when not.
        if (childrenBean.isSelect) {
            holder.iv_select.setImageResource(R.mipmap.xz);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.colorBlue));
        } else {
            holder.iv_select.setImageResource(R.mipmap.wxz);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color333));
        }
        // The icon change is immediate feedback only; with no listener, the flag stays false and
        // the next bind restores the unselected icon.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.iv_select.setImageResource(R.mipmap.xz);
                if (onItemClickListener != null) {
                    // Reports the position captured at this bind, which is the child's index in
                    // this adapter's list.
                    onItemClickListener.onItemClick(holder.itemView,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
 
    /**
     * Caches the name text and selection icon of item_xietong_people.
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
