/*
 * Robolectric tests that drive the inspection screens from login to result: the work-area list and
 * its task tabs, passing check items one at a time or in a batch, choosing co-inspectors and a
 * single danger handler, scanning risk-point QR codes, and reading a danger's flow history. Each
 * test seeds or reads the fake server's tables through server.store(), clicks through the real
 * activities, and waits for asynchronous loads before asserting on freshly bound rows or on the
 * store. The static helpers at the end (scan, rec, tab, page, row, bean, tips, listener) are
 * statically imported by the other job tests, so changing their signatures affects those classes
 * as well.
 */
package com.dorvevik.zhianclouddualcontrol;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvevik.zhianclouddualcontrol.activity.DangerDetailShangBaoActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DangerWriteActivity;
import com.dorvevik.zhianclouddualcontrol.activity.GoExecuteActivity;
import com.dorvevik.zhianclouddualcontrol.activity.GoLookActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MainActivity;
import com.dorvevik.zhianclouddualcontrol.activity.HighLevelCheckActivity;
import com.dorvevik.zhianclouddualcontrol.activity.LiuZhuanActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MissionActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MyCaptureActivity;
import com.dorvevik.zhianclouddualcontrol.activity.ProjectListActivity;
import com.dorvevik.zhianclouddualcontrol.activity.SelectPeopleActivity;
import com.dorvevik.zhianclouddualcontrol.activity.XieTongPeopleActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptUserTree;
import com.dorvevik.zhianclouddualcontrol.bean.GetListByDetailIdBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetTaskDetailBean;
import com.dorvevik.zhianclouddualcontrol.dialog.TipDialog;
import com.dorvevik.zhianclouddualcontrol.fragment.EyeLookFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InspectionJobsTest extends AppTestBase {
    @Test
    public void workAreasSearchAndOpenTheirTaskTabsWithPaging() throws Exception {
        // Blanks project 13's start time; the second work-area row is later expected to show an
        // empty time.
        server.store().find("projects", 13).put("startTime", "");
        // Adds ten open tasks to project 10. Together with the two it already holds (the next test
        // sees exactly two), the open tab has 12 tasks, so the first page shows 10 rows and one
        // load-more brings the count to 12.
        for (int i = 0; i < 10; i++)
            server.store().table("tasks").add(rec("id", 900 + i, "projectId", 10, "riskPointId", 22, "userId", 1, "isComplect", "0",
                    "isUse", "1", "taskType", "0", "startTime", "2024-01-01 00:00:00", "endTime", "2024-01-01 23:59:59"));
        MainActivity main = login("admin", "123456");
        click(main, R.id.ll_check_plan);
        ProjectListActivity projects = next(main, ProjectListActivity.class);
        RecyclerView list = projects.findViewById(R.id.xRecyclerView_project);
        // The list fills asynchronously, so every count check waits instead of asserting right
        // away.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("一号厂房作业区", text(row(list, 0), R.id.tv_tittle));
        assertEquals("", text(row(list, 1), R.id.tv_time));
        // Typing filters the list by work-area name, and clearing the field brings both rows back.
        // The row checks inside the wait re-bind the row, so they see the filtered data and not a
        // stale view.
        type(projects, R.id.et_project_name, "锅炉");
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && text(row(list, 0), R.id.tv_tittle).equals("锅炉房作业区"));
        type(projects, R.id.et_project_name, "");
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("查看任务", text(row(list, 0), R.id.tv_state));
        // row() builds a new holder bound to position 0, so this click goes to the listener the
        // adapter set during binding.
        row(list, 0).findViewById(R.id.tv_state).performClick();
        MissionActivity mission = next(projects, MissionActivity.class);
        XRecyclerView open = tab(mission, 0);
        waitUntil(() -> open.getAdapter().getItemCount() == 10);
        assertEquals("0/2", text(row(open, 0), R.id.tv_count));
        assertEquals("扫码执行", text(row(open, 1), R.id.tv_go));
        // Calls the load-more listener directly instead of scrolling. The second call finds
        // nothing left and only shows the "no more data" toast.
        listener(open).onLoadMore();
        waitUntil(() -> open.getAdapter().getItemCount() == 12);
        listener(open).onLoadMore();
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
        // Tab 1 is the completed-task page. Its only row is checked by name before being opened in
        // the read-only look screen.
        XRecyclerView done = tab(mission, 1);
        waitUntil(() -> done.getAdapter().getItemCount() == 1 && text(row(done, 0), R.id.tv_name).equals("办公区"));
        row(done, 0).performClick();
        GoLookActivity look = next(mission, GoLookActivity.class);
        RecyclerView items = look.findViewById(R.id.recyclerView);
        waitUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        assertEquals("灭火器是否在有效期内", text(row(items, 0), R.id.tv_tittle));
        assertEquals("李娜", text(look.getWindow().getDecorView(), R.id.tv_xt_people));
    }

    @Test
    public void executeACheckOneItemThenTheRestInABatch() throws Exception {
        login("admin", "123456");
        // Starts the mission screen directly with projectId 10, skipping the work-area list.
        MissionActivity mission = start(MissionActivity.class, new Intent(app(), MissionActivity.class).putExtra("projectId", 10));
        XRecyclerView open = tab(mission, 0);
        waitUntil(() -> open.getAdapter().getItemCount() == 2);
        assertEquals("风险点名称：|配电室|", texts((View) row(open, 0).findViewById(R.id.tv_name).getParent()));
        row(open, 0).findViewById(R.id.tv_go).performClick();
        GoExecuteActivity execute = next(mission, GoExecuteActivity.class);
        RecyclerView items = execute.findViewById(R.id.recyclerView);
        waitUntil(() -> items.getAdapter().getItemCount() == 2);
        assertEquals("风险点名称|：|配电室|", texts((View) execute.findViewById(R.id.tv_name).getParent()));
        assertEquals("配电柜接地是否完好", text(row(items, 0), R.id.tv_tittle));
        // Passing a single item first opens a TipDialog, and the store changes only after its
        // submit button is pressed.
        row(items, 0).findViewById(R.id.tv_pass).performClick();
        TipDialog tip = (TipDialog) ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> "1".equals(field("taskItems", 70, "isComplete")));
        waitToast("操作成功");
        waitUntil(() -> text(row(items, 0), R.id.tv_zt).equals("已检查") && text(row(items, 1), R.id.tv_zt).equals("未检查"));
        // The mission list behind the execute screen also updates: task 50 goes from 0/2 to 1/2
        // done items.
        waitUntil(() -> text(row(open, 0), R.id.tv_count).equals("1/2"));

        View bottom = execute.findViewById(R.id.ll_bottom);
        // tv_all_pass switches to batch mode and shows the bottom bar. Clicking a row then toggles
        // the bean's isSelect, and cancel hides the bar again.
        click(execute, R.id.tv_all_pass);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        row(items, 1).performClick();
        assertTrue(((GetListByDetailIdBean.DataBean) bean(items, 1)).isSelect);
        click(execute, R.id.tv_cancel);
        assertEquals(View.GONE, bottom.getVisibility());
        click(execute, R.id.tv_all_pass);
        bottom.findViewById(R.id.tv_pass).performClick();
        // Passing a batch with nothing selected is rejected with a toast, and nothing is sent.
        assertEquals("请至少选择一项通过", ShadowToast.getTextOfLatestToast());
        click(execute, R.id.tv_all_choose);
        bottom.findViewById(R.id.tv_pass).performClick();
        waitUntil(() -> "1".equals(field("tasks", 50, "isComplect")));
        // The count covers every TipDialog shown in this test, so 1 means the batch pass opened no
        // dialog of its own beyond the single-item one.
        assertEquals(1, tips());
        waitUntil(() -> bottom.getVisibility() == View.GONE && execute.findViewById(R.id.tv_all_pass).getVisibility() == View.GONE);
        // Once task 50 is complete it leaves the open tab, so only the other task remains.
        waitUntil(() -> open.getAdapter().getItemCount() == 1 && text(row(open, 0), R.id.tv_name).equals("锅炉"));
    }

    @Test
    public void pickCoInspectorsForACheckAndOnePersonForADangerStep() throws Exception {
        login("admin", "123456");
        // A ListBean with only its id set is enough to open the execute screen for task 50.
        GetTaskDetailBean.DataBean.ListBean task = new GetTaskDetailBean.DataBean.ListBean();
        task.id = "50";
        GoExecuteActivity execute = start(GoExecuteActivity.class, new Intent(app(), GoExecuteActivity.class).putExtra("data", task).putExtra("id", "50"));
        click(execute, R.id.ll_select_people);
        XieTongPeopleActivity people = next(execute, XieTongPeopleActivity.class);
        RecyclerView depts = people.findViewById(R.id.recyclerView);
        waitUntil(() -> depts.getAdapter().getItemCount() == 3);
        // The filter leaves one department, and its first user is picked while the filter is
        // active. The next pick is made in the full list.
        type(people, R.id.et_name, "李");
        assertEquals(1, depts.getAdapter().getItemCount());
        row((RecyclerView) row(depts, 0).findViewById(R.id.recyclerView), 0).performClick();
        type(people, R.id.et_name, "");
        row((RecyclerView) row(depts, 2).findViewById(R.id.recyclerView), 0).performClick();
        click(people, R.id.title_right_tv);
        assertTrue(people.isFinishing());
        // The chosen co-inspectors come back to the execute screen as comma-joined names.
        assertEquals("李娜,王强", text(execute.getWindow().getDecorView(), R.id.tv_xt_people));
        RecyclerView items = execute.findViewById(R.id.recyclerView);
        waitUntil(() -> items.getAdapter().getItemCount() == 2);
        row(items, 0).findViewById(R.id.tv_pass).performClick();
        // Passing an item with co-inspectors chosen stores their ids on the task as "2,3". The
        // test expects no TipDialog on this path.
        waitUntil(() -> "2,3".equals(field("tasks", 50, "userIds")));
        assertEquals(0, tips());
        assertEquals("李娜,王强", server.store().find("tasks", 50).get("userNicknames"));
        click(execute, R.id.ll_select_people);
        XieTongPeopleActivity again = next(execute, XieTongPeopleActivity.class);
        RecyclerView depts2 = again.findViewById(R.id.recyclerView);
        waitUntil(() -> depts2.getAdapter().getItemCount() == 3);
        // The department clicked under the filter is index 1 of the full list, which is why the
        // reopened picker checks the selection on bean 1. The earlier choice is restored.
        assertTrue(((GetDeptUserTree.DataBean) bean(depts2, 1)).children.get(0).isSelect);

        row(items, 1).findViewById(R.id.tv_write_danger).performClick();
        DangerWriteActivity write = next(execute, DangerWriteActivity.class);
        click(write, R.id.ll_select_people);
        SelectPeopleActivity one = next(write, SelectPeopleActivity.class);
        RecyclerView tree = one.findViewById(R.id.recyclerView);
        waitUntil(() -> tree.getAdapter().getItemCount() == 3);
        // SelectPeopleActivity keeps a single person: after two picks, only the second one is
        // returned to the danger form.
        row((RecyclerView) row(tree, 0).findViewById(R.id.recyclerView), 0).performClick();
        row((RecyclerView) row(tree, 2).findViewById(R.id.recyclerView), 0).performClick();
        click(one, R.id.title_right_tv);
        assertEquals("王强", text(write.getWindow().getDecorView(), R.id.tv_select_people));
    }

    @Test
    public void scanARiskPointCodeFromATaskAndFromHome() throws Exception {
        // The capture screen needs camera and storage permissions and an external storage
        // directory before it can open.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, "android.permission.MANAGE_EXTERNAL_STORAGE");
        ShadowEnvironment.addExternalDir("sdcard");
        MainActivity main = login("admin", "123456");
        MissionActivity mission = start(MissionActivity.class, new Intent(app(), MissionActivity.class).putExtra("projectId", 10));
        XRecyclerView open = tab(mission, 0);
        waitUntil(() -> open.getAdapter().getItemCount() == 2);
        // Row 1's button is a scan-to-execute task. The view is kept so that the same task can be
        // scanned three times.
        View scanTask = row(open, 1).findViewById(R.id.tv_go);
        scanTask.performClick();
        MyCaptureActivity capture = next(mission, MyCaptureActivity.class);
        // A code for the task's own risk point (21) finishes the scanner and opens the execute
        // screen for task 51.
        scan(capture, "https://example.com/point?riskPointId=21");
        assertTrue(capture.isFinishing());
        assertEquals("51", next(capture, GoExecuteActivity.class).getIntent().getStringExtra("id"));
        scanTask.performClick();
        capture = next(mission, MyCaptureActivity.class);
        scan(capture, "https://example.com/point?riskPointId=20");
        assertEquals("二维码错误", ShadowToast.getTextOfLatestToast());
        scanTask.performClick();
        capture = next(mission, MyCaptureActivity.class);
        // A code with no riskPointId gives a toast. The check after it proves that no screen was
        // started.
        scan(capture, "https://example.com/");
        assertEquals("请扫描本程序的二维码", ShadowToast.getTextOfLatestToast());
        Intent none = shadowOf(capture).getNextStartedActivity();
        assertTrue(none == null || none.getComponent() == null);

        click(main, R.id.ll_scan);
        MyCaptureActivity home = next(main, MyCaptureActivity.class);
        // Scanning from home takes a bare "riskPointId=" text and looks the point up
        // asynchronously. Point 21 goes to task 51, and point 23 goes to the leader check screen
        // for project 10.
        scan(home, "riskPointId=21");
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("51", next(home, GoExecuteActivity.class).getIntent().getStringExtra("id"));
        click(main, R.id.ll_scan);
        MyCaptureActivity home2 = next(main, MyCaptureActivity.class);
        scan(home2, "riskPointId=23");
        waitUntil(() -> shadowOf(home2).peekNextStartedActivity() != null);
        HighLevelCheckActivity check = next(home2, HighLevelCheckActivity.class);
        assertEquals("10", check.getIntent().getStringExtra("projectId"));
        assertEquals("办公区", text(check.getWindow().getDecorView(), R.id.tv_name));
    }

    @Test
    public void aDangersFlowHistoryFromItsDetail() throws Exception {
        MainActivity main = login("admin", "123456");
        // The look tab hosts EyeLookFragment. Its ViewPager2 pages are child fragments tagged "f"
        // plus the position, and "f0" only has a view once the pager has created it.
        click(main, R.id.tv_look);
        EyeLookFragment eye = (EyeLookFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EyeLookFragment).findFirst().get();
        waitUntil(() -> eye.getChildFragmentManager().findFragmentByTag("f0") != null
                && eye.getChildFragmentManager().findFragmentByTag("f0").getView() != null);
        RecyclerView reported = eye.getChildFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.xRecyclerView);
        waitUntil(() -> reported.getAdapter().getItemCount() == 2 && text(row(reported, 1), R.id.tv_describe).equals("配电柜接地线松动"));
        row(reported, 1).performClick();
        DangerDetailShangBaoActivity detail = next(main, DangerDetailShangBaoActivity.class);
        click(detail, R.id.tv_look);
        LiuZhuanActivity flow = next(detail, LiuZhuanActivity.class);
        RecyclerView steps = flow.findViewById(R.id.recyclerView);
        waitUntil(() -> steps.getAdapter().getItemCount() == 2);
        assertEquals("上报隐患", text(row(steps, 0), R.id.tv_state));
        // A step with no remark shows the placeholder text.
        assertEquals("暂无处理意见", text(row(steps, 0), R.id.tv_beizhu));
        View analysis = row(steps, 1);
        assertEquals("李娜", text(analysis, R.id.tv_rm_name));
        // The remark stays hidden until ll_beizhu is clicked. The check rebinds row 1 and still
        // sees it visible, so the expanded state lives in the adapter's data and not only in the
        // clicked view.
        assertEquals(View.GONE, analysis.findViewById(R.id.tv_beizhu).getVisibility());
        analysis.findViewById(R.id.ll_beizhu).performClick();
        assertEquals(View.VISIBLE, row(steps, 1).findViewById(R.id.tv_beizhu).getVisibility());
        assertEquals("紧固接地线并检测接地电阻", text(row(steps, 1), R.id.tv_beizhu));
    }

    /** Hands the scanner a frame showing a QR code of text. */
    static void scan(MyCaptureActivity a, String text) throws Exception {
        // Encodes the text as a 200×200 QR module matrix, with no camera involved.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        // Fills the pixels row by row: x = i % 200 and y = i / 200, so i = 201 is pixel (1, 1).
        for (int i = 0; i < pixels.length; i++) pixels[i] = m.get(i % 200, i / 200) ? Color.BLACK : Color.WHITE;
        Bitmap b = Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
        ((CaptureFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).decode(b);
        // Runs the posted main-thread work, so the decode result and any toast or screen start are
        // in place when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A table row from key, value pairs. */
    static Map<String, Object> rec(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // The arguments must alternate String key and value. An odd count throws
        // ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The page's list, once the pager has made the fragment. */
    static XRecyclerView tab(FragmentActivity a, int pos) throws Exception {
        return (XRecyclerView) page(a, pos).findViewById(R.id.xRecyclerView);
    }

    static View page(FragmentActivity a, int pos) throws Exception {
        // ViewPager2's FragmentStateAdapter tags page fragments "f" plus the item id, which is the
        // position by default. The page is selected without animation, then the test waits for
        // that fragment's view.
        ViewPager2 pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(pos, false);
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag("f" + pos) != null
                && a.getSupportFragmentManager().findFragmentByTag("f" + pos).getView() != null);
        return a.getSupportFragmentManager().findFragmentByTag("f" + pos).getView();
    }

    /** Row pos as the list would show it: a holder made and bound by the screen's adapter. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int pos) {
        // Each call makes and binds a new, unattached holder. Later changes to data show up only
        // in views returned by later calls, never in one returned earlier.
        RecyclerView.Adapter a = list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    /** The bean behind row pos, from the screen's list the adapter holds. */
    static Object bean(RecyclerView list, int pos) throws Exception {
        // getDeclaredField only sees fields declared on the adapter's own class, so the adapter
        // must declare a field named "list" itself.
        Field f = list.getAdapter().getClass().getDeclaredField("list");
        f.setAccessible(true);
        return ((java.util.List<?>) f.get(list.getAdapter())).get(pos);
    }

    static long tips() {
        // Counts every TipDialog Robolectric recorded as shown in this test, including any already
        // dismissed.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof TipDialog).count();
    }

    String field(String table, long id, String name) throws Exception {
        return Store.str(server.store().find(table, id).get(name));
    }

    /** The screen's pull-to-refresh / load-more listener. */
    static XRecyclerView.LoadingListener listener(XRecyclerView list) throws Exception {
        // Reads XRecyclerView's private listener field, so tests can trigger refresh or load-more
        // without gestures.
        Field f = XRecyclerView.class.getDeclaredField("loadingListener");
        f.setAccessible(true);
        return (XRecyclerView.LoadingListener) f.get(list);
    }
}
