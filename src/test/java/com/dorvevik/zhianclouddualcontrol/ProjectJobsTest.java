/*
 * Tests for the project screens: starting and ending a project from 我的项目, refusing a start the
 * server already holds, the shared work-area picker as seen from each opener, and the my-tasks and
 * 操作 lists. clickRow scrolls a list until a row showing a text is laid out, then clicks it. pick
 * opens ProjectNameActivity from an opener, chooses an area and reads back the opener's label, and
 * fragmentView waits for a pager fragment to exist. Results are checked on screen and in the
 * server store's projects table.
 */
package com.dorvevik.zhianclouddualcontrol;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.activity.AccountBookManageActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DangerShortHandActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MainActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MyCheckActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MyMissionActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MyProjectActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MyProjectInfoActivity;
import com.dorvevik.zhianclouddualcontrol.activity.ProjectNameActivity;
import com.dorvevik.zhianclouddualcontrol.dialog.TipTimeDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Map;

import static com.dorvevik.zhianclouddualcontrol.SettingsJobsTest.confirmLatestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My projects, the work-area picker, my tasks and the 操作 tab. */
public class ProjectJobsTest extends AppTestBase {

    /** Clicks the list row showing this text, scrolling down to it. */
    static void clickRow(RecyclerView list, String text) throws Exception {
        // Each failed poll scrolls half a list height down, or back to the top once the end is
        // reached, so a row anywhere in the list is eventually laid out.
        waitUntil(() -> {
            if (row(list, text) != null) return true;
            if (list.canScrollVertically(1)) list.scrollBy(0, list.getHeight() / 2);
            else list.scrollToPosition(0);
            return false;
        });
        // Looked up again because the wait only reports that the row exists.
        row(list, text).performClick();
    }

    /**
     * Matches a row when any text it shows equals the given one; rows not laid out are not seen.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    private Map<String, Object> project(int id) throws Exception {
        // The live server row: reads see the app's updates, and a put changes what the server
        // answers.
        return server.store().find("projects", id);
    }

    /** Picks the date (today) and confirms the TipTimeDialog that asks about it. */
    private static void pickDateAndConfirm(String question) {
        // The first confirm accepts the date picker (today); the TipTimeDialog that follows must
        // ask the expected question.
        confirmLatestDialog();
        TipTimeDialog confirm = (TipTimeDialog) ShadowDialog.getLatestDialog();
        assertEquals(question, confirm.tv_content.getText().toString());
        confirm.tv_submit.performClick();
    }

    @Test
    public void myProjectIsStartedThenARunningOneEnded() throws Exception {
        // LocalDate gives yyyy-MM-dd, the form the dialog's question and the stored times use.
        String today = LocalDate.now().toString();
        MainActivity main = login("zhangsan", "123456");
        click(main, R.id.ll_my_project);
        MyProjectActivity projects = next(main, MyProjectActivity.class);
        RecyclerView list = projects.findViewById(R.id.xRecyclerView);
        clickRow(list, "二号仓库作业区");
        MyProjectInfoActivity info = next(projects, MyProjectInfoActivity.class);
        assertEquals("空", ((TextView) info.findViewById(R.id.tv_start_time)).getText().toString());
        // Project 11 has not started: no start time and the end button disabled.
        assertFalse(info.findViewById(R.id.tv_submit_end).isEnabled());
        click(info, R.id.tv_submit_start);
        pickDateAndConfirm("您确定" + today + "开始项目吗？");
        waitUntil(info::isFinishing);
        assertEquals(1, project(11).get("status"));
        // Starting stores status 1 and the day's midnight; ending (below) stores status 2 and
        // 23:59:59.
        assertEquals(today + " 00:00:00", project(11).get("startTime"));
        waitUntil(() -> !texts(list).contains("未开始"));

        clickRow(list, "一号厂房作业区");
        info = next(projects, MyProjectInfoActivity.class);
        assertFalse(info.findViewById(R.id.tv_submit_start).isEnabled());
        click(info, R.id.tv_submit_end);
        pickDateAndConfirm("您确定" + today + "结束项目吗？");
        waitUntil(info::isFinishing);
        assertEquals(2, project(10).get("status"));
        assertEquals(today + " 23:59:59", project(10).get("endTime"));
        waitUntil(() -> texts(list).contains("已完成"));
    }

    @Test
    public void startingAProjectSomeoneElseStartedIsRefused() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        click(main, R.id.ll_my_project);
        MyProjectActivity projects = next(main, MyProjectActivity.class);
        clickRow(projects.findViewById(R.id.xRecyclerView), "二号仓库作业区");
        MyProjectInfoActivity info = next(projects, MyProjectInfoActivity.class);
        // The server marks the project started behind the open screen, so the start request is
        // refused and the screen stays open.
        project(11).put("status", 1);
        click(info, R.id.tv_submit_start);
        pickDateAndConfirm("您确定" + LocalDate.now() + "开始项目吗？");
        waitToast("该项目已开始");
        assertFalse(info.isFinishing());
    }

    /** Opens the picker from the opener's row, picks the area and returns the name the opener shows. */
    private static String pick(Activity opener, View openerRoot, String area, int labelId) throws Exception {
        // The hazard shorthand opens the picker from a different row id than the other screens.
        View open = openerRoot.findViewById(opener instanceof DangerShortHandActivity ? R.id.ll_select_name : R.id.ll_project_name);
        assertTrue(open.performClick());
        ProjectNameActivity picker = next(opener, ProjectNameActivity.class);
        clickRow(picker.findViewById(R.id.xRecyclerView), area);
        // The picker finishes as soon as an area is chosen.
        assertTrue(picker.isFinishing());
        return ((TextView) openerRoot.findViewById(labelId)).getText().toString();
    }

    private static View fragmentView(FragmentActivity a, Class<?> cls) throws Exception {
        // ViewPager2 creates its fragments lazily, so this waits until one of the class exists.
        waitUntil(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(cls::isInstance));
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        return null;
    }

    @Test
    public void workAreaPickerReturnsTheAreaOrAllToEachOpener() throws Exception {
        MainActivity main = login("admin", "123456");
        click(main, R.id.ll_account_book_manage);
        AccountBookManageActivity book = next(main, AccountBookManageActivity.class);
        androidx.viewpager2.widget.ViewPager2 pages = book.findViewById(R.id.view_pager);
        Class<?>[] tabs = {com.dorvevik.zhianclouddualcontrol.fragment.AccountBookManageFragment.class,
                com.dorvevik.zhianclouddualcontrol.fragment.AccountBookManageFragment3.class,
                com.dorvevik.zhianclouddualcontrol.fragment.AccountBookManageFragment4.class,
                com.dorvevik.zhianclouddualcontrol.fragment.AccountBookManageFragment5.class};
        for (int i = 0; i < tabs.length; i++) {
            pages.setCurrentItem(i, false);
            View tab = fragmentView(book, tabs[i]);
            assertEquals("一号厂房作业区", pick(book, tab, "一号厂房作业区", R.id.tv_project_name));
            // Choosing 全部 clears the label, in each of the four account-book tabs.
            assertEquals("", pick(book, tab, "全部", R.id.tv_project_name));
        }

        click(main, R.id.ll_my_check);
        MyCheckActivity check = next(main, MyCheckActivity.class);
        ViewGroup checkPages = check.findViewById(R.id.view_pager);
        View mine = fragmentView(check, com.dorvevik.zhianclouddualcontrol.fragment.MyCheckFragment.class);
        assertEquals("锅炉房作业区", pick(check, mine, "锅炉房作业区", R.id.tv_project_name));
        ((androidx.viewpager2.widget.ViewPager2) checkPages).setCurrentItem(1, false);
        View together = fragmentView(check, com.dorvevik.zhianclouddualcontrol.fragment.XieTongCheckFragment.class);
        assertEquals("三号车间作业区", pick(check, together, "三号车间作业区", R.id.tv_project_name));

        // the hazard shorthand picks a real area only: no "全部" row
        click(main, R.id.ll_danger_shorthand);
        DangerShortHandActivity shorthand = next(main, DangerShortHandActivity.class);
        View form = shorthand.getWindow().getDecorView();
        assertEquals("二号仓库作业区", pick(shorthand, form, "二号仓库作业区", R.id.tv_select_name));
        // The choice also sets the screen's public projectId.
        assertEquals("11", shorthand.projectId);
        assertTrue(form.findViewById(R.id.ll_select_name).performClick());
        ProjectNameActivity picker = next(shorthand, ProjectNameActivity.class);
        // Waits for real rows first, so the missing 全部 is not just an unfilled list.
        waitUntil(() -> texts(picker.findViewById(R.id.xRecyclerView)).contains("一号厂房作业区"));
        assertFalse(texts(picker.findViewById(R.id.xRecyclerView)).contains("全部"));
    }

    @Test
    public void myTasksAndTheOperationTabShowTheirRows() throws Exception {
        MainActivity main = login("lisi", "123456");
        click(main, R.id.tv_operation);
        RecyclerView operation = fragmentView(main, com.dorvevik.zhianclouddualcontrol.fragment.OperationFragment.class)
                .findViewById(R.id.xRecyclerView);
        // The count is read only after the empty-state text appears, so the adapter has been
        // filled.
        waitUntil(() -> texts(operation).contains("暂无操作内容"));
        assertEquals(5, operation.getAdapter().getItemCount());
        click(main, R.id.ll_my_mission);
        MyMissionActivity mission = next(main, MyMissionActivity.class);
        RecyclerView tasks = mission.findViewById(R.id.xRecyclerView);
        waitUntil(() -> texts(tasks).contains("暂无任务详情"));
        assertEquals(5, tasks.getAdapter().getItemCount());
    }
}
