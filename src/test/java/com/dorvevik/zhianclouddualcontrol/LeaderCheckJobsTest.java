package com.dorvevik.zhianclouddualcontrol;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.activity.CheckResultActivity;
import com.dorvevik.zhianclouddualcontrol.activity.HighLevelCheckActivity;
import com.dorvevik.zhianclouddualcontrol.activity.HighLevelMissionActivity;
import com.dorvevik.zhianclouddualcontrol.activity.HighLevelProjectActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MainActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MyCaptureActivity;
import com.dorvevik.zhianclouddualcontrol.dialog.TipDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.dorvevik.zhianclouddualcontrol.InspectionJobsTest.row;
import static com.dorvevik.zhianclouddualcontrol.InspectionJobsTest.scan;
import static com.dorvevik.zhianclouddualcontrol.InspectionJobsTest.text;
import static com.dorvevik.zhianclouddualcontrol.InspectionJobsTest.tips;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LeaderCheckJobsTest extends AppTestBase {
    @Test
    public void leaderRecordsChecksOnItemsAndReadsTheirRecords() throws Exception {
        MainActivity main = login("admin", "123456");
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
        assertEquals("扫码执行", text(row(pointList, 1), R.id.tv_look));
        row(pointList, 0).findViewById(R.id.tv_look).performClick();
        HighLevelCheckActivity check = next(points, HighLevelCheckActivity.class);
        RecyclerView items = check.findViewById(R.id.recyclerView);
        waitUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        assertEquals(color(R.color.colorBlue), titleColor(items, 0));

        row(items, 0).findViewById(R.id.tv_check).performClick();
        ((TipDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> server.store().table("leaderChecks").size() == 4 && titleColor(items, 0) == color(R.color.color333));
        assertEquals(color(R.color.colorBlue), titleColor(items, 1));

        View bottom = check.findViewById(R.id.ll_bottom);
        click(check, R.id.tv_all_pass);
        bottom.findViewById(R.id.tv_pass).performClick();
        assertEquals("请至少选择一项检查", ShadowToast.getTextOfLatestToast());
        click(check, R.id.tv_all_choose);
        bottom.findViewById(R.id.tv_pass).performClick();
        waitUntil(() -> server.store().table("leaderChecks").size() == 6 && bottom.getVisibility() == View.GONE);
        assertEquals(1, tips());
        waitUntil(() -> titleColor(items, 0) == color(R.color.colorBlue) && titleColor(items, 1) == color(R.color.color333));
        click(check, R.id.tv_change_color);
        assertEquals(color(R.color.color333), titleColor(items, 0));

        row(items, 0).performClick();
        CheckResultActivity records = next(check, CheckResultActivity.class);
        RecyclerView recordList = records.findViewById(R.id.recyclerView);
        waitUntil(() -> recordList.getAdapter().getItemCount() == 3);
        assertEquals("暂无", text(row(recordList, 0), R.id.tv_ptry));
        assertEquals("李娜", text(row(recordList, 2), R.id.tv_ptry));
        assertEquals("已检查", text(row(recordList, 2), R.id.tv_jg));
    }

    @Test
    public void leaderScansAPointThatAsksForItsCode() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, "android.permission.MANAGE_EXTERNAL_STORAGE");
        ShadowEnvironment.addExternalDir("sdcard");
        login("wangwu", "123456");
        HighLevelMissionActivity points = start(HighLevelMissionActivity.class,
                new android.content.Intent(app(), HighLevelMissionActivity.class).putExtra("projectId", "10"));
        RecyclerView pointList = points.findViewById(R.id.recyclerView);
        waitUntil(() -> pointList.getAdapter().getItemCount() == 4);
        View scanPoint = row(pointList, 1).findViewById(R.id.tv_look);
        scanPoint.performClick();
        MyCaptureActivity capture = next(points, MyCaptureActivity.class);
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

    static int color(int id) {
        return app().getResources().getColor(id);
    }

    static int titleColor(RecyclerView items, int pos) {
        return ((TextView) row(items, pos).findViewById(R.id.tv_tittle)).getCurrentTextColor();
    }
}
