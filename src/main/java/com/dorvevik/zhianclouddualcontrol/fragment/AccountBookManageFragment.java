/*
 * Lists standing-book records in a paged pull-to-refresh list, filtered by a date range, a
 * today-only flag and a project name. Every load goes through getData, which copies the current
 * pageNum, startTime, endTime, today and projectName fields into one reused PostGetStandingBook
 * request. That request's callback replaces the list for load type 0 and appends to it for type 1.
 * The date pickers, the refresh and load-more listeners, the project-name callback and the
 * mark-as-read request all change those shared fields first and then call getData.
 */
package com.dorvevik.zhianclouddualcontrol.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.ProjectNameActivity;
import com.dorvevik.zhianclouddualcontrol.activity.TaiZhangShangBaoActivity;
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

public class AccountBookManageFragment extends BaseFragment implements View.OnClickListener {

    @BoundView(R.id.xRecyclerView)
    XRecyclerViewAtViewPager2 xRecyclerView;
    @BoundView(isClick = true, value = R.id.ll_start_time)
    private LinearLayout ll_start_time;
    @BoundView(isClick = true, value = R.id.ll_end_time)
    private LinearLayout ll_end_time;
    @BoundView(R.id.tv_start_time)
    private TextView tv_start_time;
    @BoundView(R.id.tv_end_time)
    private TextView tv_end_time;
    @BoundView(isClick = true, value = R.id.ll_project_name)
    private LinearLayout ll_project_name;
    @BoundView(R.id.tv_project_name)
    private TextView tv_project_name;
    private AccountBookManageAdapter accountBookManageAdapter;
    /**
     * Holds the "label" argument and is passed on to the adapter; type holds the "type" argument
     * and is sent with every request.
     */
    private String args = "";
    private String type = "";
    private String startTime = "";
    private String endTime = "";
    private String projectName = "";
    /**
     * start and end hold the picked dates as display text, used to check that a start was chosen
     * and whether the range is today; startTime and endTime are the timestamps actually sent.
     */
    private String start = "";
    private String end = "";
    /**
     * The page to request next; it is reset to 1 before every reload and set from the last
     * response's page number on load-more.
     */
    private int pageNum = 1;
    /**
     * Today's date in yyyy-MM-dd form, fixed when initView runs and compared against start and
     * end.
     */
    private String str = "";
    /**
     * The last successful response page, read by onLoadMore for hasNextPage and pageNum; it is
     * null until the first load succeeds.
     */
    private GetStandingBookBean.DataBean dataBean;
    private List<GetStandingBookBean.DataBean.ListBean> list = new ArrayList<>();
    private String today = "";
    /**
     * Static so code outside this fragment can reach it; each initView overwrites it, so it points
     * to the callback of whichever instance was initialized last.
     */
    public static SetProjectName setProjectName;

    public static AccountBookManageFragment newInstance(String label, String type) {
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putString("type", type);
        AccountBookManageFragment fragment = new AccountBookManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_account_book_manage;
    }

    private void initView() {
        Bundle bundle = getArguments();
        args = bundle.getString("label");
        type = bundle.getString("type");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        accountBookManageAdapter = new AccountBookManageAdapter(getContext(), list, args);
        xRecyclerView.setAdapter(accountBookManageAdapter);
        accountBookManageAdapter.setOnItemClickListener(new AccountBookManageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens the record detail, and for a record still marked unread ("0") also tells
                // the server it was read, whose success reloads page 1.
                if (list.size() != 0) {
                    startActivity(new Intent(getContext(), TaiZhangShangBaoActivity.class)
                            .putExtra("data", (Serializable) list.get(position)));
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
                // Refresh clears the date, today and project filters along with their labels, then
                // reloads page 1 with no filter.
                pageNum = 1;
                tv_start_time.setText("开始时间");
                tv_end_time.setText("结束时间");
                tv_project_name.setText("");
                startTime = "";
                endTime = "";
                today = "";
                projectName = "";
                getData(startTime, endTime, false, 0);
            }

            @Override
            public void onLoadMore() {
                // For example, if the last response was page 2 with hasNextPage true, page 3 is
                // requested with type 1 so it is appended; otherwise the footer is stopped and a
                // no-more-data toast is shown.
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
            public void setName(String name, String id) {
                // Choosing "全部" removes the project filter by sending an empty name; any other
                // name filters by that name, and the list reloads from page 1.
                if (name.equals("全部")) {
                    tv_project_name.setText("");
                    projectName = "";
                } else {
                    tv_project_name.setText(name);
                    projectName = name;
                }
                pageNum = 1;
                getData(startTime, endTime, false, 0);
            }
        };
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        str = simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView reads the arguments and creates the adapter that getData's callback updates, so
        // it must run before the first load.
        initView();
        getData(startTime, endTime, false, 0);
    }

    public abstract class SetProjectName {
        public abstract void setName(String name, String id);
    }

    private PostGetStandingBook postGetStandingBook = new PostGetStandingBook(new AsyCallBack<GetStandingBookBean>() {
        @Override
        public void onSuccess(String toast, int type, GetStandingBookBean getStandingBookBean) throws Exception {
            // A response with any statusCode other than "200" leaves the list and dataBean
            // unchanged.
            if (getStandingBookBean.statusCode.equals("200")) {
                dataBean = getStandingBookBean.data;
                // Type 0 is a fresh load that replaces the list; load-more passes 1 so the new
                // records are appended.
                if (type == 0) {
                    list.clear();
                }
                list.addAll(getStandingBookBean.data.list);
                accountBookManageAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Called for both refresh and load-more requests, so both spinners stop whichever one
            // started the load.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });

    /**
     * ks and js are passed apart from the fields so the today case can send empty times while
     * startTime and endTime keep their values. this.type is the fragment's argument, while the int
     * type is the load mode handed to execute.
     */
    private void getData(String ks, String js, boolean isDialog, int type) {
        postGetStandingBook.endTime = js;
        postGetStandingBook.today = today;
        postGetStandingBook.projectName = projectName;
        postGetStandingBook.startTime = ks;
        postGetStandingBook.pageNum = pageNum;
        postGetStandingBook.type = this.type;
        postGetStandingBook.execute(isDialog, type);
    }

    private PostBusinessReadsSave postBusinessReadsSave = new PostBusinessReadsSave(new AsyCallBack<BusinessReadSaveBean>() {
        @Override
        public void onSuccess(String toast, int type, BusinessReadSaveBean businessReadSaveBean) throws Exception {
            // After a record is marked read, the list reloads from page 1 with the current
            // filters, replacing any pages already loaded.
            if (businessReadSaveBean.statusCode.equals("200")) {
                pageNum = 1;
                getData(startTime, endTime, false, 0);
            }
        }
    });

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:
                PickerUtils.showDateWheel(getActivity(), 0, 1, new OnDatePickedListener() {
                    @Override
                    public void onDatePicked(int year, int month, int day) {
                        start = Utils.getDate(year, month, day);
                        tv_start_time.setText(start);
                        // The start time is midnight of the picked day and the end time is
                        // 23:59:00, so a single-day range covers the whole day to the minute.
                        startTime = Utils.getDateTime2(year, month, day, 0, 0, 0);
                        // The list is only queried once an end date also exists; otherwise the
                        // user is asked to pick the end date.
                        if (end.equals("")) {
                            Utils.myToast(getContext(), "请再选择结束时间");
                        } else {
                            pageNum = 1;
                            // When both picked dates equal today's date, today is sent as "1" with
                            // empty start and end times instead of the range; any other range
                            // clears the flag and sends the timestamps.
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
                break;
            case R.id.ll_end_time:
                // The end picker stays blocked until a start date has been picked.
                if (start.equals("")) {
                    Utils.myToast(getContext(), "请先选择开始时间");
                } else {
                    PickerUtils.showDateWheel(getActivity(), 0, 1, new OnDatePickedListener() {
                        @Override
                        public void onDatePicked(int year, int month, int day) {
                            end = Utils.getDate(year, month, day);
                            tv_end_time.setText(end);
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
                break;
            case R.id.ll_project_name:
                // Opens the project chooser with flag 1; passing 0 to overridePendingTransition
                // switches off the opening animation.
                startActivity(new Intent(getContext(), ProjectNameActivity.class).putExtra("flag", 1));
                getActivity().overridePendingTransition(0, 0);
                break;
        }
    }
}
