/*
 * Shows a numbered list of questions whose answers expand and collapse when tapped. Each
 * QuestionBean.DataBean carries its own isSelect flag, which is its expanded state. Binding reads
 * that flag and a tap on the ll container flips it, so the state survives recycling and rebinding.
 * A tap also swaps the container's rounded background between two DrawableCreator shapes, then
 * refreshes the whole list.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.drawable.DrawableCreator;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.bean.QuestionBean;
import com.dorvevik.zhianclouddualcontrol.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {
    private Context context;
    private List<QuestionBean.DataBean> list=new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public QuestionAdapter(Context context, List<QuestionBean.DataBean> list) {
        this.context = context;
        this.list =list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        QuestionBean.DataBean dataBean=list.get(position);
        // Numbering is 1-based from the adapter position: position 0 with questionName "X" shows
        // "1.X".
        holder.tv_question.setText((position+1)+"."+dataBean.questionName);
        holder.tv_answer.setText(dataBean.questionAnswer);
//           子项是否展开状态
        if (dataBean.isSelect) {
            holder.ll_show.setVisibility(View.VISIBLE);
        } else {
            holder.ll_show.setVisibility(View.GONE);
        }
        // The handler closes over this bind's dataBean, so it toggles the flag of the bean that
        // was shown in this holder when it was bound.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean.isSelect) {
                    holder.ll_show.setVisibility(View.GONE);
                    // Collapsing: all four corners get a 10dp radius, converted to pixels through
                    // UIUtil.dip2px.
                    Drawable drawable=new DrawableCreator.Builder()
                            .setCornersRadius(UIUtil.dip2px(context,10))
                            .setSolidColor(context.getResources().getColor(R.color.white))
                            .build();

                    holder.ll.setBackground(drawable);
                    dataBean.isSelect = false;
                } else {
                    holder.ll_show.setVisibility(View.VISIBLE);
                    // Expanding: the first two corner arguments are 0 and the last two are 10dp,
                    // so only two corners of the container stay rounded while ll_show is visible.
                    Drawable drawable=new DrawableCreator.Builder()
                            .setCornersRadius(0,0,UIUtil.dip2px(context,10),UIUtil.dip2px(context,10))
                            .setSolidColor(context.getResources().getColor(R.color.white))
                            .build();

                    holder.ll.setBackground(drawable);
                    dataBean.isSelect = true;
                }
                // The full refresh rebinds every row, and onBindViewHolder resets ll_show
                // visibility from isSelect. It does not set the background, so the drawable set
                // above stays on this view.
                notifyDataSetChanged();
            }
        });
    }
    /**
     * Attaches a whole-row click that reads holder.getLayoutPosition() at tap time, so it reports
     * the row's current position. It only attaches when a listener is already set, so
     * setOnItemClickListener must run first.
     */
    protected void setUpItemEvent(final ViewHolder holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        } }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds ll, the tappable container, and ll_show, the panel whose visibility follows isSelect,
     * plus the question and answer texts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_question;
        public TextView tv_answer;
        public LinearLayout ll;
        public LinearLayout ll_show;


        public ViewHolder(View itemView) {
            super(itemView);

            ll =  itemView.findViewById(R.id.ll);
            ll_show =  itemView.findViewById(R.id.ll_show);
            tv_question = itemView.findViewById(R.id.tv_question);
            tv_answer = itemView.findViewById(R.id.tv_answer);

        }
    }

    public  interface  OnItemClickListener{
        public void onItemClick(View view, int postion);
    }


}
