/*
 * Lists MyDtoBuIdBean items page by page for the taskType passed in, using PostGetMyDtoById and a
 * LookAdapter inside a pull-to-refresh recycler view. onActivityCreated calls initView, which
 * reads the arguments, binds the adapter to the list and registers the listeners, and then loads
 * page 1. Successful responses update dataBean, whose pageNum and hasNextPage decide whether
 * load-more fetches again. A page of type 0 replaces the rows and any other type appends them.
 * Tapping a row opens NewApplyDelayDetailActivity with that row.
 */
package com.dorvevik.zhianclouddualcontrol.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.NewApplyDelayDetailActivity;
import com.dorvevik.zhianclouddualcontrol.adapter.LookAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseFragment;
import com.dorvevik.zhianclouddualcontrol.bean.MyDtoBuIdBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetMyDtoById;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.dorvevik.zhianclouddualcontrol.view.XRecyclerViewAtViewPager2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LookFragment7 extends BaseFragment {
    @BoundView(R.id.xRecyclerView)
    XRecyclerViewAtViewPager2 xRecyclerView;
    private String args = "";
    /**
     * Owned here and shared with LookAdapter. It is cleared and appended in place, never replaced,
     * so the adapter's reference stays valid.
     */
    private List<MyDtoBuIdBean.DataBean.ListBean> list = new ArrayList<>();
    private LookAdapter lookAdapter;
    /**
     * Null until the first success. While it is null, load-more only shows a toast.
     */
    private MyDtoBuIdBean.DataBean dataBean;
    /**
     * Page requested next. It is 1 on refresh, and on load-more it is one past the page the server
     * last reported.
     */
    public int pageNum = 1;//当前页码
    public String taskType;

    /**
     * Puts taskType and label into the arguments. initView dereferences getArguments() directly,
     * so the fragment needs to be created through this method.
     */
    public static LookFragment7 newInstance(String label, String taskType) {
        Bundle bundle = new Bundle();
        bundle.putString("taskType", taskType);
        bundle.putString("label", label);
        LookFragment7 fragment = new LookFragment7();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initView sets taskType and lookAdapter before getData builds a
        // request and its callback uses the adapter.
        initView();
        getData(false,0);
    }

    private void getData(boolean b, final int ty) {
        // The current taskType and pageNum are read when the request object is created, so pageNum
        // has to be set first.
        new PostGetMyDtoById(taskType, pageNum, new AsyCallBack<MyDtoBuIdBean>() {
            @Override
            public void onSuccess(String toast, int type, MyDtoBuIdBean myDtoBuIdBean) throws Exception {
                // This is taken ahead of the statusCode check, so even a non-200 body becomes the
                // paging state.
                dataBean=myDtoBuIdBean.data;
                if (myDtoBuIdBean.statusCode.equals("200")) {
                    // Type 0 comes from the first load and from refresh and clears the old rows.
                    // Type 1 comes from load-more and keeps them.
                    if (type == 0) {
                        list.clear();
                    }
                    list.addAll(myDtoBuIdBean.data.list);
                    lookAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEnd(String toast, int type) throws Exception {
                // Every request ends both the load-more and refresh animations, since either may
                // be running.
                xRecyclerView.loadMoreComplete();
                xRecyclerView.refreshComplete();
            }
        }).execute(b, ty);
    }

    private void initView() {
        Bundle arguments = getArguments();
        args = arguments.getString("label");
        taskType = arguments.getString("taskType");
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setAdapter(lookAdapter = new LookAdapter(getContext(), list,taskType));
        //下拉上滑回调
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getData(false, 0);
            }

            @Override
            public void onLoadMore() {
                if (dataBean != null && dataBean.hasNextPage) {
                    // The server-reported page plus one is used. For example, a response with
                    // pageNum 4 and hasNextPage true makes the next request ask for page 5.
                    pageNum = dataBean.pageNum + 1;
                    getData(false, 1);
                } else {
                    Utils.myToast(getContext(),"暂无更多数据");
                    // No request is sent here, so nothing else would stop the spinner.
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
        lookAdapter.setOnItemClickListener(new LookAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Nothing opens while the list is empty. A tap passes the row as a Serializable
                // "data" extra, with the title "审批延期".
                if(list.size()!=0){
                    startActivity(new Intent(getContext(), NewApplyDelayDetailActivity.class).putExtra("data", (Serializable) list.get(position)).putExtra("title","审批延期"));
                }
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_look;
    }

}
