/*
 * Shows a task list split into two tabs by pairing a TabLayout with a ViewPager2. onCreate reads
 * the "isComplete" and "projectId" intent extras first, because initView uses them. initView
 * builds one MissionFragment per tab label, giving each the project id. The pager then opens on
 * the tab whose index equals isComplete, and a page-change callback records the visible tab in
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
import com.dorvevik.zhianclouddualcontrol.fragment.MissionFragment;

import java.util.ArrayList;
import java.util.List;

public class MissionActivity extends BaseActivity {

    @BoundView(R.id.tab_layout)
    TabLayout tabLayout;
    @BoundView(R.id.view_pager)
    ViewPager2 viewPager2;
    /**
     * Tab labels. Their order sets the page index each fragment receives, and their count is what
     * the adapter reports.
     */
    private String[] tabs={"未完成","已完成"};
    private int selectedPos = 0;
    /**
     * Page index to open first. It defaults to 0, the first tab, when the extra is absent.
     */
    private int isComplete=0;
    private int projectId=0;
    private List<MissionFragment> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission);
        setTitleName("任务列表");
        setBack();
        // Must be read before initView, which passes both values on to the fragments and the
        // pager.
        isComplete = getIntent().getIntExtra("isComplete",0);
        projectId = getIntent().getIntExtra("projectId",0);
        initView();
    }
    private void initView(){
        for (int i = 0; i < tabs.length; i++) {
            // All fragments are built up front, so list.get(position) in the adapter never misses.
            // Example: i = 1 creates the second-tab fragment with index 1.
            list.add(MissionFragment.newInstance(tabs[i],projectId,i));
        }
        // -1 is ViewPager2's default-limit constant, so offscreen pages follow the RecyclerView's
        // own caching.
        viewPager2.setOffscreenPageLimit(-1);
        viewPager2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Hands out the prebuilt instance for this position rather than a new one.
                return list.get(position);
            }

            @Override
            public int getItemCount() {
                // Matches list's size because list was filled once per label.
                return tabs.length;
            }
        });
        viewPager2.registerOnPageChangeCallback(changeCallback);
        // The true argument makes the mediator rebuild the tabs whenever the adapter's data
        // changes.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager2, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                View view = LayoutInflater.from(context).inflate(R.layout.tablayout_title,null);
                ((TextView)view.findViewById(R.id.tv)).setText(tabs[position]);
                tab.setCustomView(view);
                tab.setText( tabs[position]);
            }
        });
        // Attaching needs the adapter set above; TabLayoutMediator throws if the pager has none
        // yet.
        mediator.attach();
        // Runs after attach so the tab strip follows the chosen page.
        viewPager2.setCurrentItem(isComplete);
    }
    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            selectedPos = position;
        }
    };
}
