/*
 * Robolectric tests of the offline mode for leaders' checks. They import the day's work areas,
 * points and items into the local database through DBManager, check items and write a danger while
 * offline, and later send those results to the server store. Every test starts from a fresh
 * database, so imports and queries only see the current test's day. Most helpers (fresh, online,
 * tap, tapIn, rowWith, qr, addPhoto, record, swipeMenuClick, TODAY) come from OfflineJobsTest
 * through a static import.
 */
package com.dorvevik.zhianclouddualcontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.activity.DatabaseCaptureActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DatabaseHighDangerWriteActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DatabaseHighLevelCheckActivity;
import com.dorvevik.zhianclouddualcontrol.activity.HighDatabaseActivity;
import com.dorvevik.zhianclouddualcontrol.activity.HighMissionDatabaseActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MainActivity;
import com.dorvevik.zhianclouddualcontrol.activity.NoNetHighTimeActivity;
import com.dorvevik.zhianclouddualcontrol.view.DBManager;
import com.ralrerex.test.greendao.HighEventList;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.Store;

import static com.dorvevik.zhianclouddualcontrol.OfflineJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offline (数据库) mode of the leaders' checks (isHigh 1): import a day's areas, points and items, check offline, upload later. */
public class OfflineHighJobsTest extends AppTestBase {
    @Before
    public void freshDatabase() throws Exception {
        fresh();
    }

    NoNetHighTimeActivity timeScreen(String user) throws Exception {
        // The offline leader screen is reached through the "my" tab and then the ll_high_database
        // entry.
        MainActivity main = login(user, "123456");
        click(main, R.id.tv_my);
        click(main, R.id.ll_high_database);
        return next(main, NoNetHighTimeActivity.class);
    }

    /** Imports today as admin and opens 一号厂房作业区's risk points. */
    HighMissionDatabaseActivity points() throws Exception {
        NoNetHighTimeActivity time = timeScreen("admin");
        click(time, R.id.title_right_tv);
        waitToast("今日数据导入成功");
        // The import is asynchronous. Ten event rows mean all five points' items have been stored,
        // so only then is the first day row opened.
        waitUntil(() -> DBManager.queryHighEventList(time, TODAY).size() == 10);
        tap(time.findViewById(R.id.recyclerView), 0);
        HighDatabaseActivity areas = next(time, HighDatabaseActivity.class);
        tapIn(rowWith(areas.findViewById(R.id.recyclerView), R.id.tv_project_name, "一号厂房作业区"), R.id.tv_look);
        return next(areas, HighMissionDatabaseActivity.class);
    }

    static View item(Activity check, String name) {
        return rowWith(check.findViewById(R.id.recyclerView), R.id.tv_tittle, name);
    }

    @Test
    public void importTodaysAreasPointsAndItemsAndDeleteTheDay() throws Exception {
        NoNetHighTimeActivity time = timeScreen("admin");
        Context c = time;
        // An import attempted offline only shows the network toast, and nothing is saved.
        online(false);
        click(time, R.id.title_right_tv);
        waitToast("请检查您的网络");
        online(true);
        click(time, R.id.title_right_tv);
        waitToast("今日数据导入成功");
        // areas 10 (points 20-23) and 13 (24), two items a point
        waitUntil(() -> DBManager.queryHighEventList(c, TODAY).size() == 10);
        // The import stores two areas and five points. A second import on the same day is refused
        // with a toast, so it adds no duplicate rows.
        assertEquals(2, DBManager.queryHighWorkList(c, TODAY).size());
        assertEquals(5, DBManager.queryHighWorkMissionList(c, TODAY).size());
        click(time, R.id.title_right_tv);
        waitToast("今日数据已导过");

        RecyclerView days = time.findViewById(R.id.recyclerView);
        tap(days, 0);
        HighDatabaseActivity areas = next(time, HighDatabaseActivity.class);
        assertEquals(2, ((RecyclerView) areas.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Deleting the day from its swipe menu clears all four tables for today. The check sums
        // their sizes and expects zero.
        swipeMenuClick(days, 0);
        waitToast("删除成功");
        assertEquals(0, DBManager.queryHighWorkList(c, TODAY).size() + DBManager.queryHighWorkMissionList(c, TODAY).size()
                + DBManager.queryHighEventList(c, TODAY).size() + DBManager.queryHighTimeByUserId(c).size());
    }

    @Test
    public void checkOfflineThenRecordChecksAndTheDangerOnTheServer() throws Exception {
        HighMissionDatabaseActivity points = points();
        RecyclerView list = points.findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        // 锅炉 (21) asks for its code
        assertEquals("扫码执行", text(rowWith(list, R.id.tv_mission_name, "锅炉"), R.id.tv_look));
        tapIn(rowWith(list, R.id.tv_mission_name, "锅炉"), R.id.tv_look);
        DatabaseCaptureActivity scan = next(points, DatabaseCaptureActivity.class);
        ((CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).decode(qr("https://x/app?riskPointId=21"));
        DatabaseHighLevelCheckActivity boiler = next(scan, DatabaseHighLevelCheckActivity.class);
        assertEquals("21", boiler.getIntent().getStringExtra("id"));
        // each of its items once
        assertEquals(2, ((RecyclerView) boiler.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        tapIn(rowWith(list, R.id.tv_mission_name, "配电室"), R.id.tv_look);
        // The intent for point 20 is saved here so that the same screen can be reopened later
        // after going back online.
        Intent point20 = shadowOf(app()).peekNextStartedActivity();
        DatabaseHighLevelCheckActivity check = next(points, DatabaseHighLevelCheckActivity.class);
        online(false);
        tapIn(item(check, "配电柜接地是否完好"), R.id.tv_check);
        assertEquals("已无网检查", text(item(check, "配电柜接地是否完好"), R.id.tv_check));
        tapIn(item(check, "绝缘用具是否在检验期内"), R.id.tv_upload_write);
        DatabaseHighDangerWriteActivity w = next(check, DatabaseHighDangerWriteActivity.class);
        type(w, R.id.et_describe, "绝缘手套过期");
        type(w, R.id.et_location, "配电室");
        addPhoto(w);
        record(w);
        // Calls the static person listener directly, setting the handler without opening a picker.
        DatabaseHighDangerWriteActivity.setSelectPeopleListener.setSelectPeople("李娜", "2");
        click(w, R.id.tv_submit);
        // Offline, both the check and the danger are only saved locally, and their buttons change
        // to the offline labels.
        assertEquals("数据已保存", ShadowToast.getTextOfLatestToast());
        assertEquals("已无网上报", text(item(check, "绝缘用具是否在检验期内"), R.id.tv_upload_write));

        online(true);
        DatabaseHighLevelCheckActivity again = start(DatabaseHighLevelCheckActivity.class, point20);
        int checks = server.store().table("leaderChecks").size();
        // Once online, tv_all_pass sends only the one item checked offline, as item 30 with status
        // 0.
        click(again, R.id.tv_all_pass);
        waitUntil(() -> server.store().table("leaderChecks").size() == checks + 1);
        assertLeaderCheck(checks, 30, 0);
        tapIn(item(again, "绝缘用具是否在检验期内"), R.id.tv_check);
        waitUntil(() -> server.store().table("leaderChecks").size() == checks + 2);
        assertLeaderCheck(checks + 1, 31, 0);
        tapIn(item(again, "绝缘用具是否在检验期内"), R.id.tv_upload_write);
        w = next(again, DatabaseHighDangerWriteActivity.class);
        click(w, R.id.tv_submit);
        waitUntil(() -> server.store().table("leaderChecks").size() == checks + 3);
        // Submitting the stored danger form records a third check for item 31 with status 1. It
        // also adds a hidden-danger row that carries the offline description, source "6", area 10
        // and uploaded photo and audio URLs.
        assertLeaderCheck(checks + 2, 31, 1);
        List<Map<String, Object>> dangers = server.store().table("hiddenDangers");
        Map<String, Object> d = dangers.get(dangers.size() - 1);
        assertEquals("绝缘手套过期", d.get("dangerInfo"));
        assertEquals("6", d.get("dangerComing"));
        assertTrue(Store.same(d.get("riskGradeId"), 31) && Store.same(d.get("projectId"), 10));
        assertTrue(Store.str(d.get("createPicUrl")).length() > 0 && Store.str(d.get("createAudioUrl")).length() > 0);
    }

    void assertLeaderCheck(int index, int item, int status) {
        Map<String, Object> l = server.store().table("leaderChecks").get(index);
        // The record itself is the failure message, so a mismatch shows every field.
        assertTrue(l.toString(), Store.same(l.get("riskGradeId"), item) && Store.same(l.get("projectId"), 10)
                && Store.same(l.get("status"), status) && Store.same(l.get("userId"), 1));
    }

    @Test
    public void allPassTakesThisPointsOfflineChecksOnly() throws Exception {
        HighMissionDatabaseActivity points = points();
        tapIn(rowWith(points.findViewById(R.id.recyclerView), R.id.tv_mission_name, "配电室"), R.id.tv_look);
        DatabaseHighLevelCheckActivity check = next(points, DatabaseHighLevelCheckActivity.class);
        click(check, R.id.tv_all_pass);
        // With nothing checked offline, all-pass just reports that there is nothing to check.
        assertEquals("暂无可检查的事项", ShadowToast.getTextOfLatestToast());
        for (HighEventList e : DBManager.queryHighEventList(check, TODAY)) {
            e.setCheck("1");
            DBManager.getInstance(check).updateHighEventList(e);
        }
        // Every event for today is marked checked, yet the pass query for point "20" returns only
        // that point's two items.
        List<HighEventList> pass = DBManager.queryHighPassEventList(check, "20", TODAY);
        assertEquals(2, pass.size());
        assertTrue(pass.get(0).riskPointId.equals("20") && pass.get(1).riskPointId.equals("20"));
    }
}
