/*
 * Hosts the hazard ledger as four tabs, one per state, in a ViewPager2 linked to a TabLayout. The
 * adapter creates a different fragment class for each position, giving it the tab label and its
 * index as a string. The "flag" extra picks the tab that opens first. A page-change callback
 * tracks the current page, and leaving the screen notifies MainActivity's static refresh listener
 * if one is set.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zcx.helper.bound.BoundView;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.fragment.AccountBookManageFragment;
import com.dorvevik.zhianclouddualcontrol.fragment.AccountBookManageFragment3;
import com.dorvevik.zhianclouddualcontrol.fragment.AccountBookManageFragment4;
import com.dorvevik.zhianclouddualcontrol.fragment.AccountBookManageFragment5;

import java.util.ArrayList;
import java.util.List;

public class AccountBookManageActivity extends BaseActivity {
    @BoundView(R.id.tab_layout)
    TabLayout tabLayout;
    @BoundView(R.id.view_pager)
    ViewPager2 viewPager2;
    /**
     * Tab labels. Their order fixes both the page count and the index string each fragment
     * receives.
     */
    private String[] tabs = {"已上报", "待整改", "待复核", "已完成"};
    private AccountBookManageFragment accountBookManageFragment;
    private AccountBookManageFragment3 accountBookManageFragment3;
    private AccountBookManageFragment4 accountBookManageFragment4;
    private AccountBookManageFragment5 accountBookManageFragment5;
    private int selectedPos = 0;
    private int pos = 0;
    private List<AccountBookManageFragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_book_manage);
        setTitleName("隐患治理台账");
        setBack();
        Intent intent = getIntent();
        // Starting tab index, 0 when the extra is absent; for example, flag 2 opens the third tab.
        pos = intent.getIntExtra("flag", 0);
        for (int i = 0; i < tabs.length; i++) {
            list.add(AccountBookManageFragment.newInstance(tabs[i], i + ""));
        }
        // -1 is ViewPager2's default limit, so pages off screen follow its normal caching.
        viewPager2.setOffscreenPageLimit(-1);
        viewPager2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                // Each field keeps the most recently created fragment of its type. The final else
                // serves position 3, because getItemCount limits positions to 0 through
                // tabs.length - 1.
                if (position == 0) {
                    accountBookManageFragment = AccountBookManageFragment.newInstance(tabs[0], "0");
                    return accountBookManageFragment;
                } else if (position == 1) {
                    accountBookManageFragment3 = AccountBookManageFragment3.newInstance(tabs[1], "1");
                    return accountBookManageFragment3;
                } else if (position == 2) {
                    accountBookManageFragment4 = AccountBookManageFragment4.newInstance(tabs[2], "2");
                    return accountBookManageFragment4;
                } else {
                    accountBookManageFragment5 = AccountBookManageFragment5.newInstance(tabs[3], "3");
                    return accountBookManageFragment5;
                }
            }

            @Override
            public int getItemCount() {
                return tabs.length;
            }
        });
        viewPager2.registerOnPageChangeCallback(changeCallback);
        // true turns on auto refresh, so tabs are rebuilt if the adapter's data changes. Each tab
        // gets an inflated custom title view, and the same text is also set on the tab itself.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tablayout_title, null);
                TextView tv = view.findViewById(R.id.tv);
                tv.setText(tabs[position]);
                tab.setCustomView(view);
                tab.setText(tabs[position]);
            }
        });
        tabLayoutMediator.attach();
        // Called after attach, so the tab strip is already linked and moves to the chosen tab
        // along with the page.
        viewPager2.setCurrentItem(pos);
    }

    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            selectedPos = position;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (MainActivity.refreshListener != null) {
            // Lets the main screen react when the ledger closes; skipped when no listener is
            // registered.
            MainActivity.refreshListener.tuichu();
        }
    }

}
