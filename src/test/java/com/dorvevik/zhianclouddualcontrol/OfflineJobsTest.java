/*
 * Robolectric tests for the offline mode: importing a day's data from the 我的 tab, browsing its
 * areas and tasks, checking items with the network off, and sending the results once it returns.
 * Before each test, fresh() drops the DBManager singleton, turns connectivity on, grants
 * permissions and adds external storage. The helpers build on each other: fromMyTab logs in and
 * opens a screen, importToday imports and waits for six local items, and openArea10 filters to one
 * area and opens its task list. The row, tap and rowWith helpers force a layout so list children
 * exist before clicking. online(boolean) switches the shadowed active network between steps, so
 * the app takes its offline or upload path, and assertions read both the local DBManager queries
 * and the server store.
 */
package com.dorvevik.zhianclouddualcontrol;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvevik.zhianclouddualcontrol.activity.DatabaseCaptureActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DatabaseDangerWriteActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DatabaseGoExecuteActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DatabaseGoLookActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DatabaseMissionActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DatabaseTimeActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MainActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MyDatabaseActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.fragment.DatabaseMissionFragment;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.dorvevik.zhianclouddualcontrol.view.DBManager;

import com.ralrerex.test.greendao.EventList;

import org.junit.Before;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import org.junit.Test;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import standin.Store;

import static com.dorvevik.zhianclouddualcontrol.InspectionJobsTest.listener;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offline (数据库) mode of the normal inspection: import a day, browse, check offline, upload later. */
public class OfflineJobsTest extends AppTestBase {
    /**
     * Computed once when the class loads, so every test and every DBManager day query here uses
     * the same date string, the same one the import stores its rows under.
     */
    static final String TODAY = Utils.getTodayTime();

    @Before
    public void freshDatabase() throws Exception {
        fresh();
    }

    /** DBManager is a singleton holding the first test's context: start each test on this one's database, online. */
    static void fresh() throws Exception {
        // Nulling the private static field means the next DBManager.getInstance call builds a
        // manager from the current application, so queries hit this test's database.
        Field f = DBManager.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
        // Every test starts connected; only an explicit online(false) sends the app down its
        // no-network path.
        online(true);
        // Granted up front so recording, picture picking and scanning proceed without a permission
        // request getting in the way.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Gives getExternalFilesDir a directory; record() writes its voice file there.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // On: a connected Wi-Fi NetworkInfo becomes the active network. Off: the active network is
        // null, which the app answers with the 请检查您的网络 toast in the first test.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Logs in, opens 我的 and taps the given row (ll_database / ll_high_database). */
    <T extends Activity> T fromMyTab(String user, int row, Class<T> cls) throws Exception {
        // Every user in these tests logs in with the same password.
        MainActivity main = login(user, "123456");
        click(main, R.id.tv_my);
        click(main, row);
        // The activity that the row click started, as the requested class.
        return next(main, cls);
    }

    static RecyclerView.ViewHolder row(RecyclerView rv, int pos) {
        // Robolectric lays nothing out by itself; an exact 1080×5000 pass attaches enough rows
        // that findViewHolderForAdapterPosition finds pos, while a row beyond that height comes
        // back null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    /** Taps a row's content (SwipeRecyclerView sets its item click there), after dropping earlier starts. */
    static void tap(RecyclerView rv, int pos) {
        // Clears earlier queued starts so that the next() after this tap returns the screen this
        // tap opened.
        drain();
        // swipe_content wraps the item layout; its first child carries the item click listener.
        ViewGroup content = row(rv, pos).itemView.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_content);
        assertTrue(content.getChildAt(0).performClick());
        // Runs the work the click posted, so started activities and toasts are visible to the
        // assertions that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first swipe-menu item of a row. */
    static void swipeMenuClick(RecyclerView rv, int pos) {
        // swipe_right holds the row's right-hand menu; child 0 is the delete action the first test
        // expects (删除成功).
        ViewGroup menu = row(rv, pos).itemView.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        assertTrue(menu.getChildAt(0).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drops the starts queued so far (permission requests and the like). */
    static void drain() {
        while (shadowOf(app()).getNextStartedActivity() != null) ;
    }

    /** The row of a list whose view `id` shows `value`. */
    static View rowWith(RecyclerView rv, int id, String value) {
        // Called only for its layout side effect. Only attached children are scanned, and the
        // match is exact text equality on the view with the given id.
        row(rv, 0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View tv = rv.getChildAt(i).findViewById(id);
            if (tv instanceof TextView && value.equals(((TextView) tv).getText().toString())) return rv.getChildAt(i);
        }
        // Reached when no laid-out row shows the value, including when the list is empty.
        throw new AssertionError("no row " + value);
    }

    /**
     * Like tap, but clicks a specific view inside the row, after draining earlier starts.
     */
    static void tapIn(View row, int id) {
        drain();
        assertTrue(row.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As `user`: imports today's data from 我的 → 本地数据 and opens the day's work areas. */
    MyDatabaseActivity importToday(String user) throws Exception {
        DatabaseTimeActivity time = fromMyTab(user, R.id.ll_database, DatabaseTimeActivity.class);
        // The title's right-hand button starts the import of today's data.
        click(time, R.id.title_right_tv);
        waitToast("今日数据导入成功");
        // The toast can appear before every row is written, so this waits for the six items of
        // admin's data; importToday is only ever called with admin.
        waitUntil(() -> DBManager.query3(time, TODAY).size() == 6);
        // Row 0 is the day just imported, the only one in the list.
        tap(time.findViewById(R.id.recyclerView), 0);
        return next(time, MyDatabaseActivity.class);
    }

    /** The tab's task list in 任务列表 (0 未完成, 1 已完成). */
    static RecyclerView tasks(DatabaseMissionActivity m, int tab) {
        ((ViewPager2) m.findViewById(R.id.view_pager)).setCurrentItem(tab, false);
        // Idling lets ViewPager2 create the fragment for the tab just selected.
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments are matched by their isComplete argument rather than pager position, since the
        // manager can hold both tabs at once.
        for (Fragment f : m.getSupportFragmentManager().getFragments())
            if (f instanceof DatabaseMissionFragment && f.getArguments().getInt("isComplete") == tab)
                return f.getView().findViewById(R.id.xRecyclerView);
        throw new AssertionError("no tab " + tab);
    }

    /** 一号厂房作业区's 任务列表. */
    DatabaseMissionActivity openArea10(MyDatabaseActivity areas) {
        // Filtering by the name keeps the wanted row among the attached children rowWith scans.
        type(areas, R.id.et_project_name, "一号厂房作业区");
        // tv_state is the view in an area row that opens its task list.
        tapIn(rowWith(areas.findViewById(R.id.xRecyclerView), R.id.tv_tittle, "一号厂房作业区"), R.id.tv_state);
        return next(areas, DatabaseMissionActivity.class);
    }

    @Test
    public void importTodayStoresTheUsersAreasTasksAndItemsAndTheDayCanBeDeleted() throws Exception {
        DatabaseTimeActivity time = fromMyTab("admin", R.id.ll_database, DatabaseTimeActivity.class);
        Context c = time;
        drain();
        // Going offline after the screen has opened, so only the import itself meets the missing
        // network.
        online(false);
        click(time, R.id.title_right_tv);
        waitToast("请检查您的网络");
        // A refused import leaves no day stored for the user.
        assertEquals(0, DBManager.queryTimeByUserId(c).size());

        online(true);
        click(time, R.id.title_right_tv);
        waitToast("今日数据导入成功");
        // admin: areas 10 and 13; tasks 50, 51 (open) and 52 (done) in area 10; two items each
        waitUntil(() -> DBManager.query3(c, TODAY).size() == 6);
        assertEquals(2, DBManager.query1(c, TODAY).size());
        assertEquals(3, DBManager.query2(c, TODAY).size());
        // A second import of the same day is refused with its own toast.
        click(time, R.id.title_right_tv);
        waitToast("今日数据已导过");

        RecyclerView list = time.findViewById(R.id.recyclerView);
        assertEquals(TODAY, ((TextView) row(list, 0).itemView.findViewById(R.id.tv_time)).getText().toString());
        tap(list, 0);
        MyDatabaseActivity areas = next(time, MyDatabaseActivity.class);
        assertEquals(2, ((RecyclerView) areas.findViewById(R.id.xRecyclerView)).getAdapter().getItemCount());

        // Deleting the day clears its areas, tasks and items together, and the list falls back to
        // the empty-state image.
        swipeMenuClick(list, 0);
        waitToast("删除成功");
        assertEquals(0, DBManager.query1(c, TODAY).size() + DBManager.query2(c, TODAY).size() + DBManager.query3(c, TODAY).size());
        assertEquals(View.VISIBLE, time.findViewById(R.id.iv_no_data).getVisibility());
    }

    @Test
    public void browseTheDaysAreasByNameAndTheirTasksThroughTheScanGate() throws Exception {
        MyDatabaseActivity areas = importToday("admin");
        RecyclerView list = areas.findViewById(R.id.xRecyclerView);
        type(areas, R.id.et_project_name, "二号仓库作业区");
        // A name not among the day's areas empties the list; clearing the filter brings both back.
        assertEquals(View.VISIBLE, areas.findViewById(R.id.iv_no_data).getVisibility());
        type(areas, R.id.et_project_name, "锅炉房作业区");
        assertEquals(1, list.getAdapter().getItemCount());
        type(areas, R.id.et_project_name, "");
        assertEquals(2, list.getAdapter().getItemCount());

        DatabaseMissionActivity m = openArea10(areas);
        RecyclerView open = tasks(m, 0);
        assertEquals(2, open.getAdapter().getItemCount());
        // 配电室's task opens directly (去执行) and passes its task id as the string extra "id".
        View direct = rowWith(open, R.id.tv_name, "配电室");
        assertEquals("去执行", text(direct, R.id.tv_go));
        tapIn(direct, R.id.tv_go);
        DatabaseGoExecuteActivity exec = next(m, DatabaseGoExecuteActivity.class);
        assertEquals("50", exec.getIntent().getStringExtra("id"));
        assertEquals(2, ((RecyclerView) exec.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // task 51 asks for its point's code (锅炉, 21): a wrong point, a foreign code, then the right one
        View gated = rowWith(open, R.id.tv_name, "锅炉");
        assertEquals("扫码执行", text(gated, R.id.tv_go));
        String[] codes = {"https://x/app?riskPointId=20", "hello", "https://x/app?riskPointId=21"};
        String[] toasts = {"二维码错误", "请扫描本程序的二维码", null};
        for (int i = 0; i < codes.length; i++) {
            // The row is looked up again on every pass rather than reusing the gated view.
            tapIn(rowWith(tasks(m, 0), R.id.tv_name, "锅炉"), R.id.tv_go);
            DatabaseCaptureActivity scan = next(m, DatabaseCaptureActivity.class);
            ((CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).decode(qr(codes[i]));
            // The scan screen finishes after every decode, whether or not the code matched.
            assertTrue(scan.isFinishing());
            // The last code expects no toast; the execute screen it opens is checked below.
            if (toasts[i] != null) assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // Only the matching code opened the execute screen, carrying task 51 and its area id.
        DatabaseGoExecuteActivity exec51 = next(m, DatabaseGoExecuteActivity.class);
        assertEquals("51", exec51.getIntent().getStringExtra("id"));
        assertEquals("10", exec51.getIntent().getStringExtra("projectId"));
    }

    /**
     * Encodes text as a 200×200 QR code and copies it row by row into a pixel array (index
     * y*200+x, while BitMatrix.get takes x first), set modules black.
     */
    static Bitmap qr(String text) throws Exception {
        BitMatrix b = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] px = new int[200 * 200];
        for (int y = 0; y < 200; y++)
            for (int x = 0; x < 200; x++) px[y * 200 + x] = b.get(x, y) ? Color.BLACK : Color.WHITE;
        return Bitmap.createBitmap(px, 200, 200, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void aCompletedTaskShowsItsLocalItemsReadOnly() throws Exception {
        DatabaseMissionActivity m = openArea10(importToday("admin"));
        drain();
        // a pulled refresh keeps the rows opening their task
        listener((XRecyclerView) tasks(m, 1)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // A completed row is clicked as a whole, not through a tv_go button.
        rowWith(tasks(m, 1), R.id.tv_name, "办公区").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatabaseGoLookActivity look = next(m, DatabaseGoLookActivity.class);
        RecyclerView items = look.findViewById(R.id.recyclerView);
        assertEquals(2, items.getAdapter().getItemCount());
        View item = rowWith(items, R.id.tv_tittle, "疏散通道是否畅通");
        // Read-only: the item shows its stored state and both the pass and report buttons are
        // hidden.
        assertEquals("已检查", text(item, R.id.tv_zt));
        assertEquals(View.GONE, item.findViewById(R.id.tv_pass).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.tv_write_danger).getVisibility());
    }

    @Test
    public void checkOfflineThenUploadPassesAndTheDangerDraft() throws Exception {
        DatabaseMissionActivity m = openArea10(importToday("admin"));
        tapIn(rowWith(tasks(m, 0), R.id.tv_name, "配电室"), R.id.tv_go);
        // peek keeps the intent without consuming it, so next() still gets the screen and the same
        // task can be started again once back online.
        Intent task50 = shadowOf(app()).peekNextStartedActivity();
        DatabaseGoExecuteActivity exec = next(m, DatabaseGoExecuteActivity.class);
        // Offline once the screen is open, so the pass is stored locally and labelled 已无网通过.
        online(false);
        RecyclerView items = exec.findViewById(R.id.recyclerView);
        tapIn(rowWith(items, R.id.tv_tittle, "配电柜接地是否完好"), R.id.tv_pass);
        assertEquals("已无网通过", text(rowWith(items, R.id.tv_tittle, "配电柜接地是否完好"), R.id.tv_pass));

        tapIn(rowWith(items, R.id.tv_tittle, "绝缘用具是否在检验期内"), R.id.tv_write_danger);
        DatabaseDangerWriteActivity w = next(exec, DatabaseDangerWriteActivity.class);
        type(w, R.id.et_describe, "绝缘手套过期");
        type(w, R.id.et_location, "配电室");
        click(w, R.id.tv_submit);
        assertEquals("数据已保存", ShadowToast.getTextOfLatestToast());
        // The locally saved draft carries the area id of the task it was written from.
        assertEquals("10", DBManager.queryByUserIdWrite(w).get(0).getProjectId());
        View reported = rowWith(items, R.id.tv_tittle, "绝缘用具是否在检验期内");
        assertEquals("已无网上报", text(reported, R.id.tv_write_danger));
        // reopened: the draft is in the form; a photo, a voice note and the analyst are added
        tapIn(reported, R.id.tv_write_danger);
        w = next(exec, DatabaseDangerWriteActivity.class);
        assertEquals("绝缘手套过期", text(w.findViewById(android.R.id.content), R.id.et_describe));
        addPhoto(w);
        record(w);
        // setPeopleListener is a static callback; calling it sets the analyst as if chosen from
        // the people list.
        DatabaseDangerWriteActivity.setPeopleListener.setSelectPeople("李娜", "2");
        click(w, R.id.tv_submit);
        // The second submit updates the existing draft rather than saving a new one.
        assertEquals("数据已更新", ShadowToast.getTextOfLatestToast());

        // back online: the passed item and the danger go to the server
        online(true);
        // A fresh instance from the saved intent, now online, loads the item states stored
        // offline.
        DatabaseGoExecuteActivity again = start(DatabaseGoExecuteActivity.class, task50);
        // 全部通过 uploads the item passed offline: server item 70 becomes complete (1).
        click(again, R.id.tv_all_pass);
        waitUntil(() -> Store.same(server.store().find("taskItems", 70).get("isComplete"), 1));
        waitUntil(() -> "已检查".equals(text(rowWith(again.<RecyclerView>findViewById(R.id.recyclerView), R.id.tv_tittle, "配电柜接地是否完好"), R.id.tv_zt)));
        tapIn(rowWith(again.findViewById(R.id.recyclerView), R.id.tv_tittle, "绝缘用具是否在检验期内"), R.id.tv_write_danger);
        w = next(again, DatabaseDangerWriteActivity.class);
        // Submitting the reopened draft online sends the danger: item 71 is marked 2, and the
        // newest hiddenDangers row carries the description, area id and non-empty picture and
        // audio URLs.
        click(w, R.id.tv_submit);
        waitUntil(() -> Store.same(server.store().find("taskItems", 71).get("isComplete"), 2));
        Map<String, Object> d = server.store().table("hiddenDangers").get(server.store().table("hiddenDangers").size() - 1);
        assertEquals("绝缘手套过期", d.get("dangerInfo"));
        assertEquals("10", Store.str(d.get("projectId")));
        assertTrue(Store.str(d.get("createPicUrl")).length() > 0 && Store.str(d.get("createAudioUrl")).length() > 0);
        // The task itself is then stored as complete, with the string "1".
        assertEquals("1", server.store().find("tasks", 50).get("isComplect"));
        waitUntil(() -> "已上报".equals(text(rowWith(again.<RecyclerView>findViewById(R.id.recyclerView), R.id.tv_tittle, "绝缘用具是否在检验期内"), R.id.tv_zt)));
    }

    @Test
    public void localQueriesKeepToTheUsersDayTaskAndState() throws Exception {
        DatabaseMissionActivity m = openArea10(importToday("admin"));
        Context c = m;
        // Area 10's open items for today (last two ints 0, 0) number two; a far-off date gives
        // none, so the query keys on the day.
        assertEquals(2, DBManager.queryProjectIdAndIsCompleteWorkList(c, 10, 0, 0, TODAY).size());
        assertEquals(0, DBManager.queryProjectIdAndIsCompleteWorkList(c, 10, 0, 0, "2000-01-01").size());
        tapIn(rowWith(tasks(m, 0), R.id.tv_name, "配电室"), R.id.tv_go);
        DatabaseGoExecuteActivity exec = next(m, DatabaseGoExecuteActivity.class);
        click(exec, R.id.tv_all_pass);
        // Before any item is marked, the batch finds nothing to send.
        assertEquals("暂无可通过的事项", ShadowToast.getTextOfLatestToast());
        // items passed offline in tasks 50 and 51: a batch takes only its own task's
        for (EventList e : DBManager.query3(c, TODAY)) {
            // Marks every local item of tasks 50, 51 and 52 with state "2", the state
            // queryPassEventList selects.
            e.setZhuangtai("2");
            DBManager.getInstance(c).updateEventList(e);
        }
        List<EventList> pass = DBManager.queryPassEventList(c, "50", TODAY);
        assertEquals(2, pass.size());
        assertTrue(pass.get(0).planTaskDetailId == 50 && pass.get(1).planTaskDetailId == 50);
        // Task 52's items were marked too, yet none are returned under 52, so the query keys on
        // more than the state alone.
        assertEquals(0, DBManager.queryPassEventList(c, "52", TODAY).size());
        // With another user id stored, admin's rows disappear from both queries; the id is
        // restored before uploading.
        BaseApplication.basePreferences.saveUserID("2");
        assertEquals(0, DBManager.queryPassEventList(c, "50", TODAY).size() + DBManager.queryTimeByUserId(c).size());
        BaseApplication.basePreferences.saveUserID("1");
        // The batch from task 50's screen sends only its own items: 71 becomes 1, while 72 stays 0
        // and task 51's two passes stay local.
        click(exec, R.id.tv_all_pass);
        waitUntil(() -> Store.same(server.store().find("taskItems", 71).get("isComplete"), 1));
        assertTrue(Store.same(server.store().find("taskItems", 72).get("isComplete"), 0));
        assertEquals(2, DBManager.queryPassEventList(c, "51", TODAY).size());
    }

    /** Picks one picture in the album the screen opens. */
    static void addPhoto(Activity a) throws Exception {
        // Drains so that getNextStartedActivity returns the picker intent this click opens.
        drain();
        click(a, R.id.tv_upload_pic);
        Intent pick = shadowOf(a).getNextStartedActivity();
        File f = File.createTempFile("pic", ".jpg", a.getCacheDir());
        // Three bytes give the picked file a non-zero length.
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        // Returns the file's Uri as the picker's result, as a gallery would.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records a voice note; the file gets bytes as a microphone would give it. */
    static void record(Activity a) throws Exception {
        click(a, R.id.tv_start_video);
        // Completing the dialog ends the recording and sets the file name shown in tv_video_name.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File f = new File(a.getExternalFilesDir(Environment.DIRECTORY_MUSIC), ((TextView) a.findViewById(R.id.tv_video_name)).getText().toString());
        // Bytes are written only if the recorder left the file empty.
        if (f.length() == 0) Files.write(f.toPath(), new byte[]{4, 5, 6});
    }
}
