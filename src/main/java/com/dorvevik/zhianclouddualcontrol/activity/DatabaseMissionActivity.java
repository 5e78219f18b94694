/*
 * Hosts two tabs of offline missions for one project and date, unfinished and finished. Each tab
 * is a DatabaseMissionFragment built once in initView from its title, projectId, tab index and
 * time, and kept in list. The FragmentStateAdapter returns those same instances by position.
 * TabLayoutMediator gives each tab a custom title view, and the isComplete extra chooses which tab
 * opens first.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zcx.helper.bound.BoundView;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.fragment.DatabaseMissionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线数据库任务列表（检查）
 */
public class DatabaseMissionActivity extends BaseActivity {
    @BoundView(R.id.tab_layout)
    TabLayout tabLayout;

    @BoundView(R.id.view_pager)
    ViewPager2 viewPager2;

    /**
     * The array order sets each tab's position, which is also the index passed to its fragment and
     * the value isComplete selects.
     */
    private String tabs[] = {"未完成", "已完成"};
    /**
     * Updated by changeCallback whenever the user switches pages.
     */
    private int selectedPos = 0;
    private int isComplete = 0;
    /**
     * Defaults to 0 when the Intent has no projectId.
     */
    private int projectId = 0;
    private String time = "";
    private List<DatabaseMissionFragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission);
        setTitleName("任务列表");
        setBack();
        isComplete = getIntent().getIntExtra("isComplete", 0);
        projectId = getIntent().getIntExtra("projectId", 0);
        time = getIntent().getStringExtra("time");
        initView();
    }


    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            selectedPos = position;
        }
    };

    /**
     * 初始化view
     */
    private void initView() {
        // One fragment per tab, receiving its position i as its index.
        for (int i = 0; i < tabs.length; i++) {
            list.add(DatabaseMissionFragment.newInstance(tabs[i], projectId, i, time));
        }

        // -1 is the value of ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT.
        viewPager2.setOffscreenPageLimit(-1);
        viewPager2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance rather than creating a new fragment.
                return list.get(position);
            }

            @Override
            public int getItemCount() {
                return tabs.length;
            }
        });

        viewPager2.registerOnPageChangeCallback(changeCallback);
        // true turns on autoRefresh, so the tabs are configured again when the adapter's data
        // changes.
        new TabLayoutMediator(tabLayout, viewPager2, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // Inflates a separate title view for each tab. setText below also sets the tab's
                // own text.
                View mTablayout = LayoutInflater.from(context).inflate(R.layout.tablayout_title, null);
                ((TextView) mTablayout.findViewById(R.id.tv)).setText(tabs[position]);
                tab.setCustomView(mTablayout);
                tab.setText(tabs[position]);
            }
        }).attach();

        // isComplete 0 opens "未完成" and 1 opens "已完成". This call comes after setAdapter because it
        // needs the adapter.
        viewPager2.setCurrentItem(isComplete);
    }
}
