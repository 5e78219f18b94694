/*
 * Shows HighWorkList records from the greendao package as item_high_project_list rows with the
 * project name, uploader nickname and cnt value. In onBindViewHolder only each row's tv_look is
 * wired to the click listener. That listener gets tv_look and the position captured at bind time.
 * Because the handler reads the listener only when tapped, setOnItemClickListener works whether it
 * is called before or after binding.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrerex.test.greendao.HighWorkList;
import com.dorvevik.zhianclouddualcontrol.R;

import java.util.ArrayList;
import java.util.List;

public class HighDataBaseAdapter extends RecyclerView.Adapter<HighDataBaseAdapter.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so the adapter shows that list's
     * current contents.
     */
    private List<HighWorkList> list = new ArrayList<>();
    private Context context;

    private OnItemClickListener onItemClickListener;

    public HighDataBaseAdapter(Context context, List<HighWorkList> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_high_project_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // This local name shadows the list field, so the field has to be reached through
        // this.list.
        final HighWorkList list = this.list.get(position);
        holder.tv_project_name.setText(list.projectName);
        holder.tv_people.setText(list.nickname);
        // Appending "" turns cnt into a String, so setText treats it as text; if cnt is an int, a
        // bare int would go to the overload that reads a resource id.
        holder.tv_check_dot.setText(list.cnt + "");

        // A listener is set again on each bind, so a recycled row drops the handler and position
        // of its earlier item.
        holder.tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read on tap, not at bind, so one set after binding still gets
                // calls; position is the value from the bind that made this handler.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(holder.tv_look, position);
            }
        });
    }

    //监听器事件的设置
    protected void setUpItemEvent(final HighProjectListAdapter.ViewHolder holder) {
        // Wires a whole-row click only if a listener already exists when this runs;
        // getLayoutPosition is read on tap, so the position matches the holder's current place and
        // not the one from an earlier bind.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list, so the caller must notify the adapter after
        // changing it.
        return list.size();
    }


    /**
     * Holds the row's four text views, found once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /*
                 *风险点检
                 */
        public TextView  tv_check_dot;
        /*
                 *项目名称
                 */
        public TextView  tv_project_name;
        public TextView  tv_look;
        /*
                 *上传人
                 */
        public TextView  tv_people;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_check_dot = (TextView) itemView.findViewById(R.id.tv_check_dot);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_look = (TextView) itemView.findViewById(R.id.tv_look);
            tv_people = (TextView) itemView.findViewById(R.id.tv_people);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
