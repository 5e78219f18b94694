/*
 * Shows a paged list of records fetched through PostGetStandingBook, filtered by an optional date
 * range and project name. initView wires the adapter to the shared list and sets up
 * pull-to-refresh and load-more. getData copies the current filter fields onto the reused request
 * before each execute, and the response either replaces the list (type 0) or appends to it (type
 * 1). Tapping an unread record opens its detail screen, posts a read mark, and reloads page 1 once
 * that call succeeds. The static setProjectName hook lets other code push a project choice into
 * this fragment and trigger a reload.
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
import com.dorvevik.zhianclouddualcontrol.activity.TaiZhangNotifyActivity;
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

public class AccountBookManageFragment2 extends BaseFragment implements View.OnClickListener {
    /**
     * Static, so it holds only the callback assigned by the most recent initView call, bound to
     * that fragment instance.
     */
    public static SetProjectName setProjectName;
    @BoundView(R.id.xRecyclerView)
    XRecyclerViewAtViewPager2 xRecyclerView;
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
    private String args = "";
    private String type = "";
    private AccountBookManageAdapter accountBookManageAdapter;

    /**
     * A non-static inner class, so each implementation is tied to an enclosing fragment instance,
     * as the anonymous one in initView is.
     */
    public abstract class SetProjectName {
        public abstract void setName(String title, String id);
    }

    private GetStandingBookBean.DataBean dataBean;
    private String startTime = "";
    private String endTime = "";
    private String projectName = "";
    /**
     * start and end keep the displayed picker dates, which are compared with str for the today
     * check and gate the end picker, while startTime and endTime keep the datetime strings
     * actually sent.
     */
    private String start = "";
    private String end = "";
    /**
     * Page sent with the next request: reset to 1 for any new query, or set to the server's
     * pageNum plus one on load-more.
     */
    private int pageNum = 1;
    /**
     * Set once in initView as yyyy-MM-dd and compared with start and end to detect a range
     * covering only today.
     */
    private String str = "";//当前时间
    private List<GetStandingBookBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * "1" marks a today-only query, which getData sends with empty start and end times.
     */
    private String today = "";
    private PostGetStandingBook postGetStandingBook = new PostGetStandingBook(new AsyCallBack<GetStandingBookBean>() {
        @Override
        public void onSuccess(String toast, int type, GetStandingBookBean getStandingBookBean) throws Exception {
            // The type here is the second argument given to execute: 0 replaces the list contents,
            // 1 appends the new page.
            if (getStandingBookBean.statusCode.equals("200")) {
                dataBean = getStandingBookBean.data;
                if (type == 0) {
                    list.clear();
                }
                list.addAll(getStandingBookBean.data.list);
                accountBookManageAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Stops both the load-more and the refresh indicators, since either kind of request
            // can end here.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });


    private void initView() {
        // Arguments come from newInstance; getArguments returns null if the fragment was created
        // any other way, and this line would then throw.
        args = getArguments().getString("label");
        type = getArguments().getString("type");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        accountBookManageAdapter = new AccountBookManageAdapter(getContext(), list, args);
        xRecyclerView.setAdapter(accountBookManageAdapter);
        accountBookManageAdapter.setOnItemClickListener(new AccountBookManageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against a click arriving while the list is empty.
                if (list.size() != 0) {
                    startActivity(new Intent(getContext(), TaiZhangNotifyActivity.class).putExtra("data", (Serializable) list.get(position)));
                    // An isRead of "0" triggers the read-mark request, and its success handler
                    // reloads page 1 so the item's status is refreshed.
                    if (list.get(position).isRead.equals("0")) {
                        postBusinessReadsSave.businessId = list.get(position).businessId + "";
                        postBusinessReadsSave.execute();
                    }
                }
            }
        });
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears every filter and its label, then reloads page 1 with type
                // 0 so the list is replaced.
                pageNum = 1;
                tv_start_time.setText("开始时间");
                tv_end_time.setText("结束时间");
                tv_project_name.setText("");
                projectName = "";
                startTime = "";
                endTime = "";
                today = "";
                getData(startTime, endTime, false, 0);
            }

            @Override
            public void onLoadMore() {
                // dataBean is the last successful response and is null before the first one
                // arrives, so load-more only continues while the server reports another page.
                if (dataBean != null && dataBean.hasNextPage) {
                    pageNum = dataBean.pageNum + 1;
                    getData(startTime, endTime, false, 1);
                } else {
                    Utils.myToast(getContext(), "暂无更多数据");
                    xRecyclerView.loadMoreComplete();
                }
            }
        });

        setProjectName = new SetProjectName() {
            @Override
            public void setName(String title, String id) {
                // The "全部" (all) choice clears the project filter rather than sending it as a
                // name.
                if (title.equals("全部")) {
                    tv_project_name.setText("");
                    projectName = "";
                } else {
                    tv_project_name.setText(title);
                    projectName = title;
                }
                pageNum = 1;
                getData(startTime, endTime, false, 0);
            }
        };
        // Uses the device's default locale for the yyyy-MM-dd pattern.
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = new Date(System.currentTimeMillis());
        str = date.format(date1);
    }

    /**
     * label is passed to the adapter, while type is sent as the request's type field in every
     * getData call.
     */
    public static AccountBookManageFragment2 newInstance(String args, String business) {
        Bundle bundle = new Bundle();
        bundle.putString("label", args);
        bundle.putString("type", business);
        AccountBookManageFragment2 fragment = new AccountBookManageFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // First load, with every filter empty.
        getData(startTime, endTime, false, 0);
    }

    /**
     * The int parameter type shadows the field, so the request uses this.type and the parameter
     * only selects replace or append in the callback.
     */
    private void getData(String startTime, String endTime, boolean isFrist, int type) {
        postGetStandingBook.endTime = endTime;
        postGetStandingBook.today = today;
        postGetStandingBook.projectName = projectName;
        postGetStandingBook.startTime = startTime;
        postGetStandingBook.pageNum = pageNum;
        postGetStandingBook.type = this.type;
        postGetStandingBook.execute(isFrist, type);
    }

    private PostBusinessReadsSave postBusinessReadsSave = new PostBusinessReadsSave(new AsyCallBack<BusinessReadSaveBean>() {
        @Override
        public void onSuccess(String toast, int type, BusinessReadSaveBean businessReadSaveBean) throws Exception {
            if (businessReadSaveBean.statusCode.equals("200")) {
                pageNum = 1;
                getData(startTime, endTime, false, 0);
            }
        }
    });

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_start_time) {//开始时间
            PickerUtils.showDateWheel(getActivity(), 0, 1, new OnDatePickedListener() {
                @Override
                public void onDatePicked(int year, int month, int day) {
                    // A start pick records the display date and a midnight start time, but it only
                    // queries once an end date also exists.
                    tv_start_time.setText(start = Utils.getDate(year, month, day));
                    startTime = Utils.getDateTime2(year, month, day, 0, 0, 0);
                    if (end.equals(""))
                        Utils.myToast(getContext(), "请再选择结束时间");
                    else {
                        pageNum = 1;
                        // If the start and end dates both equal today's str, the query sends
                        // today="1" with empty times instead of the range; otherwise it clears
                        // today and sends the range.
                        if (start.equals(end) && start.equals(str)) {
                            today = "1";
                            getData("", "", false, 0);
                        } else {
                            today = "";
                            getData(startTime, endTime, false, 0);
                        }
                    }
                }
            });
        } else if (id == R.id.ll_end_time) {//结束时间
            // The end date can only be picked after a start date.
            if (start.equals(""))
                Utils.myToast(getContext(), "请先选择开始时间");
            else {
                PickerUtils.showDateWheel(getActivity(), 0, 1, new OnDatePickedListener() {
                    @Override
                    public void onDatePicked(int year, int month, int day) {
                        tv_end_time.setText(end = Utils.getDate(year, month, day));
                        // The end time is 23:59:00 so the whole end day falls inside the range.
                        endTime = Utils.getDateTime2(year, month, day, 23, 59, 0);
                        pageNum = 1;
                        if (start.equals(end) && start.equals(str)) {
                            today = "1";
                            getData("", "", false, 0);
                        } else {
                            today = "";
                            getData(startTime, endTime, false, 0);
                        }
                    }
                });
            }
        } else if (id == R.id.ll_project_name) {//项目名称
            // Opens the project picker with flag 2, and overridePendingTransition(0, 0) suppresses
            // the transition animation.
            startActivity(new Intent(getContext(), ProjectNameActivity.class).putExtra("flag", 2));
            getActivity().overridePendingTransition(0, 0);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_account_book_manage;
    }
}
