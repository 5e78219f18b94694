/*
 * Shows one paged list of check records, filtered by project name and a start and end date, with
 * the type sent to the server taken from the arguments. getData copies the current filter fields
 * and pageNum into the shared GetGetAllList request before each call. The callback's type decides
 * the paging: 0 replaces the list and 1 appends to it. Pull-to-refresh clears every filter.
 * Picking dates or a project from elsewhere through the static refreshListener resets to page 1
 * and reloads. onEnd ends both the refresh and load-more indicators, whatever the result.
 */
package com.dorvevik.zhianclouddualcontrol.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.ProjectNameActivity;
import com.dorvevik.zhianclouddualcontrol.adapter.MyCheckAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseFragment;
import com.dorvevik.zhianclouddualcontrol.bean.GetAllListBean;
import com.dorvevik.zhianclouddualcontrol.conn.GetGetAllList;
import com.dorvevik.zhianclouddualcontrol.utils.PickerUtils;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.dorvevik.zhianclouddualcontrol.view.XRecyclerViewAtViewPager2;

import java.util.ArrayList;
import java.util.List;

public class XieTongCheckFragment extends BaseFragment implements View.OnClickListener {
    @BoundView(R.id.recyclerView)
    private XRecyclerViewAtViewPager2 recyclerView;
    @BoundView(value = R.id.ll_project_name, isClick = true)
    private LinearLayout ll_project_name;
    @BoundView(R.id.tv_project_name)
    private TextView tv_project_name;
    @BoundView(value = R.id.ll_start_time, isClick = true)
    private LinearLayout ll_start_time;
    @BoundView(R.id.tv_start_time)
    private TextView tv_start_time;
    @BoundView(value = R.id.ll_end_time, isClick = true)
    private LinearLayout ll_end_time;
    @BoundView(R.id.tv_end_time)
    private TextView tv_end_time;
    /**
     * An empty string means no date has been picked; onClick uses this to require a start date
     * before an end date can be chosen.
     */
    private String startTime = "";
    private String endTime = "";
    private String projectName = "";
    private String tab = "";
    /**
     * Reset to 1 whenever a filter changes. onLoadMore sets it from the server's reported page
     * rather than incrementing it locally.
     */
    private int pageNum = 1;
    private int leixing;
    private GetAllListBean.DataBean dataBean;
    @BoundView(R.id.iv_no_data)
    private ImageView iv_no_data;

    private MyCheckAdapter myCheckAdapter;
    private List<GetAllListBean.DataBean.ListBean> list = new ArrayList<>();
    private GetGetAllList getGetAllList = new GetGetAllList(new AsyCallBack<GetAllListBean>() {
        @Override
        public void onSuccess(String toast, int type, GetAllListBean getAllListBean) throws Exception {
            if (getAllListBean.statusCode.equals("200")) {
                dataBean = getAllListBean.data;
                // Type 0 comes from first load, refresh or a filter change and replaces the rows.
                // Type 1 comes only from onLoadMore and appends the next page after the existing
                // ones.
                if (type == 0) {
                    list.clear();
                }
                list.addAll(getAllListBean.data.list);
                myCheckAdapter.notifyDataSetChanged();

                // Checked after the merge, so an empty extra page does not hide rows that are
                // already shown.
                if (list.size() == 0) {
                    iv_no_data.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    iv_no_data.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both are called together because the same callback serves refresh and load-more, and
            // onEnd does not know which one started the request.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });
    /**
     * Static, so ProjectNameActivity or other code can push a chosen project into the last created
     * instance; it stays null until onActivityCreated has run.
     */
    public static RefreshListener refreshListener;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        getData(false, 0);
        refreshListener = new RefreshListener() {
            @Override
            public void refresh(String name, String id) {
                // The name "全部" clears projectName and the label. Any other name is shown and
                // stored. Both cases reload from page 1.
                if (name.equals("全部")) {
                    tv_project_name.setText("");
                    projectName = "";
                } else {
                    tv_project_name.setText(name);
                    projectName = name;
                }
                pageNum = 1;
                getData(false, 0);
            }
        };
    }

    private void getData(boolean isShowDialog, int type) {
        // The request object is shared and mutable, so every field must be set again before each
        // execute to avoid sending stale filters.
        getGetAllList.pageNum = pageNum;
        getGetAllList.type = leixing;
        getGetAllList.endTime = endTime;
        getGetAllList.startTime = startTime;
        getGetAllList.projectName = projectName;
        getGetAllList.execute(isShowDialog, type);
    }

    private void initView() {
        Bundle bundle = getArguments();
        // Assumes the fragment was built through newInstance; without arguments, bundle would be
        // null here.
        tab = bundle.getString("tab");
        leixing = bundle.getInt("type");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(myCheckAdapter = new MyCheckAdapter(getContext(), list));
        myCheckAdapter.notifyDataSetChanged();
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull resets the labels and clears all three filters, so the refreshed list is
                // unfiltered page 1.
                pageNum = 1;
                tv_start_time.setText("开始时间");
                tv_end_time.setText("结束时间");
                tv_project_name.setText("");
                startTime = "";
                endTime = "";
                projectName = "";
                getData(false, 0);
            }

            @Override
            public void onLoadMore() {
                // Uses the server's own page number. For example, if the last reply reported
                // pageNum 2 with hasNextPage true, page 3 is requested with type 1. With no more
                // pages, the loader is stopped by hand because no request runs to reach onEnd.
                if (dataBean != null && dataBean.hasNextPage) {
                    pageNum = dataBean.pageNum + 1;
                    getData(false, 1);
                } else {
                    Utils.myToast(getContext(), "暂无更多数据");
                    recyclerView.loadMoreComplete();
                }

            }
        });

    }

    public static XieTongCheckFragment newInstance(String label, int type) {
        Bundle args = new Bundle();
        args.putString("tab", label);
        args.putInt("type", type);
        XieTongCheckFragment fragment = new XieTongCheckFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_my_check;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_start_time:
                PickerUtils.showDateWheel(getActivity(), 0, 1, new OnDatePickedListener() {
                    @Override
                    public void onDatePicked(int year, int month, int day) {
                        tv_start_time.setText(Utils.getDate(year, month, day));
                        // The start date is stored as the start of the day (0:00:00), and the end
                        // date as 23:59:59, so a range covers both chosen days in full.
                        startTime = Utils.getDateTime2(year, month, day, 0, 0, 0);
                        // Picking a start date reloads only when an end date already exists;
                        // otherwise it asks the user to choose one.
                        if (endTime.equals("")) {
                            Utils.myToast(getContext(), "请再选择结束时间");
                        } else {
                            pageNum = 1;
                            getData(false, 0);
                        }
                    }
                });
                break;
            case R.id.ll_end_time:
                // The end picker opens only after a start date is set, so a request never carries
                // only an end date.
                if (startTime.equals("")) {
                    Utils.myToast(getContext(), "请先选择开始时间");
                } else {
                    PickerUtils.showDateWheel(getActivity(), 0, 1, new OnDatePickedListener() {
                        @Override
                        public void onDatePicked(int year, int month, int day) {
                            tv_end_time.setText(Utils.getDate(year, month, day));
                            endTime = Utils.getDateTime2(year, month, day, 23, 59, 59);
                            pageNum = 1;
                            getData(false, 0);
                        }
                    });
                }
                break;
            case R.id.ll_project_name:
                // Opens the project chooser with flag 8. Transitions are set to 0 so it appears
                // without animation.
                startActivity(new Intent(getContext(), ProjectNameActivity.class).putExtra("flag", 8));
                getActivity().overridePendingTransition(0, 0);
                break;
        }
    }

    public abstract class RefreshListener {
        public abstract void refresh(String name, String id);
    }
}
