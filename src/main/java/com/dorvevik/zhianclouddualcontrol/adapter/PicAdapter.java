/*
 * Shows local image files chosen by the user: each path in the list is loaded as a File through
 * Glide into iv_pic. A tap on the iv_delete mark is reported with the row's adapter position. The
 * adapter never removes anything itself. The caller deletes the entry from the shared list and
 * notifies, and the remaining rows then report shifted positions.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvevik.zhianclouddualcontrol.R;

import java.io.File;
import java.util.List;

/**
 * 已选图片（本地路径）的格子，每张图右上角有删除标记。点删除标记回调位置，由调用方删除并刷新。
 * Pictures are added through the screen's own upload button (max 4), not through a cell here.
 */
public class PicAdapter extends RecyclerView.Adapter<PicAdapter.ViewHolder> {
    private Context context;
    // Kept by reference: the caller removes from it and calls notify.
    private List<String> list;
    /**
     * Null until it is set, and delete taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public PicAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Wrapping the path in a File makes Glide read from disk. A path that no longer exists
        // shows the zw_pic error image instead of an empty cell.
        Glide.with(context).load(new File(list.get(position))).placeholder(R.mipmap.zw_pic)
                .error(R.mipmap.zw_pic).into(holder.iv_pic);
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after binding still gets the click.
                if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The current adapter position matters because deletions shift rows. After
                    // index 1 of three pictures is removed, the row that was index 2 reports 1 on
                    // its next tap.
                    onItemClickListener.onItemClick(holder.iv_delete, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_pic;
        public ImageView iv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            iv_delete = itemView.findViewById(R.id.iv_delete);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
