/*
 * Inflates item_operation through the inflater field inherited from EAdapter, which receives the
 * activity and the list. bindView does nothing, so every row shows only the layout's static
 * content.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseBean;
import com.dorvevik.zhianclouddualcontrol.base.EAdapter;

import java.util.List;

/**
 * 操作页的占位行，布局是静态内容
 */
public class OperationAdapter extends EAdapter<BaseBean, OperationAdapter.ViewHolder> {

    public OperationAdapter(Activity activity, List<BaseBean> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_operation, parent, false));
    }

    /**
     * Empty, so every row looks the same whichever bean backs it.
     */
    @Override
    public void bindView(ViewHolder holder, int position) {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
