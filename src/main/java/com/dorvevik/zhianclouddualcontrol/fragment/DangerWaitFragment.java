/*
 * Shows a paged, pull-to-refresh list of hidden-danger records for one type, and opens the
 * distribution screen with the tapped record's id. The type integer from newInstance goes to the
 * adapter and, through getData, to every PostHiddenDangerList request along with the page number.
 * The request callback replaces the list when called with 0 and appends otherwise. onEnd stops
 * both the refresh header and the load-more footer.
 */
package com.dorvevik.zhianclouddualcontrol.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.DangerDistributeActivity;
import com.dorvevik.zhianclouddualcontrol.adapter.DangerWaitAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseFragment;
import com.dorvevik.zhianclouddualcontrol.bean.HiddenDangerListBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostHiddenDangerList;
import com.dorvevik.zhianclouddualcontrol.view.XRecyclerViewAtViewPager2;

import java.util.ArrayList;
import java.util.List;

public class DangerWaitFragment extends BaseFragment {

    private String args = "";
    @BoundView(R.id.xRecyclerView)
    XRecyclerViewAtViewPager2 xRecyclerView;
    private DangerWaitAdapter dangerWaitAdapter;
    /**
     * Page to request: set to 1 on refresh, and moved to one past the last response's page on
     * load-more.
     */
    private int pageNum = 1;
    /**
     * Type from the arguments; it is 0 until initView reads it. It is given to the adapter and
     * sent with every request.
     */
    private int leixing_type = 0;
    /**
     * Data from the last response, read by onLoadMore. It stays null until a reply arrives, so
     * load-more then shows the no-more-data toast.
     */
    private HiddenDangerListBean.DataBean dataBean;
    @BoundView(R.id.iv_no_data)
    private ImageView iv_no_data;
    private List<HiddenDangerListBean.DataBean.ListBean> list = new ArrayList<>();

    public static DangerWaitFragment newInstance(String args,int type) {
        Bundle bundle = new Bundle();
        bundle.putString("label", args);
        bundle.putInt("type", type);
        DangerWaitFragment fragment = new DangerWaitFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_danger_wait;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first: it loads leixing_type and creates the adapter the callback
        // notifies, so the first request carries the argument type rather than 0.
        initView();
        getData(false, 0, pageNum, leixing_type);
    }

    private void initView() {
        Bundle bundle = getArguments();
        args = bundle.getString("label");
        // getInt returns 0 when the bundle has no type key.
        leixing_type = bundle.getInt("type");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        dangerWaitAdapter = new DangerWaitAdapter(getContext(), list,leixing_type);
        xRecyclerView.setAdapter(dangerWaitAdapter);
        dangerWaitAdapter.setOnItemClickListener(new DangerWaitAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps while the list is empty.
                if (list.size() != 0){
                    startActivity(new Intent(getContext(), DangerDistributeActivity.class)
                            .putExtra("id",list.get(position).id));
                }
            }
        });
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1 with loadingMore 0, so the callback clears the list before
                // adding to it.
                pageNum = 1;
                getData(false, 0, pageNum, leixing_type);
            }

            @Override
            public void onLoadMore() {
                // Example: a response with pageNum 1 and hasNextPage true leads to a request for
                // page 2 with loadingMore 1, which is appended. With no next page the footer is
                // stopped here, because no request runs.
                if (dataBean != null && dataBean.hasNextPage) {
                    pageNum = dataBean.pageNum + 1;
                    getData(false, 1, pageNum, leixing_type);
                } else {
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
    }

    private PostHiddenDangerList postHiddenDangerList = new PostHiddenDangerList(new AsyCallBack<HiddenDangerListBean>() {
        @Override
        public void onSuccess(String toast, int type, HiddenDangerListBean hiddenDangerListBean) throws Exception {
            // dataBean is taken before the status check, so even a non-200 reply replaces the page
            // info that load-more reads. The list itself changes only on "200", and type 0 means
            // replace.
            dataBean = hiddenDangerListBean.data;
            if (hiddenDangerListBean.statusCode.equals("200")) {
                if (type == 0) {
                    list.clear();
                }
                list.addAll(hiddenDangerListBean.data.list);
                dangerWaitAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });

    /**
     * Writes page and type onto the single shared request and runs it. isShow and loadingMore pass
     * straight to execute.
     */
    private void getData(boolean isShow, int loadingMore, int num, int type) {
        postHiddenDangerList.pageNum = num;
        postHiddenDangerList.type = type;
        postHiddenDangerList.execute(isShow, loadingMore);
    }

}
