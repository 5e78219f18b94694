/*
 * Shows the user's task list page by page from PostGetTaskDetail, filtered by the projectId and
 * isComplete arguments. A single request object is built with the fragment. getData copies the
 * current page and filters onto it before each execute, and its callback replaces or appends rows
 * and stores the paging data. onActivityCreated runs initView before the first load. initView
 * wires refresh and load-more, the item click, and a static refreshListener that outside code can
 * call to reload page 1.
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
import com.dorvevik.zhianclouddualcontrol.activity.GoLookActivity;
import com.dorvevik.zhianclouddualcontrol.adapter.MissionAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseFragment;
import com.dorvevik.zhianclouddualcontrol.bean.GetTaskDetailBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetTaskDetail;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.dorvevik.zhianclouddualcontrol.view.XRecyclerViewAtViewPager2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的任务
 */
public class MissionFragment extends BaseFragment {
    @BoundView(R.id.xRecyclerView)
    XRecyclerViewAtViewPager2 xRecyclerView;
    /**
     * Sent with every request and also gates clicks: rows open only when this is 1. It defaults to
     * 0 when absent from the arguments.
     */
    private int isComplete = 0;
    private int projectId = 0;
    private int pageNum = 1;
    private String tab = "";
    private MissionAdapter missionAdapter;
    /**
     * Static, so it holds the listener of whichever instance last ran initView. Calling refresh()
     * reloads page 1 of that instance only.
     */
    public static RefreshListener refreshListener;
    private List<GetTaskDetailBean.DataBean.ListBean> list = new ArrayList<>();
    private GetTaskDetailBean.DataBean dataBean;
    /**
     * One request object is reused for all loads. Its callback refers to missionAdapter and
     * xRecyclerView, which are ready only after initView.
     */
    private PostGetTaskDetail postGetTaskDetail = new PostGetTaskDetail(new AsyCallBack<GetTaskDetailBean>() {
        @Override
        public void onSuccess(String toast, int type, GetTaskDetailBean getTaskDetailBean) throws Exception {
            dataBean = getTaskDetailBean.data;
            // Type 0, passed by the first load and by refresh, drops the old rows. Load-more
            // passes 1 and appends.
            if (type == 0) {
                list.clear();
            }
            // No statusCode is checked here, so every success callback updates dataBean and adds
            // rows.
            list.addAll(getTaskDetailBean.data.list);
            missionAdapter.notifyDataSetChanged();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both animations end after each request, whichever one started it.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });


    private void initView() {
        Bundle arguments = getArguments();
        tab = arguments.getString("tab");
        // getInt returns 0 for missing keys, so both filters fall back to 0.
        projectId = arguments.getInt("projectId", 0);
        isComplete = arguments.getInt("isComplete", 0);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setAdapter(missionAdapter = new MissionAdapter(getActivity(), list));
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
                    // The server's page number decides the next page. A response with pageNum 3
                    // and hasNextPage true makes the next request ask for page 4, which is
                    // appended.
                    pageNum = dataBean.pageNum + 1;
                    getData(false, 1);
                } else {
                    // This branch sends no request, so the spinner is stopped directly.
                    xRecyclerView.loadMoreComplete();
                    Utils.myToast(getContext(), "暂无更多数据");
                }
            }
        });
        //点击事件
        missionAdapter.setOnItemClickListener(new MissionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both guards must hold: there must be rows, and the fragment must show items with
                // isComplete 1. The row goes over as a Serializable "data" extra, together with
                // its id.
                if (list.size() != 0 && isComplete == 1) {
                    startActivity(new Intent(getContext(), GoLookActivity.class).putExtra("data", (Serializable) list.get(position)).putExtra("id", list.get(position).id));
                    // Passing 0, 0 turns off the activity transition animation.
                    getActivity().overridePendingTransition(0, 0);
                }
            }
        });
        // Recreated on every initView, so it replaces any listener from an earlier fragment.
        refreshListener = new RefreshListener() {
            @Override
            public void refresh() {
                pageNum = 1;
                getData(false, 0);
            }
        };
    }

    /**
     * 创建FragmentView
     *
     * @param tab 标签
     */
    public static MissionFragment newInstance(String tab, int projectId, int isComplete) {
        Bundle bundle = new Bundle();
        bundle.putString("tab", tab);
        bundle.putInt("projectId", projectId);
        bundle.putInt("isComplete", isComplete);
        MissionFragment fragment = new MissionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        getData(false, 0);
    }

    /**
     * Writes isComplete, pageNum and projectId into the shared request just before executing, so
     * pageNum must already hold the page wanted.
     */
    private void getData(boolean b, final int ty) {
        postGetTaskDetail.isComplete = isComplete;
        postGetTaskDetail.pageNum = pageNum;
        postGetTaskDetail.projectId = projectId;
        postGetTaskDetail.execute(b, ty);
    }

    //创建接口回调
    public abstract class RefreshListener {
        public abstract void refresh();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mission;
    }
}
