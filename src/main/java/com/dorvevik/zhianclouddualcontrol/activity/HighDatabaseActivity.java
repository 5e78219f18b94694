/*
 * Shows the high-level work lists stored locally for the "time" value passed in the intent.
 * DBManager.queryHighByIdWorkList supplies the rows. Tapping a row opens
 * HighMissionDatabaseActivity with that row's list_id and time. initView runs the first load, then
 * puts a RefreshListener in a static field so other code can call reloadData again. Each reload
 * replaces the list, builds a new adapter and switches between the list and the empty-state image.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrerex.test.greendao.HighWorkList;
import com.ralrerex.test.greendao.HighWorkMission;
import com.zcx.helper.bound.BoundView;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.HighDataBaseAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.view.DBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级模式 本地数据列表
 */
public class HighDatabaseActivity extends BaseActivity {
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    private HighDataBaseAdapter highDataBaseAdapter;
    private List<HighWorkList> list=new ArrayList<>();
    private List<HighWorkMission> list_myWorkMission=new ArrayList<>();
    private String time="";
    @BoundView(R.id.iv_no_data)
    private ImageView iv_no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_database);
        setTitleName("本地数据");
        setBack();

        // getStringExtra returns null when the extra is absent, and that value goes to the query
        // unchanged.
        time=getIntent().getStringExtra("time");

        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        reloadData();

        // The field is static, so it holds the listener of whichever instance last ran initView,
        // and refresh() reloads that instance.
        refreshListener = new RefreshListener() {
            @Override
            public void refresh() {
                reloadData();

            }
        };
    }


    public static RefreshListener refreshListener;

    /**
     * Non-static inner class, so each instance is tied to an enclosing activity instance.
     */
    public abstract class RefreshListener {
        public abstract void refresh();
    }
    private void reloadData() {
        // The field is replaced, not filled in place; the click handler reads the field when
        // clicked, so it always indexes the latest result.
        list = DBManager.queryHighByIdWorkList(context, time);
        // A new adapter is built and attached on every reload instead of the old one being
        // updated.
        recyclerView.setAdapter(highDataBaseAdapter =new HighDataBaseAdapter(context,list));
        highDataBaseAdapter.notifyDataSetChanged();
        //跳转任务列表
        highDataBaseAdapter.setOnItemClickListener(new HighDataBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // list_id is joined with "" so the extra is a String; time is passed as stored.
                startActivity(new Intent(context,HighMissionDatabaseActivity.class)
                        .putExtra("projectId",list.get(position).list_id+"")
                .putExtra("time",list.get(position).time)
                );



            }
        });
        // An empty result hides the list and shows the placeholder image; otherwise the reverse.
        if(list.size()==0){
            iv_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            iv_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }
    }
}
