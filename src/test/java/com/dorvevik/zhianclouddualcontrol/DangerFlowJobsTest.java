/*
 * Walks one hazard record through its workflow screens under Robolectric, logging in as a
 * different user between steps. Each step asserts what the next screen shows, and the form tests
 * check which toast each missing field raises. A screen is opened with an id extra and waits until
 * its data has loaded. It is then filled through pick, confirmPicker, addPhoto and record, and
 * submitted. A finishing activity counts as an accepted submission. The steps must run in order,
 * since each screen acts on the state the previous user's submission left in the base class's fake
 * server store.
 */
package com.dorvevik.zhianclouddualcontrol;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvevik.zhianclouddualcontrol.activity.AccountBookManageActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DangerChangeActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DangerDelayActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DangerDistributeActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DangerReviewActivity;
import com.dorvevik.zhianclouddualcontrol.activity.SelectPeopleActivity;
import com.dorvevik.zhianclouddualcontrol.activity.TaiZhangCompleteActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptUserTree;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Analyse, rectify, delay and review: one danger from report to completed review, and each step's checks. */
public class DangerFlowJobsTest extends AppTestBase {
    @Before
    public void grant() {
        // Runs before every test so the photo and recording screens find their permissions
        // granted, and registers an external storage directory for the files they write.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // all-files access is asked of the app ops by the app's uid
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @Test
    @Config(qualifiers = "h1600dp") // room for every row of the standing book
    public void oneDangerGoesFromReportToCompletedReview() throws Exception {
        // 901 was reported by 李娜 and waits on the analyst 张伟 (admin)
        as("admin");
        // open waits for the project name, so the picks below act on loaded data.
        DangerDistributeActivity analyse = open(DangerDistributeActivity.class, 901);
        click(analyse, R.id.ll_select_zrr);
        pick(analyse, "李娜");
        // Confirming the picker untouched accepts its first shown value, which the rectification
        // screen later shows as the level.
        click(analyse, R.id.ll_select_level);
        confirmPicker();
        click(analyse, R.id.ll_select_type);
        confirmPicker();
        click(analyse, R.id.ll_end_date);
        confirmPicker();
        click(analyse, R.id.ll_select_dbr);
        pick(analyse, "赵敏");
        type(analyse, R.id.et_change_cs, "清理纸箱");
        click(analyse, R.id.tv_submit);
        // A finished activity is the sign the submit passed every check; a failed check shows a
        // toast and leaves the screen open.
        waitUntil(analyse::isFinishing);

        // the rectifier 李娜 asks 张伟 for a delay
        as("zhangsan");
        DangerChangeActivity change = open(DangerChangeActivity.class, 901);
        assertEquals("张伟", text(change, R.id.tv_fxr));
        assertEquals("赵敏", text(change, R.id.tv_dbr));
        assertEquals("一般隐患", text(change, R.id.tv_level));
        // The delay form is a dialog, so its views are reached through the latest shown dialog
        // rather than the activity.
        click(change, R.id.tv_apply_long);
        Dialog delay = ShadowDialog.getLatestDialog();
        delay.findViewById(R.id.ll_delay).performClick();
        confirmPicker();
        delay.findViewById(R.id.ll_select_people).performClick();
        // pick gets the activity, not the dialog, because the people screen is checked as started
        // from the activity.
        pick(change, "张伟");
        ((TextView) delay.findViewById(R.id.et_reason)).setText("配件未到");
        delay.findViewById(R.id.tv_submit).performClick();
        waitUntil(change::isFinishing);
        // Reopening and asking again shows that a pending delay blocks a second application with a
        // toast.
        change = open(DangerChangeActivity.class, 901);
        click(change, R.id.tv_apply_long);
        waitToast("延期审批审核中...");

        // 张伟 agrees
        as("admin");
        DangerDelayActivity approve = open(DangerDelayActivity.class, 901);
        assertEquals("配件未到", text(approve, R.id.tv_delay_reason));
        click(approve, R.id.ll_agree);
        click(approve, R.id.tv_submit);
        waitUntil(approve::isFinishing);

        // 李娜 rectifies with a photo and a voice note; the review goes to the analyst
        as("zhangsan");
        change = open(DangerChangeActivity.class, 901);
        // The approval result now appears on the rectification screen.
        assertEquals("同意", text(change, R.id.tv_spjg));
        type(change, R.id.et_change_qk, "纸箱已清走");
        // The photo and voice note added here are what the review screen shows below.
        addPhoto(change);
        record(change);
        click(change, R.id.tv_submit);
        waitUntil(change::isFinishing);

        // 张伟 fails the review with advice: back to rectification
        as("admin");
        DangerReviewActivity review = open(DangerReviewActivity.class, 901);
        assertEquals("纸箱已清走", text(review, R.id.tv_change_describe));
        assertEquals("收听", text(review, R.id.tv_zgyp));
        // One item in the picture list and the play label on the voice field confirm both
        // attachments reached the review.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) review.findViewById(R.id.recyclerView_show)).getAdapter().getItemCount());
        click(review, R.id.ll_result_no_pass);
        type(review, R.id.et_advice, "通道仍有杂物");
        click(review, R.id.tv_submit);
        waitUntil(review::isFinishing);

        as("zhangsan");
        change = open(DangerChangeActivity.class, 901);
        // The failed result and its advice are shown to the rectifier, who resubmits with text
        // only.
        assertEquals("未通过", text(change, R.id.tv_fcjg));
        assertEquals("通道仍有杂物", text(change, R.id.tv_fcjy));
        type(change, R.id.et_change_qk, "杂物全部清走");
        click(change, R.id.tv_submit);
        waitUntil(change::isFinishing);

        // 张伟 passes it with a photo and a voice note: the standing book shows it complete
        as("admin");
        review = open(DangerReviewActivity.class, 901);
        click(review, R.id.ll_result_pass);
        addPhoto(review);
        record(review);
        click(review, R.id.tv_submit);
        waitUntil(review::isFinishing);
        // The same 3 goes into the flag extra and into page, which picks the fragment whose row is
        // clicked.
        AccountBookManageActivity book = start(AccountBookManageActivity.class, new Intent().putExtra("flag", 3));
        DangerRecordsJobsTest.clickRow(DangerRecordsJobsTest.page(book.getSupportFragmentManager(), 3), "办公区疏散通道堆放纸箱");
        // next takes the screen that the row click started.
        TaiZhangCompleteActivity done = next(book, TaiZhangCompleteActivity.class);
        assertEquals("通过", text(done, R.id.tv_fcjg));
        assertEquals("查看", text(done, R.id.tv_fczp));
        assertEquals("收听", text(done, R.id.tv_fcyp));
    }

    @Test
    public void analysisChecksItsPicksResetsAndForwardsToASuperior() throws Exception {
        as("admin");
        DangerDistributeActivity a = open(DangerDistributeActivity.class, 901);
        // Each submit with a field still blank must show that field's toast, in the order the
        // screen checks them.
        submitToast(a, "请选择整改责任人");
        click(a, R.id.ll_select_zrr);
        pick(a, "李娜");
        submitToast(a, "请选择隐患等级");
        click(a, R.id.ll_select_level);
        confirmPicker();
        assertEquals("一般隐患", text(a, R.id.tv_select_level));
        submitToast(a, "请选择隐患类型");
        click(a, R.id.ll_select_type);
        confirmPicker();
        submitToast(a, "请选择整改结束时间");
        click(a, R.id.ll_end_date);
        confirmPicker();
        submitToast(a, "请填写制定整改措施");
        // Reset clears the picks, so the check for the responsible person fires again first.
        click(a, R.id.tv_reset);
        assertEquals("请选择", text(a, R.id.tv_select_zrr));
        submitToast(a, "请选择整改责任人");
        // forwarding hides the rectification part and needs a person
        click(a, R.id.ll_select_fxr);
        // An empty name matches no title, so every person is unticked and the people screen saves
        // nobody.
        pick(a, "");
        assertEquals(View.GONE, a.findViewById(R.id.ll_zg_zrr).getVisibility());
        submitToast(a, "请选择上级分析人");
        click(a, R.id.ll_select_fxr);
        pick(a, "赵敏");
        click(a, R.id.tv_submit);
        waitUntil(a::isFinishing);
        // now it waits on 赵敏, not on 张伟
        a = open(DangerDistributeActivity.class, 901);
        click(a, R.id.ll_select_fxr);
        pick(a, "李娜");
        submitToast(a, "您不是该隐患的当前处理人");
    }

    @Test
    public void rectificationAndDelayApplicationCheckTheirInput() throws Exception {
        as("admin");
        DangerChangeActivity c = open(DangerChangeActivity.class, 902);
        submitToast(c, "请输入整改情况");
        // Four photos fill the limit; a fifth tap is refused with the limit toast.
        for (int i = 0; i < 4; i++) addPhoto(c);
        click(c, R.id.tv_upload_pic);
        waitToast("最多上传4张");
        click(c, R.id.tv_apply_long);
        Dialog d = ShadowDialog.getLatestDialog();
        // Submitting the empty dialog, then filling one field at a time, shows the checks run in
        // order: time, approver, reason.
        d.findViewById(R.id.tv_submit).performClick();
        waitToast("请选择延期时间");
        d.findViewById(R.id.ll_delay).performClick();
        confirmPicker();
        d.findViewById(R.id.tv_submit).performClick();
        waitToast("请选择延期批准人");
        d.findViewById(R.id.ll_select_people).performClick();
        pick(c, "赵敏");
        d.findViewById(R.id.tv_submit).performClick();
        waitToast("请输入延期原因");
        d.findViewById(R.id.tv_cancel).performClick();
        // Cancel closes the dialog but keeps the rectification screen open.
        assertTrue(!d.isShowing() && !c.isFinishing());
        // 903 already has a delay waiting on 张伟
        as("lisi");
        c = open(DangerChangeActivity.class, 903);
        click(c, R.id.tv_apply_long);
        waitToast("延期审批审核中...");
    }

    @Test
    public void refusingADelayNeedsAReasonAndTheRectifierSeesIt() throws Exception {
        as("admin");
        DangerDelayActivity a = open(DangerDelayActivity.class, 903);
        submitToast(a, "请选择审批结果");
        // Refusing reveals the reason field, whose emptiness is checked next.
        click(a, R.id.ll_no_agree);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_reason).getVisibility());
        submitToast(a, "请输入不同意原因");
        type(a, R.id.et_reason, "期限足够");
        click(a, R.id.tv_submit);
        waitUntil(a::isFinishing);
        as("lisi");
        DangerChangeActivity c = open(DangerChangeActivity.class, 903);
        assertEquals("不同意", text(c, R.id.tv_spjg));
        assertEquals("期限足够", text(c, R.id.tv_wpzyy));
        // The end date still ends at 18:00:00 and differs from the requested delay limit, so the
        // refused delay was not applied.
        assertTrue(text(c, R.id.tv_end_date).endsWith("18:00:00") && !text(c, R.id.tv_end_date).equals(text(c, R.id.tv_yqsqqx)));
    }

    @Test
    public void reviewNeedsAResultOrAnotherReviewer() throws Exception {
        as("admin");
        DangerReviewActivity r = open(DangerReviewActivity.class, 904);
        submitToast(r, "请选择复查结果");
        click(r, R.id.ll_fcr);
        // As in the analysis test, an empty name leaves no reviewer chosen, so the reviewer check
        // fires.
        pick(r, "");
        submitToast(r, "请选择复查人");
        click(r, R.id.ll_fcr);
        pick(r, "赵敏");
        assertEquals("赵敏", text(r, R.id.tv_fcr));
        // With another reviewer chosen, the submit goes through without a result.
        click(r, R.id.tv_submit);
        waitUntil(r::isFinishing);
        // The chosen reviewer passes it under their own account.
        as("wangwu");
        r = open(DangerReviewActivity.class, 904);
        click(r, R.id.ll_result_pass);
        click(r, R.id.tv_submit);
        waitUntil(r::isFinishing);
    }

    @Test
    public void aResetReviewSendsNoPictureOrVoiceOfARefusedOne() throws Exception {
        as("admin");
        DangerReviewActivity r = open(DangerReviewActivity.class, 904);
        // The record map is held by the fake server's store, so a put on it changes how the server
        // answers the next submission.
        Map<String, Object> d = server.store().find("hiddenDangers", 904);
        d.put("_step", 1L); // the server refuses the first submission
        click(r, R.id.ll_result_pass);
        addPhoto(r);
        record(r);
        submitToast(r, "该隐患不在待复查状态");
        // Moving _step on before the retry lets the second submission through.
        d.put("_step", 2L);
        // Reset, then pass with no new attachments; the asserts show the photo and voice from the
        // refused try are not sent.
        click(r, R.id.tv_reset);
        click(r, R.id.ll_result_pass);
        click(r, R.id.tv_submit);
        waitUntil(r::isFinishing);
        assertNull(d.get("reviewPicUrl"));
        assertNull(d.get("reviewAudioUrl"));
    }

    /**
     * Used where a check must stop the submit and show the given toast.
     */
    private static void submitToast(Activity a, String toast) throws Exception {
        click(a, R.id.tv_submit);
        waitToast(toast);
    }

    /** Logs out the last user, then logs in as this one. */
    private void as(String user) throws Exception {
        // Every fixture user shares this password.
        login(user, "123456");
    }

    /** The screen as a to-do row opens it, with its data loaded. */
    private static <T extends Activity> T open(Class<T> cls, int id) throws Exception {
        // The screens read the record id from the id extra; a non-empty project name marks the end
        // of the load.
        T a = start(cls, new Intent(app(), cls).putExtra("id", id));
        waitUntil(() -> !text(a, R.id.tv_project_name).isEmpty());
        return a;
    }

    /** Ticks one person in the SelectPeopleActivity that `from` opened, and saves. */
    static void pick(Activity from, String name) throws Exception {
        // Waits for the department tree, then sets isSelect on every person in every department,
        // true only where the title equals name. A name that matches nobody leaves nobody ticked.
        // The title bar's right button saves the choice.
        SelectPeopleActivity s = next(from, SelectPeopleActivity.class);
        waitUntil(() -> !s.list_wai.isEmpty());
        for (GetDeptUserTree.DataBean dept : s.list_wai)
            for (GetDeptUserTree.DataBean.ChildrenBean p : dept.children) p.isSelect = name.equals(p.title);
        click(s, R.id.title_right_tv);
    }

    /** Confirms the wheel picker dialog at its shown values. */
    static void confirmPicker() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the confirm button posted, so the picked value is
        // shown before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks one picture in the album the screen opens. */
    static void addPhoto(Activity a) throws Exception {
        click(a, R.id.tv_upload_pic);
        // The album intent is answered as if the user had chosen a three-byte file from the cache
        // dir.
        Intent pick = shadowOf(a).getNextStartedActivity();
        File f = File.createTempFile("pic", ".jpg", a.getCacheDir());
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records a voice note; the file gets bytes as a microphone would give it. */
    static void record(Activity a) throws Exception {
        // The start button opens a recording dialog, and its complete button ends the recording.
        click(a, R.id.tv_start_video);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The file name is read from tv_video_name, which the screen fills after recording.
        File f = new File(a.getExternalFilesDir(Environment.DIRECTORY_MUSIC), text(a, R.id.tv_video_name));
        // If the recorder wrote nothing, the file gets three bytes so the note is not empty.
        if (f.length() == 0) Files.write(f.toPath(), new byte[]{4, 5, 6});
        assertTrue(f.exists());
    }
}
