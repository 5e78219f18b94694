/*
 * Shows "my checks" as two tabs, with a ViewPager2 linked to a TabLayout. The adapter creates
 * fragments only when the pager asks for a page: position 0 gets a MyCheckFragment and any other
 * position a XieTongCheckFragment. The latest instance of each is kept in a field. The mediator
 * labels the tabs from the tabs array, and a page-change callback stores the visible index in
 * selectedPos.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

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
import com.dorvevik.zhianclouddualcontrol.fragment.MyCheckFragment;
import com.dorvevik.zhianclouddualcontrol.fragment.XieTongCheckFragment;

public class MyCheckActivity extends BaseActivity {
    @BoundView(R.id.tab_layout)
    TabLayout tabLayout;
    @BoundView(R.id.view_pager)
    ViewPager2 viewPager2;
    /**
     * Tab labels. Their count sets the number of pages the adapter reports.
     */
    private String[] tabs={"我检查的","我协同的检查"};
    private int selectedPos = 0;
    /**
     * Holds the last instance the adapter created. It stays null until the pager first requests
     * page 0.
     */
    private MyCheckFragment myCheckFragment;
    private XieTongCheckFragment xieTongCheckFragment;//我协同的检查
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_check);
        setTitleName("我的检查");
        setBack();
        // -1 is ViewPager2's default-limit constant, leaving offscreen pages to the RecyclerView's
        // caching.
        viewPager2.setOffscreenPageLimit(-1);
        viewPager2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Only position 0 gets the first fragment. Every other position gets the second
                // one with the fixed label index 1.
                if(position==0){
                    myCheckFragment = MyCheckFragment.newInstance(tabs[position],position);
                    return myCheckFragment;

                }
                xieTongCheckFragment = XieTongCheckFragment.newInstance(tabs[1],1);
                return xieTongCheckFragment;
            }

            @Override
            public int getItemCount() {
                return tabs.length;
            }
        });
        viewPager2.registerOnPageChangeCallback(changeCallback);
        // The true argument rebuilds the tabs whenever the adapter's data changes.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager2, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Inflates with the application context, without a parent view.
                View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tablayout_title,null);
                ((TextView)view.findViewById(R.id.tv)).setText(tabs[position]);
                tab.setCustomView(view);
                tab.setText( tabs[position]);
            }
        });
        // Must follow setAdapter, since TabLayoutMediator throws when the pager has no adapter.
        mediator.attach();
    }
    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Records the index of the page that just became selected.
            selectedPos = position;
        }
    };
}
