/*
 * Hosts two statistics tabs in a ViewPager2: position 0 builds a MyStatisticsFragment and every
 * other position builds a StatisticsFragment, each labelled from tabs. loadData sets a fresh
 * adapter, links the TabLayout through a mediator with custom tab views, and selects the tab at
 * pos. The static refreshListener lets other code call loadData again, which rebuilds the pager
 * and its pages.
 */
package com.dorvevik.zhianclouddualcontrol.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseFragment;

public class TongJiFragment extends BaseFragment {
    @BoundView(R.id.tab_layout)
    TabLayout tabLayout;

    @BoundView(R.id.view_pager)
    ViewPager2 viewPager2;
    private String[] tabs = new String[]{"我的统计", "公司级统计"};
    /**
     * Updated by changeCallback whenever the user moves to a page; read nowhere else in this
     * class.
     */
    private int selectedPos = 0;
    private int pos = 0;//tab第几个
    /**
     * Static, and null until onActivityCreated has run; after that it points at the newest
     * instance's loadData, so callers must check it for null first.
     */
    public static RefreshListener refreshListener;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleName("统计");
        setOpenDrawer();
        loadData();
        refreshListener = new RefreshListener() {
            @Override
            public void refresh() {
                loadData();
            }
        };
    }


    private void loadData() {
        // -1 is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, so pages away from the screen are kept
        // only as long as RecyclerView's own caching keeps them.
        viewPager2.setOffscreenPageLimit(-1);
        viewPager2.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 0:
                        // The created pages are kept in fields so this fragment holds a reference
                        // to whichever instance the adapter made last.
                        return myStatisticsFragment = MyStatisticsFragment.newInstance(tabs[0]);
                    default:
                        return statisticsFragment = StatisticsFragment.newInstance(tabs[1]);
                }
            }

            @Override
            public int getItemCount() {
                return tabs.length;
            }
        });

        viewPager2.registerOnPageChangeCallback(changeCallback);
        // autoRefresh is true, so tabs are rebuilt if the adapter's data changes. Each tab gets an
        // inflated, scaled custom view whose text matches tabs[position], and the same text is
        // also set as the tab's plain text.
        new TabLayoutMediator(tabLayout, viewPager2, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                View custom_tabs = LayoutInflater.from(getContext()).inflate(R.layout.tablayout_title, null);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) custom_tabs);
                TextView tv = custom_tabs.findViewById(R.id.tv);
                tv.setText(tabs[position]);
                tab.setCustomView(custom_tabs);
                tab.setText(tabs[position]);
            }
        }).attach();
        viewPager2.setCurrentItem(pos);
    }

    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            selectedPos = position;
        }
    };

    private MyStatisticsFragment myStatisticsFragment;
    private StatisticsFragment statisticsFragment;

    public abstract class RefreshListener {
        public abstract void refresh();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_tongji;
    }
}
