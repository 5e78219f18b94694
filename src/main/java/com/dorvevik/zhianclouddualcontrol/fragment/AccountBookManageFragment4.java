/*
 * Shows a paged list of standing-book records for one type, filtered by a start/end date range and
 * a project name, and fetched through PostGetStandingBook into the shared list that the adapter
 * displays. The filter values (startTime, endTime, today, projectName, pageNum) live in fields,
 * and getData copies them onto the request before each execute. Every filter change resets pageNum
 * to 1 and requests with load type 0, so the success callback clears the list before appending.
 * Load-more sends load type 1 and appends instead. Tapping an unread item opens its detail screen
 * and posts a read-mark, and a successful read-mark reloads the first page with the current
 * filters.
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
import com.dorvevik.zhianclouddualcontrol.activity.TaiZhangFuHeActivity;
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

public class AccountBookManageFragment4 extends BaseFragment implements View.OnClickListener {

    @BoundView(R.id.xRecyclerView)
    XRecyclerViewAtViewPager2 xRecyclerView;
    @BoundView(R.id.tv_end_time)
    private TextView tv_end_time;
    @BoundView(R.id.tv_project_name)
    private TextView tv_project_name;
    @BoundView(R.id.tv_start_time)
    private TextView tv_start_time;
    @BoundView(value = R.id.ll_end_time, isClick = true)
    private LinearLayout ll_end_time;
    @BoundView(value = R.id.ll_project_name, isClick = true)
    private LinearLayout ll_project_name;
    @BoundView(value = R.id.ll_start_time, isClick = true)
    private LinearLayout ll_start_time;
    private AccountBookManageAdapter accountBookManageAdapter;
    /**
     * Paging metadata from the last successful response; onLoadMore reads hasNextPage and pageNum
     * from it, and while it is still null load-more only shows the no-more-data toast.
     */
    private GetStandingBookBean.DataBean dataBean;
    private String args = "";
    private String type = "";
    /**
     * startTime and endTime are the full date-time strings sent to the server, while start and end
     * hold the display dates that are compared with todayDate and with each other.
     */
    private String startTime = "", endTime = "", projectName = "", start = "", end = "";
    private int pageNum = 1;
    /**
     * Set once in initView as yyyy-MM-dd and compared by plain string equality with start and end.
     */
    private String todayDate = "";
    private List<GetStandingBookBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Sent with every request; it becomes "1" only when start and end are both today's date, and
     * is cleared otherwise and on refresh.
     */
    private String today = "";

    /**
     * Both arguments are read back in initView: label goes to the adapter and type is sent with
     * every request.
     */
    public static AccountBookManageFragment4 newInstance(String label, String type) {
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putString("type", type);
        AccountBookManageFragment4 fragment = new AccountBookManageFragment4();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static hook assigned in initView, so it is null until a fragment has run initView and then
     * points at the callback of the most recent instance.
     */
    public static SetProjectName setProjectName;

    private PostGetStandingBook postGetStandingBook = new PostGetStandingBook(new AsyCallBack<GetStandingBookBean>() {
        @Override
        public void onSuccess(String toast, int type, GetStandingBookBean response) throws Exception {
            if (response.statusCode.equals("200")) {
                dataBean = response.data;
                // This type is the callback's int parameter and shadows the field; it is compared
                // with the 0 that getData passes for fresh queries, which replace the list, while
                // load-more's 1 appends.
                if (type == 0) {
                    list.clear();
                }
                list.addAll(response.data.list);
                // The adapter was built with this same list object, so changing the list in place
                // and notifying is enough to redraw it.
                accountBookManageAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both stop calls are made whatever started the request, so the refresh and load-more
            // indicators never stay spinning after a request ends.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });
    private PostBusinessReadsSave postBusinessReadsSave = new PostBusinessReadsSave(new AsyCallBack<BusinessReadSaveBean>() {
        @Override
        public void onSuccess(String toast, int type, BusinessReadSaveBean response) throws Exception {
            if (response.statusCode.equals("200")) {
                // Reloads page 1 with the current filters so the list shows the item's new read
                // state.
                pageNum = 1;
                getData(startTime, endTime, false, 0);
            }
        }
    });

    @Override
    protected int layoutId() {
        return R.layout.fragment_account_book_manage;
    }

    private void initView() {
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
                if (list.size() != 0) {
                    startActivity(new Intent(getContext(), TaiZhangFuHeActivity.class).putExtra("data", (Serializable) list.get(position)));
                    // Only items whose isRead is "0" post a read-mark; the detail screen opens
                    // either way.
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
                // Pull-to-refresh drops every filter and resets the visible labels before loading
                // page 1.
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
                if (dataBean != null && dataBean.hasNextPage) {
                    // If the last response had pageNum 2 and hasNextPage true, this requests page
                    // 3 with load type 1, so the results are appended.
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
                // Choosing "全部" clears the project filter instead of sending it as a name.
                if (name.equals("全部")) {
                    tv_project_name.setText("");
                    projectName = "";
                } else {
                    tv_project_name.setText(name);
                    projectName = name;
                }
                // The id argument is not used; only the name filters the list.
                pageNum = 1;
                getData(startTime, endTime, false, 0);
            }
        };

        // Computed when the view is set up, so the today check compares against the date on which
        // the fragment was created.
        todayDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    }

    public abstract class SetProjectName {
        public abstract void setName(String name, String id);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        getData(startTime,endTime,false,0);
    }

    /**
     * startTime and endTime come from the parameters, so callers can send empty dates, while the
     * other request fields always come from fragment state.
     */
    private void getData(String startTime, String endTime, boolean flag, int loadType) {
        postGetStandingBook.endTime = endTime;
        postGetStandingBook.today = today;
        postGetStandingBook.projectName = projectName;
        postGetStandingBook.startTime = startTime;
        postGetStandingBook.pageNum = pageNum;
        postGetStandingBook.type = type;
        postGetStandingBook.execute(flag, loadType);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:
                PickerUtils.showDateWheel(getActivity(), 0, 1, new OnDatePickedListener() {
                    @Override
                    public void onDatePicked(int year, int month, int day) {
                        // Stores the display date and a midnight timestamp; no request is made
                        // until an end date also exists.
                        tv_start_time.setText(start = Utils.getDate(year, month, day));/*开始时间*/
                        startTime = Utils.getDateTime2(year, month, day, 0, 0, 0);
                        if (end.equals("")) {
                            Utils.myToast(getContext(), "请再选择结束时间");
                        } else {
                            pageNum = 1;
                            // When start and end are both today, today is set to "1" and empty
                            // date strings are sent, so the request relies on the flag rather than
                            // a range.
                            if (start.equals(end) && start.equals(todayDate)) {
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
                // The end picker opens only after a start date exists, so start is never empty
                // when the end handler compares the dates.
                if (start.equals("")) {
                    Utils.myToast(getContext(), "请先选择开始时间");
                } else {
                    PickerUtils.showDateWheel(getActivity(), 0, 1, new OnDatePickedListener() {
                        @Override
                        public void onDatePicked(int year, int month, int day) {
                            tv_end_time.setText(end = Utils.getDate(year, month, day));/*结束时间*/
                            // The end time is 23:59:00 of the chosen day, so the range covers that
                            // whole day down to the minute.
                            endTime = Utils.getDateTime2(year, month, day, 23, 59, 0);
                            pageNum = 1;
                            if (start.equals(end) && start.equals(todayDate)) {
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
                // Opens the project picker with flag 4; the chosen name comes back through
                // setProjectName.
                startActivity(new Intent(getContext(), ProjectNameActivity.class).putExtra("flag", 4));
                getActivity().overridePendingTransition(0, 0); //APP的跳转效果
                break;
        }
    }
}
