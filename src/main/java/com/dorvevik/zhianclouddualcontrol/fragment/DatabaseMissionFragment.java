/*
 * Shows mission records read from the local database through DBManager, filtered by the project
 * id, completion flag and time from the arguments, in pages numbered from 0. initView reads the
 * arguments and calls setData, which loads page 0 and builds the adapter and click listener.
 * Refresh paths replace the list with a new query result and so build a new adapter each time,
 * while load-more appends to the current list. The static refreshListener first marks one mission
 * as used in the database and then reloads. A tap opens DatabaseGoLookActivity with the mission's
 * fields only when isComplete is 1.
 */
package com.dorvevik.zhianclouddualcontrol.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralrerex.test.greendao.MyWorkMission;
import com.zcx.helper.bound.BoundView;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.DatabaseGoLookActivity;
import com.dorvevik.zhianclouddualcontrol.adapter.DatabaseMissionAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseFragment;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.dorvevik.zhianclouddualcontrol.view.DBManager;
import com.dorvevik.zhianclouddualcontrol.view.XRecyclerViewAtViewPager2;

import java.util.ArrayList;
import java.util.List;

public class DatabaseMissionFragment extends BaseFragment {

    /**
     * Overwritten by each initView, so it acts on the last initialized instance. refresh takes the
     * index of a row in the current list.
     */
    public static RefreshListener refreshListener;

    public abstract class RefreshListener{
        public abstract void refresh(int dianji_pos);
    }

    @BoundView(R.id.xRecyclerView)
    XRecyclerViewAtViewPager2 xRecyclerView;
    private DatabaseMissionAdapter databaseMissionAdapter;
    /**
     * Kept so that adapters built later by the refresh paths get the same click handling as the
     * first adapter.
     */
    private DatabaseMissionAdapter.OnItemClickListener onItemClickListener;

    public static DatabaseMissionFragment newInstance(String tab, int projectId, int isComplete, String time) {
        Bundle bundle = new Bundle();
        bundle.putString("tab", tab);
        bundle.putInt("projectId", projectId);
        bundle.putInt("isComplete", isComplete);
        bundle.putString("time", time);
        DatabaseMissionFragment fragment = new DatabaseMissionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private int isComplete = 0;
    private int projectId = 0;
    private int pageNum = 0;

    private String tab = "";
    private String time = "";
    private List<MyWorkMission> list=new ArrayList<>();
    private void initView(){
        Bundle arguments = getArguments();
        tab = arguments.getString("tab");
        projectId = arguments.getInt("projectId",0);
        isComplete = arguments.getInt("isComplete",0);
        time = arguments.getString("time");
        setData();
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 0;
                list = DBManager.queryProjectIdAndIsCompleteWorkList(getContext(),projectId,isComplete,pageNum,time);
                // The query returns a new list object, so a new adapter is built around it and the
                // saved click listener is attached again.
                xRecyclerView.setAdapter(databaseMissionAdapter = new DatabaseMissionAdapter(getActivity(), list));
                databaseMissionAdapter.setOnItemClickListener(onItemClickListener);
                databaseMissionAdapter.notifyDataSetChanged();
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                // Reads the next page once to test whether it is empty and a second time to append
                // it. For example, pageNum 0 becomes 1 and page 1 is queried twice.
                if(DBManager.queryProjectIdAndIsCompleteWorkList(getContext(),projectId,isComplete,pageNum,time).size() == 0){
                    Utils.myToast(getContext(),"暂无更多数据");
                }else{
                    // Appends to the list object the current adapter was built with, then notifies
                    // that adapter.
                    list.addAll(DBManager.queryProjectIdAndIsCompleteWorkList(getContext(),projectId,isComplete,pageNum,time));
                    databaseMissionAdapter.notifyDataSetChanged();
                }
                // Called on both branches because the load here runs synchronously and nothing
                // else stops the footer.
                xRecyclerView.loadMoreComplete();
            }
        });

            refreshListener = new RefreshListener() {
                @Override
                public void refresh(int dianji_pos) {
                    // Mark the clicked mission as used, then reload the first page
                    for (int i = 0; i < list.size(); i++) {
                        // Only the row at dianji_pos changes. A position outside the list leaves
                        // the database untouched.
                        if (dianji_pos == i) {
                            MyWorkMission myWorkMission = list.get(i);
                            myWorkMission.setIsUse("1");
                            // The changed flag is written back to the database, so the reload
                            // below reads the updated record.
                            DBManager.getInstance(getContext()).updateMyWorkMission(myWorkMission);
                        }
                    }
                    pageNum = 0;
                    list = DBManager.queryProjectIdAndIsCompleteWorkList(getContext(),projectId,isComplete,pageNum,time);
                    xRecyclerView.setAdapter(databaseMissionAdapter = new DatabaseMissionAdapter(getActivity(), list));
                    databaseMissionAdapter.setOnItemClickListener(onItemClickListener);
                    databaseMissionAdapter.notifyDataSetChanged();
                }
            };
        }
    private void setData(){
        // Uses pageNum as it stands, which is 0 on first creation. It must run before the loading
        // listener can fire, because both refresh paths rely on the layout manager and
        // onItemClickListener set here.
        list = DBManager.queryProjectIdAndIsCompleteWorkList(getContext(),projectId,isComplete,pageNum,time);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setAdapter(databaseMissionAdapter = new DatabaseMissionAdapter(getActivity(), list));
        databaseMissionAdapter.notifyDataSetChanged();

        databaseMissionAdapter.setOnItemClickListener(onItemClickListener = new DatabaseMissionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(list.size() != 0) {
                    // The detail screen opens only when isComplete is 1; with any other value a
                    // tap does nothing.
                    if(isComplete == 1) {
                        // Passes the mission's fields as extras, with mission_id sent under the
                        // key id.
                        startActivity(new Intent(getContext(), DatabaseGoLookActivity.class)
                                .putExtra("projectName", list.get(position).projectName)
                                .putExtra("status", list.get(position).status)
                                .putExtra("riskPointName", list.get(position).riskPointName)
                                .putExtra("id", list.get(position).mission_id)
                                .putExtra("taskType", list.get(position).taskType)
                                .putExtra("userName", list.get(position).userName)
                                .putExtra("time", list.get(position).time)
                                .putExtra("xt_people", list.get(position).userNicknames)
                                .putExtra("xt_people_id", list.get(position).userIds)
                        );
                    }
                }
            }
        });
    }
    @Override
    protected int layoutId() {
        return R.layout.fragment_mission;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No separate fetch follows, because setData inside initView already queries the database
        // synchronously.
        initView();
    }

}
