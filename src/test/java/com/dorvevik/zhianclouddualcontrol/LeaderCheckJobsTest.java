/*
 * Robolectric tests of the leaders' check flow. In it, a leader picks a work area and a risk
 * point, checks items singly or in batches, and reads the records each check adds to the
 * leaderChecks table. Title colours on the check screen show which items are due: blue before a
 * check and color333 after it, in the cases asserted. The class also covers scanning a point that
 * needs its code, and the my-checks and co-checks tabs with date and work-area filters, paging and
 * detail. It reuses InspectionJobsTest's row, page, scan, rec, tips and listener helpers.
 */
package com.dorvevik.zhianclouddualcontrol;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.activity.CheckDetailActivity;
import com.dorvevik.zhianclouddualcontrol.activity.CheckResultActivity;
import com.dorvevik.zhianclouddualcontrol.activity.HighLevelCheckActivity;
import com.dorvevik.zhianclouddualcontrol.activity.HighLevelMissionActivity;
import com.dorvevik.zhianclouddualcontrol.activity.HighLevelProjectActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MainActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MyCaptureActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MyCheckActivity;
import com.dorvevik.zhianclouddualcontrol.activity.ProjectNameActivity;
import com.dorvevik.zhianclouddualcontrol.dialog.TipDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.Store;

import static com.dorvevik.zhianclouddualcontrol.InspectionJobsTest.listener;
import static com.dorvevik.zhianclouddualcontrol.InspectionJobsTest.page;
import static com.dorvevik.zhianclouddualcontrol.InspectionJobsTest.rec;
import static com.dorvevik.zhianclouddualcontrol.InspectionJobsTest.row;
import static com.dorvevik.zhianclouddualcontrol.InspectionJobsTest.scan;
import static com.dorvevik.zhianclouddualcontrol.InspectionJobsTest.tips;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LeaderCheckJobsTest extends AppTestBase {
    @Test
    public void leaderRecordsChecksOnItemsAndReadsTheirRecords() throws Exception {
        MainActivity main = login("admin", "123456");
        // The leader entry becomes visible only after login data has loaded, so the test waits for
        // it before clicking.
        waitUntil(() -> main.findViewById(R.id.ll_project_check).getVisibility() == View.VISIBLE);
        click(main, R.id.ll_project_check);
        HighLevelProjectActivity projects = next(main, HighLevelProjectActivity.class);
        RecyclerView areas = projects.findViewById(R.id.recyclerView);
        waitUntil(() -> areas.getAdapter().getItemCount() == 2);
        assertEquals("2", text(row(areas, 0), R.id.tv_check_dot));
        row(areas, 0).findViewById(R.id.tv_look).performClick();
        HighLevelMissionActivity points = next(projects, HighLevelMissionActivity.class);
        RecyclerView pointList = points.findViewById(R.id.recyclerView);
        waitUntil(() -> pointList.getAdapter().getItemCount() == 4);
        // Row 1 needs a scan, while row 0 opens the check screen directly.
        assertEquals("扫码执行", text(row(pointList, 1), R.id.tv_look));
        row(pointList, 0).findViewById(R.id.tv_look).performClick();
        HighLevelCheckActivity check = next(points, HighLevelCheckActivity.class);
        RecyclerView items = check.findViewById(R.id.recyclerView);
        waitUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        assertEquals(color(R.color.colorBlue), titleColor(items, 0));

        row(items, 0).findViewById(R.id.tv_check).performClick();
        ((TipDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_submit).performClick();
        // One confirmed single check adds one record, taking the table from 3 to 4, and turns item
        // 0's title to color333.
        waitUntil(() -> server.store().table("leaderChecks").size() == 4 && titleColor(items, 0) == color(R.color.color333));
        assertEquals(color(R.color.colorBlue), titleColor(items, 1));

        View bottom = check.findViewById(R.id.ll_bottom);
        click(check, R.id.tv_all_pass);
        bottom.findViewById(R.id.tv_pass).performClick();
        // A batch with no item selected is refused with a toast.
        assertEquals("请至少选择一项检查", ShadowToast.getTextOfLatestToast());
        click(check, R.id.tv_all_choose);
        bottom.findViewById(R.id.tv_pass).performClick();
        // A batch of both items adds two records and hides the bottom bar. The later tips() of 1
        // shows that the batch opened no TipDialog.
        waitUntil(() -> server.store().table("leaderChecks").size() == 6 && bottom.getVisibility() == View.GONE);
        assertEquals(1, tips());
        waitUntil(() -> titleColor(items, 0) == color(R.color.colorBlue) && titleColor(items, 1) == color(R.color.color333));
        // After the batch, item 0 is blue again. Clicking tv_change_color turns it to color333.
        click(check, R.id.tv_change_color);
        assertEquals(color(R.color.color333), titleColor(items, 0));
        // a batch of one item counts that item alone
        click(check, R.id.tv_all_pass);
        row(items, 1).performClick();
        bottom.findViewById(R.id.tv_pass).performClick();
        // Exactly one record is added, and only item 1's colour changes.
        waitUntil(() -> server.store().table("leaderChecks").size() == 7 && bottom.getVisibility() == View.GONE);
        assertEquals(color(R.color.colorBlue), titleColor(items, 1));
        assertEquals(color(R.color.color333), titleColor(items, 0));

        row(items, 0).performClick();
        CheckResultActivity records = next(check, CheckResultActivity.class);
        RecyclerView recordList = records.findViewById(R.id.recyclerView);
        waitUntil(() -> recordList.getAdapter().getItemCount() == 3);
        // Item 0 has three records. The first has no co-inspector and shows the placeholder, and
        // the third has one and is marked checked.
        assertEquals("暂无", text(row(recordList, 0), R.id.tv_ptry));
        assertEquals("李娜", text(row(recordList, 2), R.id.tv_ptry));
        assertEquals("已检查", text(row(recordList, 2), R.id.tv_jg));
    }

    @Test
    public void leaderScansAPointThatAsksForItsCode() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, "android.permission.MANAGE_EXTERNAL_STORAGE");
        ShadowEnvironment.addExternalDir("sdcard");
        login("wangwu", "123456");
        // This screen takes projectId as a String extra, and it comes back as "10" on the check
        // screen.
        HighLevelMissionActivity points = start(HighLevelMissionActivity.class,
                new android.content.Intent(app(), HighLevelMissionActivity.class).putExtra("projectId", "10"));
        RecyclerView pointList = points.findViewById(R.id.recyclerView);
        waitUntil(() -> pointList.getAdapter().getItemCount() == 4);
        View scanPoint = row(pointList, 1).findViewById(R.id.tv_look);
        scanPoint.performClick();
        MyCaptureActivity capture = next(points, MyCaptureActivity.class);
        // Point 20 is not the point for this row, so the scan only gives the error toast.
        scan(capture, "riskPointId=20");
        assertEquals("二维码错误", ShadowToast.getTextOfLatestToast());
        scanPoint.performClick();
        capture = next(points, MyCaptureActivity.class);
        scan(capture, "riskPointId=21");
        HighLevelCheckActivity check = next(capture, HighLevelCheckActivity.class);
        assertEquals("10", check.getIntent().getStringExtra("projectId"));
        RecyclerView items = check.findViewById(R.id.recyclerView);
        waitUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        assertEquals("安全阀是否定期校验", text(row(items, 0), R.id.tv_tittle));
    }

    @Test
    public void myChecksAndCoChecksWithDateAndWorkAreaFiltersPagingAndDetail() throws Exception {
        for (int i = 0; i < 10; i++)
            server.store().table("leaderChecks").add(check(800 + i, 13, 38, 24, 1, "", Store.today() + " 08:0" + i + ":00"));
        // Seeds an old check by user 4 in project 10 that lists user 1 in userIds, so it appears
        // on the co-checks tab. Its 2020 date keeps it out of today's date filter.
        server.store().table("leaderChecks").add(check(820, 10, 36, 23, 4, "1", "2020-01-01 09:00:00"));
        MainActivity main = login("admin", "123456");
        click(main, R.id.ll_my_check);
        MyCheckActivity my = next(main, MyCheckActivity.class);
        View mine = page(my, 0);
        XRecyclerView mineList = mine.findViewById(R.id.recyclerView);
        // Eleven own checks in total: the first page shows 10, one load-more adds the last one,
        // and a second load-more only toasts.
        waitUntil(() -> mineList.getAdapter().getItemCount() == 10);
        listener(mineList).onLoadMore();
        waitUntil(() -> mineList.getAdapter().getItemCount() == 11);
        listener(mineList).onLoadMore();
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());

        pickWorkArea(my, mine, 1, "一号厂房作业区");
        waitUntil(() -> mineList.getAdapter().getItemCount() == 1);
        row(mineList, 0).performClick();
        CheckDetailActivity detail = next(my, CheckDetailActivity.class);
        assertEquals("李娜", text(detail.getWindow().getDecorView(), R.id.tv_xt_people));
        RecyclerView items = detail.findViewById(R.id.recyclerView);
        waitUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        assertEquals("配电柜接地是否完好", text(row(items, 0), R.id.tv_tittle));
        assertEquals(View.VISIBLE, row(items, 0).findViewById(R.id.tv_passed).getVisibility());

        // The end date cannot be picked before the start date, and each pick that is still missing
        // is prompted with a toast.
        tap(mine, R.id.ll_end_time);
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
        tap(mine, R.id.ll_start_time);
        pickToday();
        assertEquals("请再选择结束时间", ShadowToast.getTextOfLatestToast());
        tap(mine, R.id.ll_end_time);
        pickToday();
        // The work-area filter from before is still active and its one record is not from today,
        // so the dated query comes back empty.
        waitUntil(() -> mine.findViewById(R.id.iv_no_data).getVisibility() == View.VISIBLE);
        // Refreshing drops both the dates and the area label and reloads the first page of 10.
        listener(mineList).onRefresh();
        waitUntil(() -> mineList.getAdapter().getItemCount() == 10);
        assertEquals("", text(mine, R.id.tv_project_name));
        pickWorkArea(my, mine, 1, "一号厂房作业区");
        waitUntil(() -> mineList.getAdapter().getItemCount() == 1);
        pickWorkArea(my, mine, 0, "全部");
        waitUntil(() -> mineList.getAdapter().getItemCount() == 10);

        View co = page(my, 1);
        XRecyclerView coList = co.findViewById(R.id.recyclerView);
        waitUntil(() -> coList.getAdapter().getItemCount() == 2);
        // Index 4 in the picker is the boiler-room area, which holds one of the two co-checks.
        pickWorkArea(my, co, 4, "锅炉房作业区");
        waitUntil(() -> coList.getAdapter().getItemCount() == 1);
        assertEquals("锅炉房作业区", text(row(coList, 0), R.id.tv_project_name));
        pickWorkArea(my, co, 0, "全部");
        waitUntil(() -> coList.getAdapter().getItemCount() == 2);
    }

    /** Opens the work-area picker from a my-checks tab and taps row index (0 is "全部", which clears the label). */
    void pickWorkArea(MyCheckActivity my, View page, int index, String name) throws Exception {
        tap(page, R.id.ll_project_name);
        ProjectNameActivity picker = next(my, ProjectNameActivity.class);
        XRecyclerView names = picker.findViewById(R.id.xRecyclerView);
        waitUntil(() -> names.getAdapter().getItemCount() == 5);
        // Measuring and laying out the list makes RecyclerView create attached holders. The
        // 4000-pixel height is enough to hold all five entries.
        names.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        names.layout(0, 0, 1080, 4000);
        // index + 1 skips the XRecyclerView's leading header position, so index 0 is the "全部" row.
        View shown = names.findViewHolderForAdapterPosition(index + 1).itemView;
        assertEquals(name, text(shown, R.id.tv_project_name));
        shown.performClick();
        assertEquals(index == 0 ? "" : name, text(page, R.id.tv_project_name));
    }

    static void tap(View page, int id) {
        page.findViewById(id).performClick();
        // Runs posted main-thread work so that toasts and dialogs from the click are in place when
        // the next line reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pickToday() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Map<String, Object> check(long id, long projectId, long riskGradeId, long riskPointId, long userId, String userIds, String createTime) {
        return rec("id", id, "projectId", projectId, "riskGradeId", riskGradeId, "riskPointId", riskPointId, "userId", userId,
                "userIds", userIds, "userNicknames", userIds.isEmpty() ? "" : "张伟", "status", 0, "createTime", createTime);
    }

    static int color(int id) {
        return app().getResources().getColor(id);
    }

    static int titleColor(RecyclerView items, int pos) {
        // Binds a new row each time, so the colour reflects the adapter's current data.
        return ((TextView) row(items, pos).findViewById(R.id.tv_tittle)).getCurrentTextColor();
    }
}
