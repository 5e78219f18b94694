/*
 * Checks the main screen's tab switching and the dashboards built from server data. It covers the
 * Home counts and risk-level shortcuts, how Home's unread dot and project-check row depend on the
 * user and on the messages, and the statistics tab's personal and company pages. fragment searches
 * the whole fragment tree by class, because pages inside a tab live in that tab's child manager;
 * rows reads a list's adapter count.
 */
package com.dorvevik.zhianclouddualcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.dorvevik.zhianclouddualcontrol.activity.DangerLevelActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MainActivity;
import com.dorvevik.zhianclouddualcontrol.activity.ProjectListActivity;
import com.dorvevik.zhianclouddualcontrol.fragment.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends AppTestBase {

    private static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        return fragment(((MainActivity) a).getSupportFragmentManager(), cls);
    }

    /** The tabs' own pages sit in each tab's child manager. */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            T page = fragment(f.getChildFragmentManager(), cls);
            if (page != null) return page;
        }
        return null;
    }

    private static int rows(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Clicks the five tabs from last to first, and after each click asserts that only the clicked
     * tab's fragment is not hidden, naming the failing tab in the message.
     */
    @Test
    public void mainTabsSwitchAndHomeScreensCallBackOnClosing() throws Exception {
        MainActivity main = login("admin", "123456");
        Class<?>[] tabs = {HomeFragment.class, EyeLookFragment.class, OperationFragment.class, TongJiFragment.class, MyFragment.class};
        int[] ids = {R.id.tv_home, R.id.tv_look, R.id.tv_operation, R.id.tv_tongji, R.id.tv_my};
        for (int i = ids.length - 1; i >= 0; i--) {
            click(main, ids[i]);
            for (int j = 0; j < tabs.length; j++)
                assertEquals(tabs[j].getSimpleName(), i == j, !fragment(main, (Class<Fragment>) tabs[j]).isHidden());
        }

        View home = fragment(main, HomeFragment.class).getView();
        waitUntil(() -> home.findViewById(R.id.tv_dot).getVisibility() == View.VISIBLE);
        // the messages are read elsewhere; closing a screen opened from Home reloads its counts
        for (Map<String, Object> m : server.store().table("messages")) m.put("isRead", 1);
        click(main, R.id.ll_check_plan);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The started intent is launched by hand through an ActivityController so the list screen
        // can be driven through pause, stop and destroy.
        ActivityController<ProjectListActivity> list = Robolectric.buildActivity(ProjectListActivity.class, intent).setup();
        list.get().findViewById(R.id.back_iv).performClick();
        list.pause().stop().destroy();
        // With every message now read, the dot is polled until it hides after the list screen
        // closes.
        waitUntil(() -> home.findViewById(R.id.tv_dot).getVisibility() == View.GONE);

        // turning the device rebuilds the main screen with one set of tabs
        ShadowEnvironment.addExternalDir("sdcard");
        // recreate stands in for a rotation; counting the fragments in fl_content shows the tabs
        // were not added again on top of the restored ones.
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tabs.length, turned.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fl_content).count());
    }

    /**
     * The expected numbers are admin's seeded data on the test server: risk counts of 2, 1, 2 and
     * 1 by level, the plan and to-do counts, today's and total reports, and a badge count of 2 in
     * the last broadcast sent.
     */
    @Test
    public void homeDashboardCountsAndRiskLevels() throws Exception {
        MainActivity main = login("admin", "123456");
        View home = fragment(main, HomeFragment.class).getView();
        waitUntil(() -> text(home, R.id.tv_great_danger).equals("2") && text(home, R.id.tv_total_sb).startsWith("总上报"));
        assertEquals("1", text(home, R.id.tv_more_danger));
        assertEquals("2", text(home, R.id.tv_normal_danger));
        assertEquals("1", text(home, R.id.tv_low_danger));
        assertEquals("未完成(2)", text(home, R.id.tv_plan_wwc));
        assertEquals("已完成(1)", text(home, R.id.tv_plan_ywc));
        assertEquals("未完成(4)", text(home, R.id.tv_wait_wwc));
        assertEquals("今日上报(1)", text(home, R.id.tv_today_sb));
        assertEquals("总上报(6)", text(home, R.id.tv_total_sb));
        // The expected value is the row's texts in layout order, joined by '|' as texts returns
        // them.
        assertEquals("项目检查：|作业区域数(2)|>|", texts(home.findViewById(R.id.ll_project_check)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_project_check).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_dot).getVisibility());
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        assertEquals(2, sent.get(sent.size() - 1).getIntExtra("badge_count", -1));

        int[] ids = {R.id.ll_zd_danger, R.id.ll_jd_danger, R.id.ll_yb_danger, R.id.ll_d_danger};
        String[] titles = {"重大风险", "较大风险", "一般风险", "低风险"};
        // Each risk shortcut must open DangerLevelActivity titled for its level. That screen's
        // list must hold as many rows as Home shows for the level, and the count's parent row must
        // read the label and then the count.
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            DangerLevelActivity level = next(main, DangerLevelActivity.class);
            assertEquals(titles[i], text(level.getWindow().getDecorView(), R.id.title_tv));
            View root = level.getWindow().getDecorView();
            int value = new int[]{R.id.tv_great_danger, R.id.tv_more_danger, R.id.tv_normal_danger, R.id.tv_low_danger}[i];
            String count = text(home, value);
            assertEquals(titles[i] + "：|" + count + "|", texts((View) home.findViewById(value).getParent()));
            waitUntil(() -> String.valueOf(rows(root, R.id.recyclerView)).equals(count));
        }
    }

    /**
     * With every message read and a non-admin user, Home hides both the project-check row and the
     * unread dot.
     */
    @Test
    public void homeHidesProjectCheckAndDotForOthers() throws Exception {
        for (Map<String, Object> m : server.store().table("messages")) m.put("isRead", 1);
        MainActivity main = login("zhangsan", "123456");
        View home = fragment(main, HomeFragment.class).getView();
        waitUntil(() -> text(home, R.id.tv_total_sb).startsWith("总上报"));
        assertEquals(View.GONE, home.findViewById(R.id.ll_project_check).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_dot).getVisibility());
    }

    /**
     * The statistics tab opens on the personal page; selecting its second tab shows the company
     * page, whose totals are larger (6 against 2) and whose second list has four rows instead of
     * three.
     */
    @Test
    public void statisticsTabMineAndCompany() throws Exception {
        MainActivity main = login("admin", "123456");
        click(main, R.id.tv_tongji);
        View mine = fragment(main, MyStatisticsFragment.class).getView();
        waitUntil(() -> text(mine, R.id.tv_total_count).equals("2") && rows(mine, R.id.recyclerView2) == 3);
        assertEquals("0", text(mine, R.id.tv_danger_count));
        assertEquals("2", text(mine, R.id.tv_pass_count));
        assertEquals("1", text(mine, R.id.tv_change_count));
        assertEquals("1", text(mine, R.id.tv_no_change_count));
        assertEquals(2, rows(mine, R.id.recyclerView));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll).getVisibility());

        ((TabLayout) fragment(main, TongJiFragment.class).getView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays out the new page
        View org = fragment(main, StatisticsFragment.class).getView();
        waitUntil(() -> text(org, R.id.tv_total_count).equals("6") && rows(org, R.id.recyclerView2) == 4);
        assertEquals("1", text(org, R.id.tv_danger_count));
        assertEquals("5", text(org, R.id.tv_pass_count));
        assertEquals("1", text(org, R.id.tv_change_count));
        assertEquals("5", text(org, R.id.tv_no_change_count));
    }
}
