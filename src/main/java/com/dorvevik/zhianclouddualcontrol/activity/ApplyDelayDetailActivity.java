/*
 * Shows delay requests in two tabs, the user's own applications and the ones awaiting their
 * approval, in a ViewPager2 linked to a TabLayout. One ApplyDelayFragment per tab is built in
 * onCreate from the tab label. The adapter returns that stored instance for each position, so page
 * order follows the tabs array. A page-change callback keeps the selected index.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zcx.helper.bound.BoundView;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.fragment.ApplyDelayFragment;

import java.util.ArrayList;
import java.util.List;

public class ApplyDelayDetailActivity extends BaseActivity {
    @BoundView(R.id.tab_layout)
    TabLayout tabLayout;
    @BoundView(R.id.view_pager)
    ViewPager2 viewPager2;
    private String[] tabs = {"我的申请", "我的审批"};
    private int selectedPos = 0;
    private List<ApplyDelayFragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_review_detail);
        setTitleName("延期申请");
        setBack();
        // The list must be filled before the adapter is set, because createFragment reads
        // list.get(position) for positions 0 to tabs.length - 1.
        for (int i = 0; i < tabs.length; i++) {
            list.add(ApplyDelayFragment.newInstance(tabs[i]));
        }
        // -1 is ViewPager2's default limit, leaving off-screen pages to its normal caching.
        viewPager2.setOffscreenPageLimit(-1);
        viewPager2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                return list.get(position);
            }

            @Override
            public int getItemCount() {
                return tabs.length;
            }
        });
        viewPager2.registerOnPageChangeCallback(changeCallback);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabs[position]);
            }
        });
        tabLayoutMediator.attach();
    }

    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            selectedPos = position;
        }
    };
}
