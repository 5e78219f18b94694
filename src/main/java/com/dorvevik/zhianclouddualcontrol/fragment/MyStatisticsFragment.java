/*
 * Shows hazard statistics with pull-to-refresh: hazard counts with a pie chart, and a per-unit
 * risk list. getData sends PostGetMyCount and then PostGetProjectRiskCount. The first callback
 * fills the count text views, builds a new two-row adapter for recyclerView and redraws the pie.
 * The second callback refills the riskCountBean list that recyclerView2's adapter already holds.
 * initView must run before getData, because the risk callback notifies statisticUnitAdapter, and
 * initView is where that adapter is created.
 */
package com.dorvevik.zhianclouddualcontrol.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.StatisticDangerAdapter;
import com.dorvevik.zhianclouddualcontrol.adapter.StatisticUnitAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseFragment;
import com.dorvevik.zhianclouddualcontrol.bean.GetMyCountBean;
import com.dorvevik.zhianclouddualcontrol.bean.MyTongJiDangerBean;
import com.dorvevik.zhianclouddualcontrol.bean.ProjectRiskCountBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetMyCount;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetProjectRiskCount;
import com.dorvevik.zhianclouddualcontrol.view.PieChartView;

import java.util.ArrayList;
import java.util.List;

public class MyStatisticsFragment extends BaseFragment {
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    @BoundView(R.id.recyclerView2)
    private RecyclerView recyclerView2;

    @BoundView(R.id.tv_danger_count)
    private TextView tv_danger_count;
    @BoundView(R.id.tv_pass_count)
    private TextView tv_pass_count;

    @BoundView(R.id.tv_total_count)
    private TextView tv_total_count;
    @BoundView(R.id.tv_change_count)
    private TextView tv_change_count;
    @BoundView(R.id.tv_no_change_count)
    private TextView tv_no_change_count;

    @BoundView(R.id.pie_chart)
    private PieChartView pieChartView;
    @BoundView(R.id.swipeRefreshLayout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @BoundView(R.id.nestedScrollView)
    private NestedScrollView nestedScrollView;

    @BoundView(R.id.ll)
    private LinearLayout ll;

    private StatisticUnitAdapter statisticUnitAdapter;
    private StatisticDangerAdapter statisticDangerAdapter;

    /**
     * Sent as the risk request's status; getData copies it into the request before each execute.
     */
    private String status = "0";
    /**
     * initView hands this same list object to StatisticUnitAdapter, and the risk callback refills
     * it in place. It must not be reassigned, or the adapter would keep showing the old list.
     */
    private List<ProjectRiskCountBean.DataBean> riskCountBean = new ArrayList<>();

    public static MyStatisticsFragment newInstance(String label) {
        Bundle bundle = new Bundle();
        // The label goes into the arguments bundle, which Android restores with the fragment when
        // it is recreated.
        bundle.putString("label", label);

        MyStatisticsFragment fragment = new MyStatisticsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        getData();
    }

    private void getData() {
        postGetMyCount.execute(false);
        postGetProjectRiskCount.status = status;
        postGetProjectRiskCount.execute(false);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(LinearLayout.VERTICAL);
        recyclerView2.setLayoutManager(layoutManager2);
        // recyclerView gets no adapter here; the count callback creates its adapter once data
        // arrives.
        recyclerView2.setAdapter(statisticUnitAdapter = new StatisticUnitAdapter(getContext(), riskCountBean));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
                // The spinner is cleared right after the requests are sent, not from their
                // callbacks.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View text = v.getChildAt(0);
                int textHeight = text.getMeasuredHeight();
                int h = v.getMeasuredHeight();
                // At scroll position 0 the refresh gesture is enabled. Below the top it is
                // disabled only while a refresh is showing. For example, scrolling to 300 during a
                // refresh disables it, and it stays disabled until scrollY is back at 0.
                if (scrollY == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_statistics;
    }

    //隐患统计
    private GetMyCountBean.DataBean dataBean;
    private PostGetMyCount postGetMyCount = new PostGetMyCount(new AsyCallBack<GetMyCountBean>() {
        @Override
        public void onSuccess(String toast, int type, GetMyCountBean data) throws Exception {
            // Any status code other than "200" leaves every view as it was.
            if (data.statusCode.equals("200")) {
                // dataBean keeps the counts from the last successful response.
                dataBean = data.data;
                List<MyTongJiDangerBean> tongJiDangerBeans = new ArrayList<>();
                MyTongJiDangerBean tongJiDangerBean = new MyTongJiDangerBean();
                tongJiDangerBean.setName("一般隐患");
                tongJiDangerBean.setCount(dataBean.commonlyCount + "");
                MyTongJiDangerBean tongJiDangerBean2 = new MyTongJiDangerBean();
                tongJiDangerBean2.setName("重大隐患");
                tongJiDangerBean2.setCount(dataBean.majorCount + "");
                tongJiDangerBeans.add(tongJiDangerBean);
                tongJiDangerBeans.add(tongJiDangerBean2);
                // Each response builds a new adapter with two rows, general hazards and major
                // hazards, and it replaces the previous adapter.
                recyclerView.setAdapter(statisticDangerAdapter = new StatisticDangerAdapter(getContext(), tongJiDangerBeans));
                statisticDangerAdapter.notifyDataSetChanged();
                tv_danger_count.setText(dataBean.shorthandCount + "");
                tv_pass_count.setText(dataBean.planReportCount + "");
                tv_total_count.setText(dataBean.countAll + "");
                tv_change_count.setText(dataBean.isCompleteCount + "");
                tv_no_change_count.setText(dataBean.notCompleteCount + "");
                // Cleared before rebuilding, so repeated refreshes do not stack new slices on top
                // of the old ones.
                pieceDataHolders.clear();
                // When both counts are zero, the chart container is hidden and setData is skipped,
                // so the chart keeps whatever it drew before. If only one count is zero, both
                // slices are still added: counts 0 and 5 give a zero slice and a slice of 5
                // labelled "5".
                if (dataBean.commonlyCount == 0 && dataBean.majorCount == 0) {
                    ll.setVisibility(View.GONE);
                } else {
                    ll.setVisibility(View.VISIBLE);
                    //绘制饼状图
                    pieceDataHolder = new PieChartView.PieceDataHolder(dataBean.commonlyCount, 0xff2eda5f, dataBean.commonlyCount + "");
                    pieceDataHolders.add(pieceDataHolder);
                    pieceDataHolders.add(new PieChartView.PieceDataHolder(dataBean.majorCount, 0xffea3125, dataBean.majorCount + ""));
                    // The chart is sized through ScaleScreenHelperFactory before its data is set.
                    ScaleScreenHelperFactory.getInstance().loadViewSize(pieChartView, 26);
                    pieChartView.setData(pieceDataHolders);
                }
            }
        }
    });

    private PostGetProjectRiskCount postGetProjectRiskCount = new PostGetProjectRiskCount(new AsyCallBack<ProjectRiskCountBean>() {
        @Override
        public void onSuccess(String toast, int type, ProjectRiskCountBean data) throws Exception {
            if (data.statusCode.equals("200")) {
                // clear, then addAll, then notifyDataSetChanged on the shared list updates
                // recyclerView2 without making a new adapter.
                riskCountBean.clear();
                riskCountBean.addAll(data.data);
                statisticUnitAdapter.notifyDataSetChanged();
            }
        }
    });

    /**
     * Declared after the callbacks, but every field initializer runs during construction, before
     * any callback can use these lists. pieceDataHolder holds only the first slice of the last
     * chart drawn.
     */
    private PieChartView.PieceDataHolder pieceDataHolder;
    private List<PieChartView.PieceDataHolder> pieceDataHolders = new ArrayList<>();
}
