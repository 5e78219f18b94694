/*
 * Hosts the five bottom tabs of the main screen as fragments in fl_content. initView builds the
 * fragments and their tab labels in matching order, adds all five in one transaction and then
 * shows the first. Later label clicks map to an index for showFragment, which keeps exactly one
 * fragment visible and recolours the labels. The static refreshListener lets other screens ask the
 * home fragment to reload when they close.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zcx.helper.bound.BoundView;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.fragment.EyeLookFragment;
import com.dorvevik.zhianclouddualcontrol.fragment.HomeFragment;
import com.dorvevik.zhianclouddualcontrol.fragment.MyFragment;
import com.dorvevik.zhianclouddualcontrol.fragment.OperationFragment;
import com.dorvevik.zhianclouddualcontrol.fragment.TongJiFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：底部五个标签（首页、查看、操作、统计、我的）。五个 fragment 一次全部加入，切换时只显示选中的一个。
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(value = R.id.tv_home, isClick = true)
    private TextView tv_home;
    @BoundView(value = R.id.tv_look, isClick = true)
    private TextView tv_look;
    @BoundView(value = R.id.tv_operation, isClick = true)
    private TextView tv_operation;
    @BoundView(value = R.id.tv_tongji, isClick = true)
    private TextView tv_tongji;
    @BoundView(value = R.id.tv_my, isClick = true)
    private TextView tv_my;

    /**
     * Index i here and index i in tabs must be the same tab; showFragment and onClick rely on that
     * pairing.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<TextView> tabs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
    }

    private void initView() {
        fragments.add(new HomeFragment());
        fragments.add(new EyeLookFragment());
        fragments.add(new OperationFragment());
        fragments.add(new TongJiFragment());
        fragments.add(new MyFragment());
        tabs.add(tv_home);
        tabs.add(tv_look);
        tabs.add(tv_operation);
        tabs.add(tv_tongji);
        tabs.add(tv_my);

        // Tabs restored after a recreation are dropped at once, before they reach
        // onActivityCreated, so only the new set runs.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only fragments sitting in the tab container are removed, so any other fragments the
        // manager holds are kept.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.fl_content) {
                transaction.remove(restored);
            }
        }
        for (Fragment fragment : fragments) {
            transaction.add(R.id.fl_content, fragment);
        }
        // commitNow applies the removals and adds at once, so the transaction in showFragment
        // always comes after them.
        transaction.commitNow();
        showFragment(0);

        // Screens opened from the home tab call this when they close, so its counts are reloaded.
        refreshListener = new RefreshListener() {
            @Override
            public void tuichu() {
                // Skipped while HomeFragment.refreshListener is still null.
                if (HomeFragment.refreshListener != null) {
                    HomeFragment.refreshListener.refresh();
                }
            }
        };
    }

    /**
     * Shows the fragment at index, hides the other four and highlights its tab.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Example: index 2 shows OperationFragment, colours tv_operation blue and greys the other
        // four labels.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                transaction.show(fragments.get(i));
                tabs.get(i).setTextColor(getResources().getColor(R.color.colorBlue));
            } else {
                transaction.hide(fragments.get(i));
                tabs.get(i).setTextColor(getResources().getColor(R.color.color999));
            }
        }
        // A plain commit suffices here; the switch is applied on the next pass of the main thread.
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // Each label's id selects the index of its fragment in the list built by initView; any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.tv_home:
                showFragment(0);
                break;
            case R.id.tv_look:
                showFragment(1);
                break;
            case R.id.tv_operation:
                showFragment(2);
                break;
            case R.id.tv_tongji:
                showFragment(3);
                break;
            case R.id.tv_my:
                showFragment(4);
                break;
        }
    }

    /**
     * Static so screens without a reference to this activity can reach it; it is null until
     * initView runs.
     */
    public static RefreshListener refreshListener;

    /**
     * An inner, non-static class, so an instance can only be made through a MainActivity, as
     * initView does.
     */
    public abstract class RefreshListener {
        public abstract void tuichu();
    }
}
