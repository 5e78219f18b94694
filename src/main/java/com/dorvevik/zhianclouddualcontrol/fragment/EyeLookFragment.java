/*
 * Shows a pager of seven task-list tabs. Each tab builds its own page class from a title and a
 * type code taken at the same index of two parallel arrays, and a TabLayoutMediator keeps the tab
 * strip and the pager in step. loadData builds the whole pager once when the activity is created.
 * The static refreshListener lets other code run loadData again, which installs a fresh adapter so
 * every page is created anew.
 */
package com.dorvevik.zhianclouddualcontrol.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class EyeLookFragment extends BaseFragment {

    @BoundView(R.id.tab_layout)
    TabLayout tabLayout;

    @BoundView(R.id.view_pager)
    ViewPager2 viewPager2;

    /**
     * createFragment reads tabs and taskType by the same index, so both arrays must keep seven
     * entries in matching order; the page count comes from tabs.length alone.
     */
    private String[] tabs = {"我上报的", "我分析的", "我整改的", "我复查的", "我督办的", "延期申请", "审批延期"};
    private String[] taskType = {"0", "2", "3", "4", "8", "5", "6"};


    private int selectedPos = 0;
    private int pos = 0;

    private List<LookFragment> list = new ArrayList<>();

    /**
     * Copies the index of the page now in view into selectedPos, whether the user swiped or tapped
     * a tab.
     */
    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            selectedPos = position;
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleName("查看");
        setOpenDrawer();
        loadData();
        // The listener is kept in a static field so another screen can trigger loadData on this
        // instance; each new instance that reaches onActivityCreated replaces it.
        refreshListener = new RefreshListener() {
            @Override
            public void refresh() {
                loadData();
            }
        };

    }



    private void loadData() {
        // -1 is ViewPager2's default-limit constant, so pages next to the visible one are kept
        // only by the underlying RecyclerView cache.
        this.viewPager2.setOffscreenPageLimit(-1);
        // Each call builds a new adapter and drops the pages made earlier, which is how a refresh
        // reloads every tab.
        this.viewPager2.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public int getItemCount() {
                return tabs.length;
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 0:
                        lookFragment = LookFragment.newInstance(tabs[0], taskType[0]);
                        return lookFragment;
                    case 1:
                        lookFragment2 = LookFragment2.newInstance(tabs[1], taskType[1]);
                        return lookFragment2;
                    case 2:
                        lookFragment3 = LookFragment3.newInstance(tabs[2], taskType[2]);
                        return lookFragment3;
                    case 3:
                        lookFragment4 = LookFragment4.newInstance(tabs[3], taskType[3]);
                        return lookFragment4;
                    case 4:
                        lookFragment5 = LookFragment5.newInstance(tabs[4], taskType[4]);
                        return lookFragment5;
                    case 5:
                        lookFragment6 = LookFragment6.newInstance(tabs[5], taskType[5]);
                        return lookFragment6;
                    // Any position outside 0 to 5 builds the seventh page; positions only run 0 to
                    // 6 because getItemCount returns tabs.length.
                    default:
                    case 6:
                        lookFragment7 = LookFragment7.newInstance(tabs[6], taskType[6]);
                        return lookFragment7;
                }
            }
        });
        this.viewPager2.registerOnPageChangeCallback(changeCallback);

        // The true argument makes the mediator rebuild the tabs when the adapter reports data
        // changes; attach() reads the adapter, so it must run after setAdapter.
        new TabLayoutMediator(tabLayout, viewPager2, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // The custom tab view is inflated with no parent and passed through the
                // screen-scaling helper before its text is set.
                View convertView = LayoutInflater.from(getContext()).inflate(R.layout.tablayout_title, null);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) convertView);
                TextView textView = convertView.findViewById(R.id.tv);
                textView.setText(tabs[position]);
                tab.setCustomView(convertView);
                // The title is also set on the tab itself, so tab.getText() returns it even though
                // the custom view is what is drawn.
                tab.setText(tabs[position]);
            }
        }).attach();

        // After every rebuild the pager goes back to page pos, which this class never changes from
        // 0.
        this.viewPager2.setCurrentItem(pos);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_eye_look;
    }


    /**
     * Each field holds the last page that createFragment built for its position and is reassigned
     * whenever the adapter recreates that page.
     */
    private LookFragment lookFragment;
    private LookFragment2 lookFragment2;
    private LookFragment3 lookFragment3;
    private LookFragment4 lookFragment4;
    private LookFragment5 lookFragment5;
    private LookFragment6 lookFragment6;
    private LookFragment7 lookFragment7;

    /**
     * RefreshListener is a non-static inner class, so each listener keeps a reference to the
     * fragment that created it, and the static field keeps that fragment reachable.
     */
    public static RefreshListener refreshListener ;
    public abstract class RefreshListener{
        public abstract void refresh();
    }
}
