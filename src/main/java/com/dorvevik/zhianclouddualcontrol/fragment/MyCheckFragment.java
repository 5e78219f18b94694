/*
 * Shows a paged list from GetGetAllList that can be filtered by a start date, an end date and a
 * project name, with an image shown when the list is empty. One request object is reused; getData
 * copies the page, type and filters onto it before each execute. A 200 response replaces or
 * extends the list. Date pickers and the static refreshListener set filters and reload page 1.
 * Pull-to-refresh clears every filter. The list is built in initView, which onActivityCreated runs
 * before the first load.
 */
package com.dorvevik.zhianclouddualcontrol.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class MyCheckFragment extends BaseFragment implements View.OnClickListener {
    @BoundView(R.id.iv_no_data)
    private ImageView iv_no_data;
    @BoundView(R.id.recyclerView)
    private XRecyclerViewAtViewPager2 recyclerView;
    @BoundView(value = R.id.ll_start_time, isClick = true)
    private LinearLayout ll_start_time;
    @BoundView(value = R.id.ll_end_time, isClick = true)
    private LinearLayout ll_end_time;
    @BoundView(R.id.tv_start_time)
    private TextView tv_start_time;
    @BoundView(R.id.tv_end_time)
    private TextView tv_end_time;
    @BoundView(value = R.id.ll_project_name, isClick = true)
    private LinearLayout ll_project_name;
    @BoundView(R.id.tv_project_name)
    private TextView tv_project_name;
    private MyCheckAdapter myCheckAdapter;
    private int pageNum = 1;//当前页码
    /**
     * Request date bounds, empty when unset. A picked start gets 00:00:00 and a picked end gets
     * 23:59:59.
     */
    private String startTime = "";
    private String endTime = "";
    private GetAllListBean.DataBean dataBean;
    private String projectName = "";
    private String tab = "";//标签
    /**
     * Read from the "type" argument and sent as the request's type filter. Bundle.getInt makes it
     * 0 when absent.
     */
    private int leixing;
    private List<GetAllListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Reused for every load. getData overwrites its fields each time, so whatever filter values
     * are current when it runs are the ones sent.
     */
    private GetGetAllList getGetAllList = new GetGetAllList(new AsyCallBack<GetAllListBean>() {
        @Override
        public void onSuccess(String toast, int type, GetAllListBean getAllListBean) throws Exception {
            // Only a "200" status updates dataBean and the list. Otherwise the rows and the paging
            // state stay as they were.
            if (getAllListBean.statusCode.equals("200")) {
                dataBean = getAllListBean.data;
                // The first load, refresh and every filter change pass 0, which clears the list.
                // Load-more passes 1 and appends.
                if (type == 0) {
                    list.clear();
                }
                list.addAll(getAllListBean.data.list);
                // Checked after merging, so appending an empty page to rows already shown keeps
                // the image hidden. The image appears only when the list ends up empty.
                if (list.size() == 0) {
                    iv_no_data.setVisibility(View.VISIBLE);
                } else {
                    iv_no_data.setVisibility(View.GONE);
                }
                myCheckAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both animations are stopped after each request, whether or not it succeeded.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    /**
     * Static, so only the listener of the most recently created instance is reachable. Calling
     * refresh(name, id) applies or clears the project filter and reloads.
     */
    public static RefreshListener refreshListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        getData(false, 0);
        // Built after the first load is requested, and it replaces any listener left by an earlier
        // instance.
        refreshListener = new RefreshListener() {
            @Override
            public void refresh(String name, String id) {
                // "全部" clears the filter and its label. The id argument is not read.
                if (name.equals("全部")) {
                    tv_project_name.setText("");
                    projectName = "";
                } else {
                    tv_project_name.setText(name);
                    projectName = name;
                }
                // Any change of project name restarts from page 1 and replaces the rows.
                pageNum = 1;
                getData(false, 0);
            }
        };
    }

    /**
     * Copies page, type, dates and project name into the shared request right before executing, so
     * callers update those fields first.
     */
    private void getData(boolean b, final int ty) {
        getGetAllList.pageNum = pageNum;
        getGetAllList.type = leixing;
        getGetAllList.endTime = endTime;
        getGetAllList.startTime = startTime;
        getGetAllList.projectName = projectName;
        getGetAllList.execute(false, ty);
    }

    private void initView() {
        Bundle arguments = getArguments();
        tab = arguments.getString("tab");
        leixing = arguments.getInt("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps a reference to list, which is only modified in place.
        recyclerView.setAdapter(myCheckAdapter = new MyCheckAdapter(getContext(), list));
        myCheckAdapter.notifyDataSetChanged();
        //下拉上滑回调
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh also clears all three filters and restores the placeholder
                // labels, so it always reloads the unfiltered first page.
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
                if (dataBean != null && dataBean.hasNextPage) {
                    // The next page is one past the page the server reported. For example, pageNum
                    // 2 with hasNextPage true requests page 3 and appends it.
                    pageNum = dataBean.pageNum + 1;
                    getData(false, 1);
                } else {
                    Utils.myToast(getContext(), "暂无更多数据");
                    // No request is sent, so the spinner is stopped here.
                    recyclerView.loadMoreComplete();
                }
            }
        });
    }

    //创建接口回调
    public abstract class RefreshListener {
        public abstract void refresh(String name, String id);
    }

    /**
     * 创建FragmentView
     *
     * @param tab 标签
     */
    public static MyCheckFragment newInstance(String tab, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("tab", tab);
        bundle.putInt("type", type);
        MyCheckFragment fragment = new MyCheckFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_start_time:
                //开始时间
                PickerUtils.showDateWheel(getActivity(), 0, 1, new OnDatePickedListener() {
                    @Override
                    public void onDatePicked(int year, int month, int day) {
                        tv_start_time.setText(Utils.getDate(year, month, day));
                        // Picking only a start date does not reload; the query runs once an end
                        // date also exists. If an end date is already set, the list reloads page 1
                        // from this day's 00:00:00.
                        startTime = Utils.getDateTime2(year, month, day, 0, 0, 0);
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
                //结束时间
                if (startTime.equals("")) {
                    Utils.myToast(getContext(), "请先选择开始时间");
                } else {
                    PickerUtils.showDateWheel(getActivity(), 0, 1, new OnDatePickedListener() {
                        @Override
                        public void onDatePicked(int year, int month, int day) {
                            tv_end_time.setText(Utils.getDate(year, month, day));
                            // 23:59:59 makes the end day inclusive. Picking the same day for both
                            // bounds covers that whole day.
                            endTime = Utils.getDateTime2(year, month, day, 23, 59, 59);
                            pageNum = 1;
                            getData(false, 0);
                        }
                    });
                }
                break;
            case R.id.ll_project_name:
                //项目名称
                startActivity(new Intent(getContext(), ProjectNameActivity.class).putExtra("flag", 7));
                getActivity().overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_my_check;
    }
}
