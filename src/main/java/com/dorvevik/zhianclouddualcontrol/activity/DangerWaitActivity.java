/*
 * Shows four tabbed pages in a ViewPager2, each tab with a count fetched from the server. onCreate
 * reads the starting tab from the "flag" extra and starts the count request. Its success callback
 * fills tabs_count, builds the fragment adapter, binds the tabs with their counts and jumps to the
 * stored tab. The static refreshListener lets other code set a new tab and fetch again, which
 * repeats that rebuild. On destroy it notifies the home fragment and main activity listeners.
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
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.CompleteHiddenCount;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetCompleteHiddenCount;
import com.dorvevik.zhianclouddualcontrol.fragment.DangerWaitFragment;
import com.dorvevik.zhianclouddualcontrol.fragment.DangerWaitFragment2;
import com.dorvevik.zhianclouddualcontrol.fragment.DangerWaitFragment3;
import com.dorvevik.zhianclouddualcontrol.fragment.DangerWaitFragment4;
import com.dorvevik.zhianclouddualcontrol.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

public class DangerWaitActivity extends BaseActivity {
    @BoundView(R.id.tab_layout)
    TabLayout tabLayout;
    @BoundView(R.id.view_pager)
    ViewPager2 viewPager2;
    /**
     * Tab titles. Their order fixes the positions 0–3 that tabs_count and tabs_type index into.
     */
    private String[] tabs = {"待分析","待整改","延期审批","待复查"};
    /**
     * Per-tab counts, sized to match tabs in onCreate. They stay zero until a response with
     * exactly four entries arrives.
     */
    private int[] tabs_count;
    /**
     * Type code passed to each tab's fragment, parallel to tabs. Position 2 gets type 3 and
     * position 3 gets type 2, the same mapping createFragment uses.
     */
    private int[] tabs_type = {0,1,3,2};
    private  int selectedPos = 0;
    /**
     * Tab to show after each load. It comes from the "flag" extra and is later replaced by refresh
     * calls.
     */
    private int pos = 0;
    private DangerWaitFragment dangerWaitFragment;
    private DangerWaitFragment2 dangerWaitFragment2;
    private DangerWaitFragment3 dangerWaitFragment3;
    private DangerWaitFragment4 dangerWaitFragment4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_wait);
        setTitleName("隐患待办");
        setBack();

        tabs_count = new int[tabs.length];

        getData();

        Intent intent = getIntent();
        // Defaults to the first tab when the extra is absent.
        pos = intent.getIntExtra("flag",0);

        for(int i = 0;i<tabs.length;i++){
            list.add(DangerWaitFragment.newInstance(tabs[i],tabs_type[i]));
        }

        // Calling refresh(ty) stores ty as the tab to open and reloads the counts, which rebuilds
        // the pager and selects that tab.
        refreshListener = new RefreshListener() {
            @Override
            public void refresh(int ty) {
                pos = ty;
                getData();
            }
        };
    }
    private List<DangerWaitFragment> list = new ArrayList<>();
    private List<CompleteHiddenCount.DataBean> dataBeans = new ArrayList<>();
    private PostGetCompleteHiddenCount postGetCompleteHiddenCount = new PostGetCompleteHiddenCount(new AsyCallBack<CompleteHiddenCount>() {

        @Override
        public void onSuccess(String toast, int type, CompleteHiddenCount completeHiddenCount) throws Exception {
            dataBeans.clear();
            dataBeans.addAll(completeHiddenCount.data);
            // Counts are copied only for a four-entry response, so any other size leaves
            // tabs_count at its previous values. For example, server counts [5,2,7,1] become tab
            // counts [5,2,1,7].
            if(completeHiddenCount.data.size() != 0){
                if(completeHiddenCount.data.size() ==4 ){
                    // server order differs from tab order: tabs 2 and 3 are swapped
                    tabs_count[0] = completeHiddenCount.data.get(0).count;
                    tabs_count[1] = completeHiddenCount.data.get(1).count;
                    tabs_count[2]=  completeHiddenCount.data.get(3).count;
                    tabs_count[3]=  completeHiddenCount.data.get(2).count;
                }
            }
            // -1 is ViewPager2's default offscreen page limit.
            viewPager2.setOffscreenPageLimit(-1);
            // A new adapter is set on every successful response, so the fragments are recreated
            // each time counts arrive.
            viewPager2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    switch (position){
                        case 0:
                            dangerWaitFragment = DangerWaitFragment.newInstance(tabs[0],0);
                            return dangerWaitFragment;
                        case 1:
                            dangerWaitFragment2 = DangerWaitFragment2.newInstance(tabs[1],1);
                            return dangerWaitFragment2;

                        case 2:
                            dangerWaitFragment3 = DangerWaitFragment3.newInstance(tabs[2],3);
                            return dangerWaitFragment3;
                        default:
                            dangerWaitFragment4 = DangerWaitFragment4.newInstance(tabs[3],2);
                            return dangerWaitFragment4;
                    }

                }

                @Override
                public int getItemCount() {
                    return tabs.length;
                }
            });
            viewPager2.registerOnPageChangeCallback(changeCallback);
            // The mediator reads tabs_count while configuring tabs, so it must attach after the
            // counts are copied above.
            new TabLayoutMediator(tabLayout, viewPager2, true, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

                    // Each tab gets a custom view showing its title and its count.
                    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_tablayout, null);
                    TextView tv =view.findViewById(R.id.tv);
                    TextView tv_count = view.findViewById(R.id.tv_count);
                    tv.setText(tabs[position]);
                    tv_count.setText(""+tabs_count[position]+"");
                    tab.setCustomView(view);
                    tab.setText(tabs[position]);
                }
            }).attach();
            // Selecting pos must follow setting the adapter, because before that the pager has no
            // pages.
            viewPager2.setCurrentItem(pos);

        }
    });
    private void getData(){
        postGetCompleteHiddenCount.execute(false);
    }
    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Records which page is currently visible.
            selectedPos = position;
        }
    };

    public static RefreshListener refreshListener;
    public abstract class RefreshListener{
        public abstract void refresh(int ty);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing this screen asks the home fragment to reload its data and has the main activity
        // listener run tuichu.
        if(HomeFragment.refreshListener != null){
            HomeFragment.refreshListener.refresh();//告诉上一个页面刷新数据
        }

        if(MainActivity.refreshListener != null){
            MainActivity.refreshListener.tuichu();
        }
    }
}
