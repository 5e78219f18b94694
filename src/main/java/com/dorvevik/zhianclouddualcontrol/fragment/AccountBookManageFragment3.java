/*
 * A paged, filterable list of records fetched from the server through PostGetStandingBook, with an
 * optional date range and project name as filters. Filter state sits in fields shared by the click
 * handlers, the pull-to-refresh and load-more listeners and the project-name hook. Every change
 * resets to page 1 and calls getData, which copies the fields into the request. The response
 * callback either replaces or appends to the list the adapter shows. Tapping an unread item opens
 * its detail screen and posts a read mark, which triggers a reload on success.
 */
package com.dorvevik.zhianclouddualcontrol.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.ProjectNameActivity;
import com.dorvevik.zhianclouddualcontrol.activity.TaiZhangZhengGaiActivity;
import com.dorvevik.zhianclouddualcontrol.adapter.AccountBookManageAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseFragment;
import com.dorvevik.zhianclouddualcontrol.bean.BusinessReadSaveBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetStandingBookBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostBusinessReadsSave;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetStandingBook;
import com.dorvevik.zhianclouddualcontrol.utils.PickerUtils;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.dorvevik.zhianclouddualcontrol.view.XRecyclerViewAtViewPager2;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AccountBookManageFragment3 extends BaseFragment implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.ll_start_time)
    private LinearLayout ll_start_time;
    @BoundView(isClick = true, value = R.id.ll_end_time)
    private LinearLayout ll_end_time;
    @BoundView(isClick = true, value = R.id.ll_project_name)
    private LinearLayout ll_project_name;
    @BoundView(R.id.tv_start_time)
    private TextView tv_start_time;
    @BoundView(R.id.tv_end_time)
    private TextView tv_end_time;
    @BoundView(R.id.tv_project_name)
    private TextView tv_project_name;
    @BoundView(R.id.xRecyclerView)
    XRecyclerViewAtViewPager2 xRecyclerView;
    private AccountBookManageAdapter accountBookManageAdapter;
    /**
     * Taken from the "label" argument and handed only to the adapter; type is sent with every list
     * request.
     */
    private String args = "";
    private String type = "";
    private String startTime = "";
    private String endTime = "";
    private String projectName = "";
    /**
     * Displayed dates of the chosen start and end; an empty string means that side has not been
     * picked yet.
     */
    private String start = "";
    private String end = "";
    private int pageNum = 1;
    /**
     * Today's date in yyyy-MM-dd form, compared with start and end to detect a range covering only
     * today.
     */
    private String currentDate = "";
    private List<GetStandingBookBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Paging info from the last successful response; onLoadMore reads its hasNextPage and pageNum.
     */
    private GetStandingBookBean.DataBean dataBean;
    /**
     * Set to "1" only when start and end are both today, in which case the request is sent with
     * empty start and end times instead.
     */
    private String today = "";

    private PostGetStandingBook postGetStandingBook = new PostGetStandingBook(new AsyCallBack<GetStandingBookBean>() {
        @Override
        public void onSuccess(String toast, int tag, GetStandingBookBean getStandingBookBean) throws Exception {
            // The tag passed to execute decides the merge: 0 is a fresh first page that replaces
            // the list, 1 is a further page that is appended.
            if (getStandingBookBean.statusCode.equals("200")) {
                dataBean = getStandingBookBean.data;
                if (tag == 0) {
                    list.clear();
                }
                list.addAll(getStandingBookBean.data.list);
                accountBookManageAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onEnd(String toast, int tag) throws Exception {
            // Runs after a request ends, whatever the outcome, so both the load-more and refresh
            // indicators stop spinning.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });

    /**
     * Must run before the first getData, because onSuccess notifies the adapter created here and
     * the list it wraps is the one the callback fills.
     */
    private void initView(){
        Bundle bundle = getArguments();
        args = bundle.getString("label");
        type = bundle.getString("type");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        accountBookManageAdapter = new AccountBookManageAdapter(getContext(), list, args);
        xRecyclerView.setAdapter(accountBookManageAdapter);
        accountBookManageAdapter.setOnItemClickListener(new AccountBookManageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks on an empty list are ignored, so position is only used to index items
                // that exist.
                if (list.size() != 0){
                    startActivity(new Intent(getContext(), TaiZhangZhengGaiActivity.class).putExtra("data", (Serializable) list.get(position)));
                    //已读接口
                    if (list.get(position).isRead.equals("0")){
                        postBusinessReadsSave.businessId = list.get(position).businessId+"";
                        postBusinessReadsSave.execute();
                    }
                }
            }
        });
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh drops every filter, resets the labels to their placeholders and
                // reloads page 1 with tag 0 so the list is replaced.
                pageNum = 1;
                tv_start_time.setText("开始时间");
                tv_end_time.setText("结束时间");
                tv_project_name.setText("");
                startTime = "";
                projectName = "";
                endTime = "";
                today = "";
                getData(startTime, endTime, false, 0);
            }

            @Override
            public void onLoadMore() {
                if (dataBean != null && dataBean.hasNextPage) {
                    // The next page number comes from the server's last response, not from the
                    // local counter. For example, pageNum 2 in the response requests page 3.
                    pageNum = dataBean.pageNum + 1;
                    getData(startTime, endTime, false, 1);
                } else {
                    Utils.myToast(getContext(), "暂无更多数据");
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
        // Stored in a static field so code outside this fragment can hand in a picked project and
        // its id. The id is not used here.
        setProjectName = new SetProjectName() {
            @Override
            public void setName(String name, String id) {
                // This one name clears the project filter instead of being sent as a project name.
                if (name.equals("全部")){
                    tv_project_name.setText("");
                    projectName = "";
                }else {
                    tv_project_name.setText(name);
                    projectName = name;
                }
                pageNum = 1;
                getData(startTime, endTime, false, 0);
            }
        };
        // Computed once when the view is set up.
        currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    }

    /**
     * The label and type go into the argument bundle, which initView reads back.
     */
    public static AccountBookManageFragment3 newInstance(String label, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        bundle.putString("type", type);
        AccountBookManageFragment3 accountBookManageFragment3 = new AccountBookManageFragment3();
        accountBookManageFragment3.setArguments(bundle);
        return accountBookManageFragment3;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // First load: page 1 with tag 0, no dates and no project filter.
        getData(startTime, endTime, false, 0);
    }

    /**
     * The date parameters let the today shortcut send empty times. The project name, today flag,
     * page number and type come from the fields, so callers set those first.
     */
    private void getData(String startTime, String endTime, boolean showLoading, int tag) {
        postGetStandingBook.endTime = endTime;
        postGetStandingBook.today = today;
        postGetStandingBook.projectName = projectName;
        postGetStandingBook.startTime = startTime;
        postGetStandingBook.pageNum = pageNum;
        postGetStandingBook.type = type;
        postGetStandingBook.execute(showLoading, tag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_start_time:
                PickerUtils.showDateWheel(getActivity(), 0, 1, new OnDatePickedListener() {
                    @Override
                    public void onDatePicked(int year, int month, int day) {
                        // Records the displayed start date and a start-of-day timestamp. Nothing
                        // is fetched until an end date exists.
                        tv_start_time.setText(start = Utils.getDate(year, month, day));
                        startTime = Utils.getDateTime2(year, month, day, 0, 0, 0);
                        if (end.equals("")) {
                            Utils.myToast(getContext(), "请再选择结束时间");
                        } else {
                            pageNum = 1;
                            // A range of exactly today is sent as the today flag with empty times.
                            // Any other range sends both timestamps.
                            if (start.equals(end) && start.equals(currentDate)) {
                                today = "1";
                                getData("", "", false, 0);
                            } else {
                                today = "";
                                getData(startTime, endTime, false, 0);
                            }
                        }
                    }
                });
                break;
            case R.id.ll_end_time:
                // The end date can only be picked after a start date, so the fetch below always
                // has both ends of the range.
                if (start.equals("")) {
                    Utils.myToast(getContext(), "请先选择开始时间");
                } else {
                    PickerUtils.showDateWheel(getActivity(), 0, 1, new OnDatePickedListener() {
                        @Override
                        public void onDatePicked(int year, int month, int day) {
                            tv_end_time.setText(end = Utils.getDate(year, month, day));
                            // The end time is set to 23:59 so records from later in that day fall
                            // inside the range.
                            endTime = Utils.getDateTime2(year, month, day, 23, 59, 0);
                            pageNum = 1;
                            if (start.equals(end) && start.equals(currentDate)) {
                                today = "1";
                                getData("", "", false, 0);
                            } else {
                                today = "";
                                getData(startTime, endTime, false, 0);
                            }
                        }
                    });
                }
                break;
            case R.id.ll_project_name:
                startActivity(
                        new Intent(getContext(), ProjectNameActivity.class)
                                .putExtra("flag", 3));
                // Passing 0 for both animations opens the project picker without a transition
                // animation.
                getActivity().overridePendingTransition(0, 0);
                break;
        }
    }

    public static SetProjectName setProjectName;

    /**
     * Non-static inner class, so an instance can only be created inside an instance of this
     * fragment, as initView does.
     */
    public abstract class SetProjectName {
        public abstract void setName(String name, String id);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_account_book_manage;
    }

    private PostBusinessReadsSave postBusinessReadsSave = new PostBusinessReadsSave(new AsyCallBack<BusinessReadSaveBean>() {
        @Override
        public void onSuccess(String toast, int tag, BusinessReadSaveBean businessReadSaveBean) throws Exception {
            // Reloading from page 1 with tag 0 replaces the list, so items from later pages that
            // were loaded before are dropped.
            if (businessReadSaveBean.statusCode.equals("200")){
                pageNum = 1;
                getData(startTime, endTime, false, 0);
            }
        }
    });
}
