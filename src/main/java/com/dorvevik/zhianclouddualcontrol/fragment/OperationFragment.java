/*
 * Builds the operation screen. It sets the title and drawer through the base class, then sets up
 * an XRecyclerView with a scaled header and an OperationAdapter filled from getList(5). The
 * pull-to-refresh and load-more handlers end their indicators at once without loading anything.
 */
package com.dorvevik.zhianclouddualcontrol.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.OperationAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseFragment;

public class OperationFragment extends BaseFragment {
    @BoundView(R.id.xRecyclerView)
    private XRecyclerView xRecyclerView;

    private OperationAdapter operationAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleName("操作");
        setOpenDrawer();
        initView();
    }

    private void initView() {
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(2);
        xRecyclerView.setFocusable(false);
        // Both callbacks only complete the gesture. Pulling down or reaching the end shows the
        // indicator and then hides it, with no change to the list.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                xRecyclerView.loadMoreComplete();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);

        // Inflated with no parent, so the layout params on the header's root are not applied. The
        // whole header is then scaled through loadViewGroup before it is added.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.fragment_operation_head, null);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) header);
        xRecyclerView.addHeaderView(header);

        // The adapter's rows come from getList(5); the header is added to the view separately, not
        // through this list.
        xRecyclerView.setAdapter(operationAdapter = new OperationAdapter(getActivity(), getList(5)));
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_operation;
    }

}
