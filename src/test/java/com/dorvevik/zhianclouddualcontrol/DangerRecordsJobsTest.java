/*
 * Covers the read-only side: the record tabs in MainActivity's 查看 section, and the standing book
 * with its tabs, filters, read marks, media and flow history. Tests log in, sometimes add dangers
 * by posting directly to the server's save endpoint, and then find list rows by their exact text
 * anywhere in a view tree, click them and check the detail activity that was started. page() finds
 * a ViewPager2 tab's fragment by its tag, row() and has() search RecyclerView items, and
 * confirmDate() with firstPicker() moves the year on the date dialog.
 */
package com.dorvevik.zhianclouddualcontrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvevik.zhianclouddualcontrol.activity.AccountBookManageActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DangerDetailShangBaoActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DangerDuBanDetailActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DistributionDetailActivity;
import com.dorvevik.zhianclouddualcontrol.activity.LiuZhuanActivity;
import com.dorvevik.zhianclouddualcontrol.activity.LookBigPicActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MainActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MyChangeDetailActivity;
import com.dorvevik.zhianclouddualcontrol.activity.NewApplyDelayDetailActivity;
import com.dorvevik.zhianclouddualcontrol.activity.ProjectNameActivity;
import com.dorvevik.zhianclouddualcontrol.activity.ReviewDetailActivity;
import com.dorvevik.zhianclouddualcontrol.activity.TaiZhangCompleteActivity;
import com.dorvevik.zhianclouddualcontrol.activity.TaiZhangFuHeActivity;
import com.dorvevik.zhianclouddualcontrol.activity.TaiZhangShangBaoActivity;
import com.dorvevik.zhianclouddualcontrol.activity.TaiZhangZhengGaiActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.fragment.EyeLookFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My records (查看 tab) and the standing book: lists, paging, filters, read marks and read-only details. */
public class DangerRecordsJobsTest extends AppTestBase {
    @Test
    public void eachRecordTabOpensItsReadOnlyDetail() throws Exception {
        MainActivity main = login("admin", "123456");
        click(main, R.id.tv_look);
        FragmentManager tabs = eyeLook(main).getChildFragmentManager();
        ViewPager2 pager = eyeLook(main).getView().findViewById(R.id.view_pager);
        // Each entry gives, for the tab at that index, the row text to click, the detail activity
        // expected, a view id on it and the text that view must show.
        Object[][] rows = {
                {"安全阀超期未校验", DangerDetailShangBaoActivity.class, R.id.tv_yhwz, "锅炉房"},
                {"焊机电源线破损", DistributionDetailActivity.class, R.id.tv_yhcs, "更换电源线"},
                {"安全阀超期未校验", MyChangeDetailActivity.class, R.id.tv_zgqk, "安全阀已校验合格"},
                {"叉车倒车报警器失灵", ReviewDetailActivity.class, R.id.tv_fcjy, "整改不彻底，重新整改"},
                {"安全阀超期未校验", DangerDuBanDetailActivity.class, R.id.tv_dbr, "张伟,李娜"},
                {"安全阀超期未校验", NewApplyDelayDetailActivity.class, R.id.tv_yqyy, "检验机构排期"},
                {"焊机电源线破损", NewApplyDelayDetailActivity.class, R.id.tv_wpzyy, "期限足够，请按期整改"}};
        for (int i = 0; i < rows.length; i++) {
            // Switching without animation creates the page at once; page() still waits until its
            // view exists.
            pager.setCurrentItem(i, false);
            clickRow(page(tabs, i), (String) rows[i][0]);
            @SuppressWarnings("unchecked")
            Activity detail = next(main, (Class<? extends Activity>) rows[i][1]);
            assertEquals(rows[i][3], text(detail, (Integer) rows[i][2]));
        }
    }

    @Test
    public void myReportsPageByTen() throws Exception {
        MainActivity main = login("admin", "123456");
        // Ten new reports plus the seeded ones fill the list: the first page holds 10 items, the
        // second brings it to 12, and a third request finds nothing and shows the toast.
        for (int i = 0; i < 10; i++) report("货架倾斜" + i, "", "");
        click(main, R.id.tv_look);
        View page = page(eyeLook(main).getChildFragmentManager(), 0);
        RecyclerView list = page.findViewById(R.id.xRecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        loadMore(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        loadMore(list);
        waitToast("暂无更多数据");
    }

    @Test
    @Config(qualifiers = "h1600dp") // room for every row of a tab
    public void standingBookTabsMarkReadAndShowDetailsWithMediaAndFlow() throws Exception {
        MainActivity main = login("admin", "123456");
        // The picture argument is a comma-separated list of two URLs, which the detail screen
        // passes on as two pictures.
        report("消防栓被遮挡", "http://pics.invalid/a.jpg,http://pics.invalid/b.jpg", "http://pics.invalid/v.mp3");
        click(main, R.id.ll_account_book_manage);
        AccountBookManageActivity book = next(main, AccountBookManageActivity.class);
        FragmentManager tabs = book.getSupportFragmentManager();
        ViewPager2 pager = book.findViewById(R.id.view_pager);
        // A new report is first marked 未读, and opening its detail turns the mark on the list to
        // 已读.
        waitUntil(() -> "未读".equals(readMark(page(tabs, 0), "消防栓被遮挡")));
        clickRow(page(tabs, 0), "消防栓被遮挡");
        TaiZhangShangBaoActivity reported = next(book, TaiZhangShangBaoActivity.class);
        waitUntil(() -> "已读".equals(readMark(page(tabs, 0), "消防栓被遮挡")));
        click(reported, R.id.tv_yhzp);
        List<String> pics = next(reported, LookBigPicActivity.class).getIntent().getStringArrayListExtra("pic");
        assertEquals(2, pics.size());
        assertEquals("收听", text(reported, R.id.tv_yhyp));
        // storage allowed; Robolectric's player plays what it is told of
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric's player only plays sources it has been told about; this registers a 1000 ms
        // duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://pics.invalid/v.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(reported, R.id.tv_yhyp);
        // The label switches to 停止 as soon as playback starts; the field read by reflection then
        // confirms the player is actually playing.
        assertEquals("停止", text(reported, R.id.tv_yhyp));
        Field player = TaiZhangShangBaoActivity.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        waitUntil(((MediaPlayer) player.get(reported))::isPlaying);
        click(reported, R.id.tv_look);
        LiuZhuanActivity flow = next(reported, LiuZhuanActivity.class);
        clickRow(flow.findViewById(R.id.recyclerView), "上报隐患");

        Object[][] rows = {
                {"配电柜接地线松动", TaiZhangZhengGaiActivity.class, R.id.tv_yhcs, "紧固接地线并检测接地电阻"},
                {"焊机电源线破损", TaiZhangFuHeActivity.class, R.id.tv_zgqk, "已更换新电源线"},
                {"安全阀超期未校验", TaiZhangCompleteActivity.class, R.id.tv_fcjy, "整改到位"}};
        Activity detail = null;
        for (int i = 0; i < rows.length; i++) {
            // Tab 0 was covered above, so table entry i belongs to the tab at i + 1.
            pager.setCurrentItem(i + 1, false);
            clickRow(page(tabs, i + 1), (String) rows[i][0]);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) rows[i][1];
            detail = next(book, cls);
            assertEquals(rows[i][3], text(detail, (Integer) rows[i][2]));
        }
        // the completed danger's flow history shows its delay to a real date
        click(detail, R.id.tv_look);
        View steps = next(detail, LiuZhuanActivity.class).findViewById(R.id.recyclerView);
        // The expected text is built from today's date minus ten days in year-month-day form,
        // followed by 18:00:00.
        clickRow(steps, "申请延期至" + LocalDate.now().minusDays(10) + " 18:00:00");
    }

    @Test
    @Config(qualifiers = "h1600dp") // room for every row of a tab
    public void standingBookFiltersByDateRangeTodayAndWorkArea() throws Exception {
        login("admin", "123456");
        // The flag extra opens the book at tab 1, the page searched next.
        AccountBookManageActivity book = start(AccountBookManageActivity.class, new Intent().putExtra("flag", 1));
        View page = page(book.getSupportFragmentManager(), 1);
        waitUntil(() -> row(page, "配电柜接地线松动") != null);
        click(book, R.id.ll_end_time);
        // An end time is refused until a start time has been chosen.
        waitToast("请先选择开始时间");
        click(book, R.id.ll_start_time);
        confirmDate(0);
        waitToast("请再选择结束时间");
        click(book, R.id.ll_end_time);
        confirmDate(0);
        // today to today: only today's dangers, and none waits on rectification from today
        waitUntil(() -> row(page, "配电柜接地线松动") == null);
        click(book, R.id.ll_start_time);
        // Moving the start back one year widens the range from the same day last year to today,
        // which brings back older rows.
        confirmDate(-1);
        waitUntil(() -> row(page, "配电柜接地线松动") != null && row(page, "锅炉房排风扇损坏") != null);
        click(book, R.id.ll_project_name);
        ProjectNameActivity area = next(book, ProjectNameActivity.class);
        // Picking a work area narrows the same page to that area's dangers.
        clickRow(area.findViewById(R.id.xRecyclerView), "锅炉房作业区");
        waitUntil(() -> row(page, "配电柜接地线松动") == null);
        assertEquals("锅炉房排风扇损坏", ((TextView) row(page, "锅炉房排风扇损坏").findViewById(R.id.tv_describe)).getText().toString());
    }

    /** Reports a danger to 李娜 as the logged-in user, as the report screens' save request does. */
    private static void report(String info, String pics, String audio) throws Exception {
        // Reads the stored token, so it must run after login(); other values are fixed for every
        // report made this way.
        FormBody body = new FormBody.Builder().add("token", BaseApplication.basePreferences.readToken())
                .add("dangerType", "1").add("projectId", "10").add("projectName", "一号厂房作业区").add("dangerInfo", info)
                .add("dangerAddress", "仓库").add("nextUserId", "2").add("dangerComing", "7")
                .add("createPicUrl", pics).add("createAudioUrl", audio).build();
        // Sent synchronously outside the app's request pool, so settle() does not track it; the
        // call has already returned before the test continues.
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("web.service") + "hiddenDangers/app/v1/save")
                .post(body).build()).execute().close();
    }

    private static Fragment eyeLook(MainActivity main) {
        // Looks only at MainActivity's own fragments and fails the test when the 查看 tab is not
        // among them.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof EyeLookFragment) return f;
        throw new AssertionError("no 查看 tab");
    }

    /** The view of the ViewPager2 page at this position, once created. */
    static View page(FragmentManager fm, int position) throws Exception {
        // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, which by
        // default equals the position.
        waitUntil(() -> fm.findFragmentByTag("f" + position) != null && fm.findFragmentByTag("f" + position).getView() != null);
        return fm.findFragmentByTag("f" + position).getView();
    }

    private static String readMark(View page, String info) {
        View row = row(page, info);
        // Returns null while the row is absent, so "未读".equals(...) stays false instead of
        // throwing.
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_isRead)).getText().toString();
    }

    /** Clicks the list row showing this text once it is there. */
    static void clickRow(View root, String text) throws Exception {
        // Searches again after the wait, because the row view may have been rebound while the
        // looper idled.
        waitUntil(() -> row(root, text) != null);
        row(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The innermost RecyclerView item under v holding a TextView with this text. */
    private static View row(View v, String text) {
        if (!(v instanceof ViewGroup)) return null;
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            // Each child's subtree is searched first, so a row inside a nested list wins over the
            // outer list item that contains it.
            View inner = row(g.getChildAt(i), text);
            if (inner != null) return inner;
            // Only a direct child of a RecyclerView is returned as a row, and only when one of its
            // TextViews equals the text exactly.
            if (v instanceof RecyclerView && has(g.getChildAt(i), text)) return g.getChildAt(i);
        }
        return null;
    }

    private static boolean has(View v, String text) {
        // Exact equality on the whole text, not a substring match.
        if (v instanceof TextView) return ((TextView) v).getText().toString().equals(text);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Scrolls to the end of the list and lets it settle, which asks for the next page. */
    private static void loadMore(RecyclerView list) {
        // Scrolls to one past the item count so the list ends up at its last item.
        list.scrollToPosition(list.getAdapter().getItemCount() + 1);
        shadowOf(Looper.getMainLooper()).idle();
        // No real scroll gesture happens, so the idle scroll state is reported directly; the
        // list's own handler reacts to it by asking for the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the date picker at today, or at today's date in another year. */
    private static void confirmDate(int years) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first NumberPicker in the dialog's view tree is taken as the year wheel.
        NumberPicker year = firstPicker(d.getWindow().getDecorView());
        // Adds the offset to the year shown, so -1 gives today's date one year earlier and 0
        // leaves it unchanged.
        year.setValue(year.getValue() + years);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first in child order and returns null when there is no NumberPicker at all.
     */
    private static NumberPicker firstPicker(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = firstPicker(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }
}
