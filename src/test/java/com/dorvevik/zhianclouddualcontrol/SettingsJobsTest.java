/*
 * Robolectric tests that drive the app from a logged-in main screen through help, feedback,
 * about/update and leave, checking both what each screen shows and what the test server's store
 * holds afterwards. Each test logs in, reaches each screen with next from the activity that opened
 * it, and acts through clicks and typing; server answers arrive later, so waitUntil and waitToast
 * wait for their effects before asserting. Dialogs are reached through
 * ShadowDialog.getLatestDialog, so a test always acts on the most recently shown dialog. Tests
 * that change server tables do so before the screen reads them.
 */
package com.dorvevik.zhianclouddualcontrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.activity.AboutUsActivity;
import com.dorvevik.zhianclouddualcontrol.activity.AdviceActivity;
import com.dorvevik.zhianclouddualcontrol.activity.ApplyHolidayActivity;
import com.dorvevik.zhianclouddualcontrol.activity.HelpCenterActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MainActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MyHolidayActivity;
import com.dorvevik.zhianclouddualcontrol.activity.SettingActivity;
import com.dorvevik.zhianclouddualcontrol.dialog.CancelHolidayDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help centre, feedback, about / update, and leave. */
public class SettingsJobsTest extends AppTestBase {

    /** Confirms the shown wheel picker (or dialog) with its positive button. */
    static void confirmLatestDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper, so the caller sees its effects before
        // asserting; the cast throws ClassCastException if the latest dialog is not an
        // AlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Help opens from settings, and its question rows toggle their answer (ll_show) between GONE
     * and VISIBLE on each click of the row's ll; the first contact number opens the dialer.
     */
    @Test
    public void helpCentreShowsPhonesAndQuestionsThatOpenAndClose() throws Exception {
        MainActivity main = login("admin", "123456");
        click(main, R.id.ll_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.ll_help);
        HelpCenterActivity help = next(setting, HelpCenterActivity.class);
        View list = help.findViewById(R.id.recyclerView);
        // The list fills only after a server answer, so the test waits for the third question's
        // text before reading the contact fields or rows.
        waitUntil(() -> texts(list).contains("3.忘记密码怎么办？"));
        assertEquals("4000000001", text(help, R.id.tv_contact_mobile));
        assertEquals("4000000002", text(help, R.id.tv_contact_mobile2));
        assertEquals("1000000001", text(help, R.id.tv_online_chat));
        // Takes the first laid-out child of the RecyclerView, so this assumes the first question
        // sits at child index 0.
        View row = ((ViewGroup) list).getChildAt(0);
        View answer = row.findViewById(R.id.ll_show);
        assertEquals(View.GONE, answer.getVisibility());
        row.findViewById(R.id.ll).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        row.findViewById(R.id.ll).performClick();
        assertEquals(View.GONE, answer.getVisibility());
        click(help, R.id.ll_contact_mobile);
        Intent dial = shadowOf(help).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and no call is placed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000001", dial.getDataString());
    }

    /**
     * Input of only spaces is expected to be refused like empty input, with a toast; real text
     * closes the screen and is stored with the user's id, 2 for zhangsan.
     */
    @Test
    public void feedbackIsCheckedThenSavedOnTheServer() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        click(main, R.id.ll_advice);
        AdviceActivity advice = next(main, AdviceActivity.class);
        type(advice, R.id.et_advice, "   ");
        click(advice, R.id.tv_submit);
        waitToast("请提出您的宝贵意见");
        type(advice, R.id.et_advice, "希望增加夜间模式");
        click(advice, R.id.tv_submit);
        waitUntil(advice::isFinishing);
        // get(0) relies on the feedback table starting empty, so its first row is the one just
        // saved.
        Map<String, Object> saved = server.store().table("feedback").get(0);
        assertEquals("希望增加夜间模式", saved.get("content"));
        // String.valueOf makes the check work whatever number type the store keeps, e.g. Integer 2
        // and Long 2 both give "2".
        assertEquals("2", String.valueOf(saved.get("userId")));
    }

    @Test
    public void aboutShowsTheVersionAndOffersOnlyANewerEdition() throws Exception {
        // Permissions and all-files access are granted before any activity starts, so whatever
        // checks the app makes on them pass without a prompt.
        shadowOf(app()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.CAMERA");
        // all-files access: Robolectric has no external storage volume until one is added
        ShadowEnvironment.addExternalDir("sdcard");
        // Marks the all-files-access app op as allowed for this app's uid and package.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                android.os.Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        MainActivity main = login("admin", "123456");
        click(main, R.id.ll_about);
        AboutUsActivity about = next(main, AboutUsActivity.class);
        assertEquals("版本V1.0", text(about, R.id.tv_version));
        click(about, R.id.tv_contact);
        assertEquals("tel:4000000000", shadowOf(about).getNextStartedActivity().getDataString());
        click(about, R.id.ll_version);
        // The update check answers asynchronously, so the test waits for an AlertDialog to be the
        // latest dialog; update keeps this reference even after later dialogs show.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(texts(update.getWindow().getDecorView()).contains("修复已知问题，优化使用体验"));
        // 立即更新 downloads the file the server serves, then opens the installer on it
        ((AlertDialog) update).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the click's posted work run so the Wi-Fi prompt is shown before confirmLatestDialog
        // picks the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        confirmLatestDialog(); // 当前不是WiFi网络，是否继续下载？
        // The download lands as update.apk in the app's files dir; it is compared byte for byte
        // with the file the server serves.
        File apk = new File(app().getFilesDir(), "update.apk");
        // The file is read only after the update dialog has closed, which the test treats as the
        // end of the download.
        waitUntil(() -> !update.isShowing());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/app.apk")), Files.readAllBytes(apk.toPath()));
        // The installer intent is recognised by its APK MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(app()).getNextStartedActivity().getType());
        // the same edition as installed (versionCode 1): no dialog, only the toast
        server.store().table("editions").get(0).put("edition", "1");
        click(about, R.id.ll_version);
        waitToast("已是最新版本");
        // If a new dialog had appeared it would be showing; the latest one is still a dialog from
        // the first check, now closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * At first apply is clickable and cancel is not. The form then refuses a missing start date,
     * missing days and zero days before a 3-day leave is saved, after which the buttons swap.
     * Cancelling through CancelHolidayDialog swaps them back.
     */
    @Test
    public void leaveIsAppliedForThenCancelledAndTheButtonsFollow() throws Exception {
        MainActivity main = login("admin", "123456");
        click(main, R.id.ll_holiday);
        MyHolidayActivity holiday = next(main, MyHolidayActivity.class);
        View list = holiday.findViewById(R.id.xRecyclerView);
        // Waits for the existing 2-day entry to appear, and lets pending work settle before the
        // button states are read.
        waitUntil(() -> texts(list).contains("2天"));
        settle();
        View apply = holiday.findViewById(R.id.tv_apply_holiday), cancel = holiday.findViewById(R.id.tv_cancel_holiday);
        assertTrue(apply.isClickable());
        assertFalse(cancel.isClickable());

        click(holiday, R.id.tv_apply_holiday);
        ApplyHolidayActivity form = next(holiday, ApplyHolidayActivity.class);
        click(form, R.id.tv_submit_holiday);
        waitToast("请选择假期开始时间");
        click(form, R.id.ll_select_time);
        confirmLatestDialog();
        // The picker is confirmed without changes, so it keeps today, shown in LocalDate's
        // yyyy-MM-dd form.
        assertEquals(LocalDate.now().toString(), text(form, R.id.tv_select_time));
        click(form, R.id.tv_submit_holiday);
        waitToast("请输入假期天数");
        type(form, R.id.et_days, "0");
        click(form, R.id.tv_submit_holiday);
        // Zero days gets its own message and the form stays open; only 3 goes through.
        waitToast("请输入正确的假期天数");
        assertFalse(form.isFinishing());
        type(form, R.id.et_days, "3");
        click(form, R.id.tv_submit_holiday);
        waitUntil(form::isFinishing);
        // All three results come from the save: the list reloads showing 3天 and both buttons swap,
        // so the test waits for them together.
        waitUntil(() -> cancel.isClickable() && !apply.isClickable() && texts(list).contains("3天"));
        // The open leave (isEnd 0) of userId 1, the admin in this test, is stored with the chosen
        // day at 00:00:01. String.valueOf lets the filter match whether the store keeps numbers or
        // strings.
        assertEquals(LocalDate.now() + " 00:00:01", server.store().table("vacations").stream()
                .filter(v -> "0".equals(String.valueOf(v.get("isEnd"))) && "1".equals(String.valueOf(v.get("userId")))).findFirst().get().get("startTime"));

        click(holiday, R.id.tv_cancel_holiday);
        // The dialog is the latest one as soon as the click returns, but its fields fill later,
        // hence the wait on tv_days.
        CancelHolidayDialog dialog = (CancelHolidayDialog) ShadowDialog.getLatestDialog();
        waitUntil(() -> dialog.tv_days.getText().toString().equals("3天"));
        assertEquals(LocalDate.now().toString(), dialog.tv_start_time.getText().toString());
        dialog.tv_submit.performClick();
        waitUntil(() -> !dialog.isShowing() && apply.isClickable() && !cancel.isClickable());
    }

    /**
     * Eleven finished 1-day leaves plus the existing entry make 12 rows. The first page shows 10,
     * one scroll to the end loads the remaining 2, and a further scroll gets the no-more-data
     * toast.
     */
    @Test
    public void leaveListLoadsTheNextPageUntilThereIsNoMore() throws Exception {
        // Rows are copied into a HashMap because Map.of is immutable and store rows may be
        // written, as the editions row is above; days 11 to 21 give distinct January dates.
        for (int i = 1; i <= 11; i++)
            server.store().table("vacations").add(new java.util.HashMap<>(Map.of("id", 500 + i, "userId", 1, "day", 1,
                    "isEnd", 1, "startTime", "2020-01-" + (10 + i) + " 00:00:01", "createTime", "2020-01-" + (10 + i) + " 00:00:00")));
        MainActivity main = login("admin", "123456");
        click(main, R.id.ll_holiday);
        MyHolidayActivity holiday = next(main, MyHolidayActivity.class);
        RecyclerView list = holiday.findViewById(R.id.xRecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        scrollToEnd(list);
        waitToast("暂无更多数据");
    }

    /** Scrolls to the last row and lets the list settle, as a fling to the bottom ends. */
    static void scrollToEnd(RecyclerView list) {
        // Moves to the last row and idles so layout runs. onScrollStateChanged(SCROLL_STATE_IDLE)
        // is then called directly, standing in for the end of a real fling, which the test relies
        // on to request the next page.
        list.scrollToPosition(list.getLayoutManager().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
