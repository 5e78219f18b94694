/*
 * Lists standing-book records in a pull-to-refresh, paged list that can be filtered by project
 * name and date range, and opens a record's detail screen when it is tapped. getData copies the
 * filter fields and page number onto one shared PostGetStandingBook request. That request's
 * callback either replaces the list or appends to it, then notifies the adapter. The date pickers,
 * the project-name hook and pull-to-refresh each set pageNum to 1 before they query. Tapping an
 * unread record also posts a read-save request, and its success reloads page one.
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
import com.dorvevik.zhianclouddualcontrol.activity.TaiZhangCompleteActivity;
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

public class AccountBookManageFragment5 extends BaseFragment implements View.OnClickListener {

    private String args = "";
    @BoundView(R.id.xRecyclerView)
    XRecyclerViewAtViewPager2 xRecyclerView;
    @BoundView(isClick = true, value = R.id.ll_project_name)
    private LinearLayout ll_project_name;
    @BoundView(isClick = true, value = R.id.ll_start_time)
    private LinearLayout ll_start_time;
    @BoundView(isClick = true, value = R.id.ll_end_time)
    private LinearLayout ll_end_time;
    private AccountBookManageAdapter accountBookManageAdapter;
    @BoundView(R.id.tv_start_time)
    private TextView tv_start_time;
    @BoundView(R.id.tv_end_time)
    private TextView tv_end_time;
    @BoundView(R.id.tv_project_name)
    private TextView tv_project_name;
    /**
     * Page info from the last "200" response, which onLoadMore reads. It stays null until the
     * first success, so load-more shows the no-more-data toast until then.
     */
    private GetStandingBookBean.DataBean dataBean;
    /**
     * Type argument from newInstance, sent unchanged with every list request.
     */
    private String type = "";
    /**
     * startTime is the picked day at 00:00:00 and endTime is the picked day at 23:59:00, so the
     * range covers the whole final day.
     */
    private String startTime = "";
    private String endTime = "";
    private String projectName = "";
    /**
     * Picked day strings, used to require a start before an end and to detect the today-only case.
     */
    private String start = "", end = "";
    private int pageNum = 1;
    /**
     * Current date as yyyy-MM-dd. It is set once in initView and keeps the day the view was
     * created.
     */
    private String nowDate = "";
    private List<GetStandingBookBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Static hook for receiving a chosen project name. Each initView replaces it with one bound to
     * that fragment, so only the most recently initialized instance reacts.
     */
    public static SetProjectName setProjectName;
    /**
     * Set to "1" when start and end are both the current day. It is sent as the today field, and
     * the time range is then sent empty.
     */
    private String today = "";

    private void initView() {
        // The arguments must come from newInstance; without them bundle is null and this line
        // throws.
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
                if (list.size() != 0){
                    startActivity(new Intent(getContext(), TaiZhangCompleteActivity.class)
                            .putExtra("data", (Serializable) list.get(position)));
                    // Only records whose isRead is "0" trigger the read-save post. The detail
                    // screen starts first, and the post's success reloads page one.
                    if (list.get(position).isRead.equals("0")){
                        postBusinessReadsSave.businessId = list.get(position).businessId + "";
                        postBusinessReadsSave.execute();
                    }
                }

            }
        });
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh drops every filter (labels, times, today and project name) and requests
                // page 1 with loadingMore 0, so the list is replaced.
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
                // Example: if the last response reported pageNum 2 with hasNextPage true, page 3
                // is requested with loadingMore 1 and appended. Otherwise the footer is stopped
                // here, because no request will reach onEnd.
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
            public void setName(String str, String id) {
                // Choosing "全部" clears the project filter and sends an empty name; any other
                // string filters by that name.
                if (str.equals("全部")) {
                    tv_project_name.setText("");
                    projectName = "";
                } else {
                    tv_project_name.setText(str);
                    projectName = str;
                }
                pageNum = 1;
                getData(startTime, endTime, false, 0);
            }
        };
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        nowDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    public static AccountBookManageFragment5 newInstance(String args, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("label", args);
        bundle.putString("type", type);
        AccountBookManageFragment5 fragment = new AccountBookManageFragment5();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before the first getData, because the request callback notifies the
        // adapter that initView creates.
        initView();
        getData(startTime, endTime, false, 0);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_account_book_manage;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:
                PickerUtils.showDateWheel(getActivity(), 0, 1, new OnDatePickedListener() {
                    @Override
                    public void onDatePicked(int year, int month, int day) {
                        // Picking a start stores the date and its 00:00:00 time. No query runs
                        // until an end has also been chosen.
                        start = Utils.getDate(year, month, day);
                        tv_start_time.setText(start);
                        startTime = Utils.getDateTime2(year, month, day, 0, 0, 0);
                        if (end.equals("")) {
                            Utils.myToast(getContext(), "请再选择结束时间");
                        } else {
                            pageNum = 1;
                            // When both picked days equal nowDate, today becomes "1" and empty
                            // times are sent. Otherwise today is cleared and the stored range is
                            // sent. The end-time handler applies the same rule.
                            if (start.equals(end) && start.equals(nowDate)) {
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
                // An end can only be picked after a start, judged by the start display string.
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
                            if (start.equals(end) && start.equals(nowDate)) {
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
                // Passes flag 5 to the project list screen, and overridePendingTransition(0, 0)
                // turns off the switch animation.
                startActivity(new Intent(getContext(), ProjectNameActivity.class).putExtra("flag", 5));
                getActivity().overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * One request object shared by every query; each getData overwrites its fields before execute.
     */
    private PostGetStandingBook postGetStandingBook = new PostGetStandingBook(new AsyCallBack<GetStandingBookBean>() {
        @Override
        public void onSuccess(String toast, int type, GetStandingBookBean getStandingBookBean) throws Exception {
            // Only a "200" status updates dataBean and the list. The type parameter shadows the
            // field: 0 clears the list so the new page replaces it, and any other value appends.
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
            // Stops both the footer and the header, whichever one started the call, including
            // after a non-200 reply.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });

    /**
     * The times come in as arguments so the today case can send empty times while the picked range
     * stays stored. today, projectName, pageNum and type are read from fields.
     */
    private void getData(String startTime, String endTime, boolean isShow, int loadingMore) {
        postGetStandingBook.endTime = endTime;
        postGetStandingBook.today = today;
        postGetStandingBook.projectName = this.projectName;
        postGetStandingBook.startTime = startTime;
        postGetStandingBook.pageNum = pageNum;
        postGetStandingBook.type = type;
        postGetStandingBook.execute(isShow, loadingMore);
    }

    /**
     * Marks one record read by businessId. A "200" reply reloads page one with the current
     * filters, replacing the list.
     */
    private PostBusinessReadsSave postBusinessReadsSave = new PostBusinessReadsSave(new AsyCallBack<BusinessReadSaveBean>() {
        @Override
        public void onSuccess(String toast, int type, BusinessReadSaveBean businessReadSaveBean) throws Exception {
            if (businessReadSaveBean.statusCode.equals("200")){
                pageNum = 1;
                getData(startTime, endTime, false, 0);
            }
        }
    });

    public abstract class SetProjectName{
        public abstract void setName(String str, String id);
    }

}
