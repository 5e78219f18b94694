/*
 * Passes each string in the list unchanged to Glide and loads the image into iv_pic of item_image.
 * A tap on the picture goes to OnItemClickListener with the adapter position. The caller's list is
 * used by reference, so the caller's changes appear once it notifies.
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

import java.util.List;

/**
 * 服务器图片（地址）的格子。点图片回调位置，调用方打开大图。
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private OnItemClickListener onItemClickListener;

    public ImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Glide is tied to the constructor's context, and calling into(iv_pic) again cancels the
        // earlier load for that recycled view, so a cell scrolled past quickly does not end on an
        // old image. zw_pic shows while loading and replaces any image that fails to load.
        Glide.with(context).load(list.get(position)).placeholder(R.mipmap.zw_pic)
                .error(R.mipmap.zw_pic).into(holder.iv_pic);
        holder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only taps on the picture count, not on the whole row. A tap is ignored while no
                // listener is set or while the row has no adapter position.
                if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(holder.iv_pic, holder.getAdapterPosition());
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

        public ViewHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
