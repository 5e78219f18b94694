/*
 * Drives the danger-report screens end to end against the local test server reached through
 * server. Each test logs in, walks real activities through clicks, typed text and faked picker
 * results, then checks the row written to the server's hiddenDangers table or to the local draft
 * store. The private helpers act as the user: pick ticks a person in the people picker, photos
 * answers the album request with temporary files, and record finishes a voice recording and fills
 * the file the screen names. tap and row lay a list out so its rows exist before they are clicked.
 * The grant setup runs before every test so camera, microphone and storage actions find their
 * permissions and an external directory ready.
 */
package com.dorvevik.zhianclouddualcontrol;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvevik.zhianclouddualcontrol.activity.DangerChangeActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DangerDelayActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DangerDistributeActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DangerReviewActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DangerShortHandActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DangerWaitActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DangerWriteActivity;
import com.dorvevik.zhianclouddualcontrol.activity.GoExecuteActivity;
import com.dorvevik.zhianclouddualcontrol.activity.HighDangerWriteActivity;
import com.dorvevik.zhianclouddualcontrol.activity.HighLevelCheckActivity;
import com.dorvevik.zhianclouddualcontrol.activity.LookBigPicActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MainActivity;
import com.dorvevik.zhianclouddualcontrol.activity.ProjectNameActivity;
import com.dorvevik.zhianclouddualcontrol.activity.SelectDataBaseActivity;
import com.dorvevik.zhianclouddualcontrol.activity.SelectPeopleActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptUserTree;
import com.dorvevik.zhianclouddualcontrol.bean.GetTaskDetailBean;
import com.dorvevik.zhianclouddualcontrol.bean.ProjectRiskPoints;
import com.dorvevik.zhianclouddualcontrol.fragment.DangerWaitFragment2;
import com.dorvevik.zhianclouddualcontrol.fragment.DangerWaitFragment3;
import com.dorvevik.zhianclouddualcontrol.fragment.DangerWaitFragment4;
import com.dorvevik.zhianclouddualcontrol.fragment.DangerWaitFragment;
import com.dorvevik.zhianclouddualcontrol.view.DBManager;
import com.google.android.material.tabs.TabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Report a danger (task item, leader check, quick note with drafts), the to-do list and the picture viewer. */
public class DangerReportJobsTest extends AppTestBase {
    @Before
    public void grant() {
        // Grants every runtime permission the report screens use up front, so the screens find
        // them already granted.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers this app's package for the process uid in the shadow package manager, so
        // lookups of packages by the calling uid find the app.
        shadowOf(app().getPackageManager()).setPackagesForUid(Process.myUid(), app().getPackageName());
        // Adds an external storage directory so getExternalFilesDir, which record uses to place
        // the voice file, has somewhere to point.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /**
     * Follows a task item into DangerWriteActivity and checks that the required fields are
     * enforced one by one. It then fills the photo grid to its cap of four and records and plays a
     * voice note. The saved danger must carry the task's risk point, four picture URLs and the
     * voice file name, and the item's status must change to the reported label.
     */
    @Test
    public void reportFromTaskItemWithPhotosAndVoiceMarksTheItemReported() throws Exception {
        login("admin", "123456");
        GetTaskDetailBean.DataBean.ListBean task = new GetTaskDetailBean.DataBean.ListBean();
        task.id = "50";
        task.projectId = "10";
        task.projectName = "一号厂房作业区";
        task.riskPointName = "配电室";
        task.taskType = "0";
        // The task bean and its id go in as extras; the list is then polled until the two items
        // for this task have loaded.
        GoExecuteActivity execute = start(GoExecuteActivity.class, new Intent(app(), GoExecuteActivity.class).putExtra("data", task).putExtra("id", "50"));
        RecyclerView items = execute.findViewById(R.id.recyclerView);
        waitUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        row(items, 0).findViewById(R.id.tv_write_danger).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick(); // no collaborators: go on
        DangerWriteActivity write = next(execute, DangerWriteActivity.class);
        assertEquals("配电柜接地是否完好", text(write, R.id.tv_event));

        // Each empty submit stops at the first missing field, so the fields are filled one at a
        // time and the toast for the next missing one is expected each round.
        click(write, R.id.tv_submit);
        waitToast("请输入隐患描述");
        type(write, R.id.et_describe, "接地线松动");
        click(write, R.id.tv_submit);
        waitToast("请输入隐患位置");
        type(write, R.id.et_location, "1号配电柜");
        click(write, R.id.tv_submit);
        waitToast("请选择隐患分析人");
        click(write, R.id.ll_select_people);
        pick(write, "李娜");

        // five picked, four kept; a fifth is refused; a tapped cell goes; one more fills it again
        photos(write, 5);
        RecyclerView pics = write.findViewById(R.id.recyclerView);
        assertEquals(4, pics.getAdapter().getItemCount());
        click(write, R.id.tv_upload_pic);
        waitToast("最多上传4张");
        row(pics, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals(3, pics.getAdapter().getItemCount());
        photos(write, 1);
        assertEquals(4, pics.getAdapter().getItemCount());

        // record leaves a file named after the screen's voice label; registering 2000 ms of media
        // with no preparation delay for that path lets ShadowMediaPlayer prepare it rather than
        // treat it as an unknown source.
        File voice = record(write);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        click(write, R.id.tv_video_name);
        // The player is a private field of the screen, so field reads it by reflection.
        MediaPlayer player = field(write, "mediaPlayer");
        shadowOf(player).invokePreparedListener(); // the device posts the prepared event after prepare()
        // Playback must be running and the stop control visible; tapping stop ends playback before
        // the final submit.
        assertTrue(player.isPlaying() && write.findViewById(R.id.tv_stop).getVisibility() == View.VISIBLE);
        click(write, R.id.tv_stop);

        click(write, R.id.tv_submit);
        waitUntil(write::isFinishing);
        // newest takes the last row of hiddenDangers, so this relies on the submit having appended
        // exactly one danger.
        Map<String, Object> d = newest();
        assertEquals("接地线松动", d.get("dangerInfo"));
        assertEquals("李娜", d.get("analysisUserName"));
        assertEquals("配电室", d.get("riskPointName"));
        // Picture URLs are stored as one comma-joined string, so four uploads split into four
        // parts.
        assertEquals(4, String.valueOf(d.get("createPicUrl")).split(",").length);
        assertTrue(String.valueOf(d.get("createAudioUrl")).endsWith(voice.getName()));
        // Back on the task screen, the first item's status text is polled until it shows the
        // reported label.
        waitUntil(() -> "已上报".equals(text(row(items, 0), R.id.tv_zt)));
    }

    /**
     * The same report flow, started from a leader check item with taskType 6. Besides the danger,
     * the server must gain a new leaderChecks row carrying the item's risk grade, status 1 and the
     * picked analyst's user id.
     */
    @Test
    public void reportFromLeaderCheckItemAlsoRecordsTheCheck() throws Exception {
        login("admin", "123456");
        ProjectRiskPoints.DataBean point = new ProjectRiskPoints.DataBean();
        point.id = "21";
        point.name = "锅炉";
        point.projectId = "10";
        point.projectName = "一号厂房作业区";
        point.taskType = "6";
        HighLevelCheckActivity check = start(HighLevelCheckActivity.class, new Intent(app(), HighLevelCheckActivity.class)
                .putExtra("data", point).putExtra("projectId", "10"));
        RecyclerView items = check.findViewById(R.id.recyclerView);
        waitUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        // Counts the existing leader checks first, so the row this report adds is read at that
        // index afterwards.
        int checks = server.store().table("leaderChecks").size();
        // The second item is used; its upload button leads to HighDangerWriteActivity after the
        // same confirmation dialog.
        row(items, 1).findViewById(R.id.tv_upload_write).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        HighDangerWriteActivity write = next(check, HighDangerWriteActivity.class);
        assertEquals("水位计是否清晰可见", text(write, R.id.tv_event));
        click(write, R.id.tv_submit);
        waitToast("请输入隐患描述");
        type(write, R.id.et_describe, "水位计模糊");
        // Location is typed before the second submit, so validation goes straight from the
        // description toast to the analyst toast.
        type(write, R.id.et_location, "锅炉房");
        click(write, R.id.tv_submit);
        waitToast("请选择隐患分析人");
        click(write, R.id.ll_select_people);
        pick(write, "赵敏");
        photos(write, 1);
        click(write, R.id.tv_submit);
        waitUntil(write::isFinishing);
        Map<String, Object> d = newest();
        // dangerComing carries the point's taskType, and riskGradeId 33 appears in both the danger
        // and the leader check, tying the two to the same item.
        assertEquals("6", d.get("dangerComing"));
        assertEquals(33L, d.get("riskGradeId"));
        assertEquals(1, String.valueOf(d.get("createPicUrl")).split(",").length);
        Map<String, Object> l = server.store().table("leaderChecks").get(checks);
        assertEquals(33L, l.get("riskGradeId"));
        assertEquals(1, l.get("status"));
        assertEquals("4", l.get("userIds"));
        // the item now counts one check: its title turns blue
        assertEquals(check.getColor(R.color.colorBlue), ((TextView) row(items, 1).findViewById(R.id.tv_tittle)).getCurrentTextColor());
    }

    /**
     * Opens a quick note from Home and runs five validations in order, answering each before the
     * next submit. The danger must then be saved with dangerComing 7, dangerType 1 from the first
     * type option and project id 13 from the chosen area.
     */
    @Test
    public void quickNoteFromHomeReportsOnlineWithItsChecks() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        click(main, R.id.ll_danger_shorthand);
        DangerShortHandActivity note = next(main, DangerShortHandActivity.class);
        String[] checks = {"请选择上报类型", "请选择项目名称", "请输入隐患描述", "请输入隐患位置", "请选择隐患分析人"};
        // Index i names the check that was just toasted; the branch for that index supplies the
        // missing value, so the next submit advances to checks[i + 1]. The last check, the
        // analyst, is answered after the loop.
        for (int i = 0; i < checks.length; i++) {
            click(note, R.id.tv_submit);
            waitToast(checks[i]);
            if (i == 0) click(note, R.id.ll_type1);
            if (i == 1) {
                click(note, R.id.ll_select_name);
                ProjectNameActivity areas = next(note, ProjectNameActivity.class);
                // The area list loads asynchronously, so tap is retried until a row with this area
                // name exists and has been clicked.
                waitUntil(() -> tap(areas.findViewById(R.id.xRecyclerView), "锅炉房作业区"));
            }
            if (i == 2) type(note, R.id.et_describe, "排风扇异响");
            if (i == 3) type(note, R.id.et_location, "锅炉房北侧");
        }
        click(note, R.id.ll_select_manager);
        pick(note, "赵敏");
        photos(note, 2);
        click(note, R.id.tv_submit);
        waitUntil(note::isFinishing);
        Map<String, Object> d = newest();
        assertEquals("7", d.get("dangerComing"));
        assertEquals("1", d.get("dangerType"));
        assertEquals(13L, d.get("projectId"));
        assertEquals("赵敏", d.get("analysisUserName"));
        assertEquals(2, String.valueOf(d.get("createPicUrl")).split(",").length);
    }

    /**
     * An offline submit saves a local draft without validating. Online, Home then offers either a
     * new note or the draft list. An offline edit updates the draft in place, and an online report
     * posts the draft and removes it from the list.
     */
    @Test
    public void quickNoteOfflineIsADraftThatIsEditedThenReportedOnline() throws Exception {
        // Runs before login so the DBManager singleton is rebuilt for this test's context and
        // database.
        resetDatabase();
        MainActivity main = login("zhangsan", "123456");
        setOnline(false);
        click(main, R.id.ll_danger_shorthand);
        DangerShortHandActivity note = next(main, DangerShortHandActivity.class);
        // The second type option is what makes dangerType 0 when the draft is finally reported.
        click(note, R.id.ll_type2);
        type(note, R.id.et_describe, "灭火器过期");
        photos(note, 1);
        File voice = record(note);
        click(note, R.id.tv_submit); // offline nothing is checked
        waitToast("数据已保存");
        assertTrue(note.isFinishing());

        // online with a draft: Home asks; 新增上报 opens a new note, 确认上报 the drafts
        setOnline(true);
        click(main, R.id.ll_danger_shorthand);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // The new note is recognised by its empty flag extra.
        assertEquals("", next(main, DangerShortHandActivity.class).getIntent().getStringExtra("flag"));
        click(main, R.id.ll_danger_shorthand);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        SelectDataBaseActivity drafts = next(main, SelectDataBaseActivity.class);
        RecyclerView rows = drafts.findViewById(R.id.recyclerView);
        assertTrue(tap(rows, "灭火器过期"));
        note = next(drafts, DangerShortHandActivity.class);
        assertEquals("灭火器过期", text(note, R.id.et_describe));
        // The reopened draft must restore the description, the voice file name and the single
        // picture.
        assertEquals(voice.getName(), text(note, R.id.tv_video_name));
        assertEquals(1, ((RecyclerView) note.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // edited offline: updated in place
        setOnline(false);
        type(note, R.id.et_describe, "灭火器压力不足");
        click(note, R.id.tv_submit);
        waitToast("数据已更新");
        // queryByUserId reads the local drafts; a single row after the edit shows the draft was
        // updated rather than duplicated.
        assertEquals("灭火器压力不足", DBManager.queryByUserId(app()).get(0).getDangerInfo());
        assertEquals(1, DBManager.queryByUserId(app()).size());

        // reported online: it leaves the drafts
        setOnline(true);
        // rows belongs to the draft list screen, which stays open underneath, so the edited draft
        // is tapped there again.
        assertTrue(tap(rows, "灭火器压力不足"));
        note = next(drafts, DangerShortHandActivity.class);
        type(note, R.id.et_location, "仓库门口");
        // Online the note validates again, so the location, area and analyst missing from the
        // offline draft are supplied now.
        click(note, R.id.ll_select_name);
        ProjectNameActivity areas = next(note, ProjectNameActivity.class);
        waitUntil(() -> tap(areas.findViewById(R.id.xRecyclerView), "一号厂房作业区"));
        click(note, R.id.ll_select_manager);
        pick(note, "张伟");
        click(note, R.id.tv_submit);
        waitUntil(note::isFinishing);
        Map<String, Object> d = newest();
        assertEquals("灭火器压力不足", d.get("dangerInfo"));
        assertEquals("0", d.get("dangerType"));
        assertTrue(String.valueOf(d.get("createAudioUrl")).endsWith(voice.getName()));
        // Once reported, the draft is gone locally and the draft list shows its empty-state image.
        assertEquals(0, DBManager.queryByUserId(app()).size());
        assertEquals(View.VISIBLE, drafts.findViewById(R.id.iv_no_data).getVisibility());
    }

    /**
     * Offline is modelled as no active network at all (null), online as a connected Wi-Fi network
     * in the shadow ConnectivityManager.
     */
    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** DBManager is a singleton holding an earlier test's context: start on this test's database. */
    private static void resetDatabase() throws Exception {
        // Nulls the static mInstance field by reflection; getDeclaredField throws if the field no
        // longer has that name.
        java.lang.reflect.Field f = DBManager.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Clicks the row of the list showing this text; false while no row shows it. */
    private static boolean tap(RecyclerView list, String text) {
        // A RecyclerView made in a test has no size, so it is measured and laid out into a 1000 by
        // 4000 box first; only rows that fit in that box exist to be searched. performClick
        // returns true only when a click listener ran, so a matching row with no listener also
        // yields false.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) return row.performClick();
        }
        return false;
    }

    /**
     * Depth-first search for a TextView whose whole text equals the string; partial matches don't
     * count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Adds eleven copies of danger 904, which waits on admin's review, so the review tab counts
     * 12. The test then checks each tab's fragment, the row for its seeded danger and the screen
     * that row opens, and finally that the review list pages ten at a time.
     */
    @Test
    public void toDoTabsShowTheServerCountsTheirOwnRowsAndPage() throws Exception {
        // eleven more dangers wait on admin's review (seed: one in each step)
        java.util.List<Map<String, Object>> all = server.store().table("hiddenDangers");
        // Each copy keeps every field of 904 but takes a fresh id from the store, giving the
        // seeded one plus eleven, so 12 waiting reviews.
        Map<String, Object> review = server.store().find("hiddenDangers", 904);
        for (int i = 0; i < 11; i++) {
            Map<String, Object> d = new java.util.LinkedHashMap<>(review);
            d.put("id", server.store().nextId());
            all.add(d);
        }
        MainActivity main = login("admin", "123456");
        click(main, R.id.ll_danger_wait);
        DangerWaitActivity wait = next(main, DangerWaitActivity.class);
        TabLayout tabs = wait.findViewById(R.id.tab_layout);
        // The tabs are polled until there are four and the review tab's count reads 12.
        waitUntil(() -> tabs.getTabCount() == 4 && "12".equals(text(tabs.getTabAt(3).getCustomView(), R.id.tv_count)));
        assertEquals("延期审批", text(tabs.getTabAt(2).getCustomView(), R.id.tv));
        assertEquals("1", text(tabs.getTabAt(2).getCustomView(), R.id.tv_count));

        // tab: its fragment, the danger shown, a view only its own row has, the screen a row opens
        Object[][] expect = {
                {DangerWaitFragment.class, "办公区疏散通道堆放纸箱", R.id.tv_sb_people, DangerDistributeActivity.class},
                {DangerWaitFragment2.class, "配电柜接地线松动", R.id.tv_change_qx, DangerChangeActivity.class},
                {DangerWaitFragment3.class, "锅炉房排风扇损坏", R.id.tv_apply_qx, DangerDelayActivity.class},
                {DangerWaitFragment4.class, "焊机电源线破损", R.id.tv_complete_date, DangerReviewActivity.class}};
        // Each page is selected without animation and the main looper idled so its fragment exists
        // before it is found by class.
        ViewPager2 pager = wait.findViewById(R.id.view_pager);
        XRecyclerView list = null;
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            Object[] e = expect[i];
            // list keeps the last tab's list, the review tab, for the paging check below; xrv is
            // an effectively final copy for the lambdas.
            XRecyclerView xrv = list = (XRecyclerView) wait.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getClass() == e[0]).findFirst().get().getView().findViewById(R.id.xRecyclerView);
            waitUntil(() -> tap(xrv, (String) e[1]));
            // The view at adapter position 1 must contain the control that only this tab's rows
            // have, and the row click must have started the screen in the fourth column.
            assertTrue(shows(xrv, (String) e[1]) && row(xrv, 1).findViewById((int) e[2]) != null);
            Intent opened = shadowOf(wait).getNextStartedActivity();
            assertEquals(((Class<?>) e[3]).getName(), opened.getComponent().getClassName());
            // The opened screen receives the danger's id as an int extra, which must be positive.
            assertTrue(opened.getIntExtra("id", 0) > 0);
        }

        // the review tab pages by ten
        XRecyclerView reviews = list;
        // Of the twelve waiting reviews, only the first page of ten is shown at first.
        assertEquals(10, reviews.getAdapter().getItemCount());
        // The load-more listener is read from XRecyclerView's private field and called directly in
        // place of a scroll to the end. The second call finds nothing left and shows the
        // no-more-data toast.
        XRecyclerView.LoadingListener more = field(reviews, "loadingListener");
        more.onLoadMore();
        waitUntil(() -> reviews.getAdapter().getItemCount() == 12);
        more.onLoadMore();
        waitToast("暂无更多数据");
    }

    /**
     * Gives danger 901 three picture URLs and opens its analysis screen. Tapping the second
     * picture must open the viewer at index 1 with a 2/3 counter that follows the pager, and a tap
     * on a picture must close the viewer.
     */
    @Test
    public void pictureViewerOpensAtThePickedPictureCountsAndClosesOnTap() throws Exception {
        // Three comma-joined URLs on the test server's port give the grid three cells.
        String files = "http://127.0.0.1:" + server.port() + "/files/";
        server.store().find("hiddenDangers", 901).put("createPicUrl", files + "a.jpg," + files + "b.jpg," + files + "c.jpg");
        login("admin", "123456");
        DangerDistributeActivity analyse = start(DangerDistributeActivity.class, new Intent(app(), DangerDistributeActivity.class).putExtra("id", 901));
        RecyclerView grid = analyse.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        row(grid, 1).findViewById(R.id.iv_pic).performClick();
        LookBigPicActivity viewer = next(analyse, LookBigPicActivity.class);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", text(viewer, R.id.tv_image_index));
        pager.setCurrentItem(2);
        assertEquals("3/3", text(viewer, R.id.tv_image_index));
        View photo = pager.getChildAt(0); // any picture closes the viewer
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        // A down and an up 50 ms apart at the centre form a single tap; half a second of looper
        // time lets delayed tap handling run before finishing is checked.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(viewer.isFinishing());
    }

    /**
     * Returns the most recently appended danger; an empty table throws on index -1.
     */
    private Map<String, Object> newest() {
        java.util.List<Map<String, Object>> all = server.store().table("hiddenDangers");
        return all.get(all.size() - 1);
    }

    /**
     * Lays the list out first, as tap does, so holders exist; a position outside the 1000 by 4000
     * box has no holder, and reading its itemView throws NullPointerException.
     */
    private static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Walks from the object's class up through its superclasses until one declares the name, then
     * reads that field by reflection. A name that no class declares runs past Object and fails
     * with NullPointerException.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws Exception {
        Class<?> c = o.getClass();
        while (java.util.Arrays.stream(c.getDeclaredFields()).noneMatch(x -> x.getName().equals(name))) c = c.getSuperclass();
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** Ticks one person in the SelectPeopleActivity that `from` opened, and saves. */
    private static void pick(Activity from, String name) throws Exception {
        // Waits for the department tree to load, then sets isSelect on every person so only those
        // whose title equals the name stay ticked. Several people with the same title would all be
        // ticked. title_right_tv saves the choice.
        SelectPeopleActivity s = next(from, SelectPeopleActivity.class);
        waitUntil(() -> !s.list_wai.isEmpty());
        for (GetDeptUserTree.DataBean dept : s.list_wai)
            for (GetDeptUserTree.DataBean.ChildrenBean p : dept.children) p.isSelect = name.equals(p.title);
        click(s, R.id.title_right_tv);
    }

    /** Answers the album the screen opens with n new pictures. */
    private static void photos(Activity a, int n) throws Exception {
        // Clicks upload and takes the album intent the screen started for a result. The answer
        // lists the n files as ClipData items, and each temp file gets three bytes that differ by
        // index so no two are identical.
        click(a, R.id.tv_upload_pic);
        ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        // When n is zero, clip stays null and the result carries no ClipData.
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("pic", ".jpg", a.getCacheDir());
            Files.write(f.toPath(), new byte[]{1, 2, (byte) i});
            ClipData.Item item = new ClipData.Item(Uri.fromFile(f));
            if (clip == null) clip = new ClipData("pics", new String[]{"image/jpeg"}, item);
            else clip.addItem(item);
        }
        Intent result = new Intent();
        result.setClipData(clip);
        // Delivers RESULT_OK to the screen's own request, then idles the main looper so the grid
        // has updated before callers count it.
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records a voice note; the file gets bytes as the microphone would give it. */
    private static File record(Activity a) throws Exception {
        // Starts recording, ends it through the dialog's complete button, and expects the start
        // button to read the re-record label. The file named in the screen's voice label is then
        // written under the external music directory with three bytes, so later steps see a
        // non-empty file.
        click(a, R.id.tv_start_video);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("重新录音", text(a, R.id.tv_start_video));
        File f = new File(a.getExternalFilesDir(Environment.DIRECTORY_MUSIC), text(a, R.id.tv_video_name));
        Files.write(f.toPath(), new byte[]{4, 5, 6});
        return f;
    }
}
