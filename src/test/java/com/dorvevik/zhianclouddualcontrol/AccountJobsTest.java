/*
 * Robolectric tests that drive the account screens through their views and then check three
 * things: stored preferences, the next started activity, and rows in the test server's store. Each
 * test reaches its state by real UI steps (login, tab clicks, dialogs, pickers) using helpers from
 * AppTestBase, then waits for toasts or conditions because server replies arrive asynchronously.
 * Input-check tests submit bad values in a fixed sequence, so the expected toasts also pin down
 * the order in which each screen validates its fields. user() reads the server-side record, which
 * confirms that an edit was actually sent and not only shown.
 */
package com.dorvevik.zhianclouddualcontrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorvevik.zhianclouddualcontrol.activity.*;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.dialog.ExitDialog;
import com.dorvevik.zhianclouddualcontrol.dialog.XieYiTipDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTestBase {

    /**
     * Returns the first users row whose username matches. findFirst().get() throws if there is
     * none, so the name must exist in the seeded store.
     */
    private Map<String, Object> user(String name) {
        return server.store().table("users").stream().filter(u -> name.equals(u.get("username"))).findFirst().get();
    }

    /** Taps the index-th link of a TextView's text and checks the page it opens. */
    private static void openLink(Activity from, TextView tv, int index, String title) {
        ((Spanned) tv.getText()).getSpans(0, tv.length(), ClickableSpan.class)[index].onClick(tv);
        // The span click must start WebViewActivity from the given activity; the page title tells
        // the links apart.
        assertWebPage(from, title);
    }

    private static void assertWebPage(Activity from, String title) {
        WebViewActivity web = next(from, WebViewActivity.class);
        assertEquals(title, text(web, R.id.title_tv));
    }

    @Test
    public void firstStartAgreementAndPages() {
        LoginActivity login = start(LoginActivity.class, null);
        XieYiTipDialog dialog = (XieYiTipDialog) ShadowDialog.getLatestDialog();
        openLink(login, dialog.tv_xieyi, 0, "用户协议");
        openLink(login, dialog.tv_xieyi, 1, "隐私政策");
        dialog.tv_agree.performClick();
        assertTrue(BaseApplication.basePreferences.readIsXieYi());
        assertFalse(dialog.isShowing());
        openLink(login, login.findViewById(R.id.tv_tip), 0, "用户协议");
        openLink(login, login.findViewById(R.id.tv_tip), 1, "隐私政策");

        // Clearing the saved agreement makes the next LoginActivity show the dialog again. Tapping
        // tv_no_use then finishes the activity and must leave the flag false.
        BaseApplication.basePreferences.saveXieYi(false);
        LoginActivity again = start(LoginActivity.class, null);
        ((XieYiTipDialog) ShadowDialog.getLatestDialog()).tv_no_use.performClick();
        assertTrue(again.isFinishing());
        assertFalse(BaseApplication.basePreferences.readIsXieYi());

        SettingActivity setting = start(SettingActivity.class, null);
        click(setting, R.id.ll_xy);
        assertWebPage(setting, "用户协议");
        click(setting, R.id.ll_zc);
        assertWebPage(setting, "隐私政策");
        ShadowEnvironment.addExternalDir("sdcard"); // a device always has one; AboutUs asks for all-files access
        AboutUsActivity about = start(AboutUsActivity.class, null);
        click(about, R.id.ll_intro);
        assertWebPage(about, "功能介绍");
        click(about, R.id.ll_company_info);
        assertWebPage(about, "公司简介");
    }

    @Test
    public void logInChecksAndStoredToken() throws Exception {
        // Saving agreement first keeps the dialog from covering the login screen. The submits that
        // follow hit the checks in order: empty username, empty password, agreement unchecked (the
        // first deal_check click unchecks it), then bad credentials.
        BaseApplication.basePreferences.saveXieYi(true);
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_login);
        waitToast("请输入用户名");
        type(login, R.id.et_username, "zhangsan");
        click(login, R.id.tv_login);
        waitToast("请输入密码");
        type(login, R.id.et_password, "654321");
        click(login, R.id.deal_check);
        click(login, R.id.tv_login);
        waitToast("请先阅读并同意协议");
        click(login, R.id.deal_check);
        click(login, R.id.tv_login);
        waitToast("用户名或密码错误");
        // A failed login must leave the token at the empty string.
        assertEquals("", BaseApplication.basePreferences.readToken());

        MainActivity main = login("zhangsan", "123456");
        assertNotNull(main);
        assertEquals("zhangsan", BaseApplication.basePreferences.readUserName());
        assertEquals("2", BaseApplication.basePreferences.readUserID());
        assertEquals("0", BaseApplication.basePreferences.readIsHigh());

        // After its 3000 ms delay, WelcomeActivity must go to MainActivity, because the login
        // above left a token stored.
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        next(welcome, MainActivity.class);
    }

    @Test
    public void logOutFromMyTab() throws Exception {
        MainActivity main = login("admin", "123456");
        click(main, R.id.tv_my);
        click(main, R.id.tv_exit_login);
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        dialog.tv_submit.performClick();
        // Confirming the exit dialog clears the token, finishes MainActivity and opens
        // LoginActivity. With no token, WelcomeActivity then also routes to login.
        assertEquals("", BaseApplication.basePreferences.readToken());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        next(welcome, LoginActivity.class);
    }

    /** Sets the picker's columns to the values and taps 确定. */
    private static void pick(int... values) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first NumberPicker found is taken as one column, and its parent as the row holding
        // all columns. values[i] goes to the i-th child: for the birthday picker, pick(1991, 3, 4)
        // sets year, month and day. Fewer values leave the later columns unchanged.
        ViewGroup columns = (ViewGroup) findPicker(d.getWindow().getDecorView()).getParent();
        for (int i = 0; i < values.length; i++) ((NumberPicker) columns.getChildAt(i)).setValue(values[i]);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work that the positive-button click posts, so the request starts
        // before the caller waits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first NumberPicker in child order, or null if the tree
     * has none (pick would then fail on getParent).
     */
    private static NumberPicker findPicker(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = findPicker(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }

    @Test
    public void personalInfoChanges() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        click(main, R.id.tv_my);
        click(main, R.id.ll_personal_info);
        PersonalInfoActivity info = next(main, PersonalInfoActivity.class);
        // The profile fields fill in asynchronously, so this waits until the company name has
        // arrived before checking the others.
        waitUntil(() -> text(info, R.id.tv_company_name).length() > 0);
        assertEquals("zhangsan", text(info, R.id.tv_username));
        assertEquals("李娜", text(info, R.id.tv_realname));
        assertEquals("女", text(info, R.id.tv_sex));
        assertEquals("1990-05-02", text(info, R.id.tv_birthday));
        assertEquals("13800000002", text(info, R.id.tv_mobile));

        click(info, R.id.ll_sex);
        // Column value 0 must show as the first sex label and be stored on the server as 0.
        pick(0);
        waitUntil(() -> text(info, R.id.tv_sex).equals("男"));
        assertEquals(0L, ((Number) user("zhangsan").get("sex")).longValue());
        click(info, R.id.ll_birthday);
        pick(1991, 3, 4);
        waitUntil(() -> text(info, R.id.tv_birthday).equals("1991-03-04"));
        // The server keeps the chosen date with a time of day attached, so the full stored string
        // is compared.
        assertEquals("1991-03-04 11:59:00", user("zhangsan").get("birthday"));

        // avatar from the album: uploaded, then saved as the user's head image
        File png = new File(info.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes a small real PNG (40x30) so the upload has a decodable image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(info, R.id.ll_face);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_gallery).performClick();
        Intent album = shadowOf(info).getNextStartedActivity();
        // Answers the album intent the activity just started with the PNG's file URI, as a gallery
        // app would. The check then waits until the user's headImgUrl contains /files/.
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitUntil(() -> String.valueOf(user("zhangsan").get("headImgUrl")).contains("/files/"));

        click(info, R.id.ll_username);
        ChangeInfoActivity name = next(info, ChangeInfoActivity.class);
        assertEquals("修改用户名", text(name, R.id.title_tv));
        assertEquals("zhangsan", text(name, R.id.et));
        // Username edits are checked in turn: empty, then one character (below the 2 to 12 range),
        // then a valid two-character value. The accepted value is stored on the server as
        // nickname, not as username.
        type(name, R.id.et, "");
        click(name, R.id.tv_submit);
        waitToast("请填写新用户名");
        type(name, R.id.et, "a");
        click(name, R.id.tv_submit);
        waitToast("新用户名限2-12个字符");
        type(name, R.id.et, "小李");
        click(name, R.id.tv_submit);
        waitUntil(name::isFinishing);
        assertEquals("小李", text(info, R.id.tv_username));
        assertEquals("小李", user("zhangsan").get("nickname"));

        click(info, R.id.ll_email);
        ChangeInfoActivity mail = next(info, ChangeInfoActivity.class);
        assertEquals("zhangsan@example.com", text(mail, R.id.et));
        type(mail, R.id.et, "");
        click(mail, R.id.tv_submit);
        waitToast("请填写新邮箱");
        type(mail, R.id.et, "li.example.com");
        click(mail, R.id.tv_submit);
        waitToast("邮箱格式不正确");
        type(mail, R.id.et, "li@example.com");
        click(mail, R.id.tv_submit);
        waitUntil(mail::isFinishing);
        assertEquals("li@example.com", text(info, R.id.tv_email));

        // Submitting with no input, then a 7-digit number, must both be rejected; only the
        // 11-digit number is saved and shown.
        click(info, R.id.ll_mobile);
        ChangeMobileActivity mobile = next(info, ChangeMobileActivity.class);
        click(mobile, R.id.tv_submit);
        waitToast("请输入新手机号");
        type(mobile, R.id.et, "1380000");
        click(mobile, R.id.tv_submit);
        waitToast("手机号码不正确");
        type(mobile, R.id.et, "13912345678");
        click(mobile, R.id.tv_submit);
        waitUntil(mobile::isFinishing);
        assertEquals("13912345678", text(info, R.id.tv_mobile));
        assertEquals("13912345678", user("zhangsan").get("phone"));
    }

    @Test
    public void changePasswordChecksAndRefusal() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        click(main, R.id.tv_my);
        click(main, R.id.ll_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.ll_change_pwd);
        ChangePwdActivity pwd = next(setting, ChangePwdActivity.class);
        // Each row holds the old, new and confirm values plus the toast expected on submit.
        // Lengths 5 and 17 both fail the 6 to 16 rule. A wrong old password is only caught after
        // the new-password checks pass.
        String[][] steps = {{"", "", "", "请输入原密码"}, {"123456", "", "", "请填写新密码"}, {"123456", "12345", "", "密码为6到16位"},
                {"123456", "12345678901234567", "", "密码为6到16位"}, {"123456", "abcdef", "", "请再次确认新密码"},
                {"123456", "abcdef", "abcdeg", "两次密码输入的不一致"}, {"111111", "abcdef", "abcdef", "原密码错误"}};
        for (String[] s : steps) {
            type(pwd, R.id.et_old_pwd, s[0]);
            type(pwd, R.id.et_new_pwd, s[1]);
            type(pwd, R.id.et_confirm_pwd, s[2]);
            click(pwd, R.id.tv_submit);
            waitToast(s[3]);
        }
        assertFalse(pwd.isFinishing());
        // The fields still hold abcdef from the last row, so only the old password is retyped.
        // After this the activity must finish and the server must store the new password.
        type(pwd, R.id.et_old_pwd, "123456");
        click(pwd, R.id.tv_submit);
        waitUntil(pwd::isFinishing);
        assertEquals("abcdef", user("zhangsan").get("password"));
    }

    @Test
    public void fontSizeAndClearCache() throws Exception {
        BaseApplication.basePreferences.saveToken("x");
        SettingActivity setting = start(SettingActivity.class, null);
        click(setting, R.id.ll_font_size);
        FontSizeActivity font = next(setting, FontSizeActivity.class);
        click(font, R.id.tv_big);
        click(font, R.id.tv_complete);
        // Choosing big stores font size "1", finishes both the settings and font screens, and
        // restarts MainActivity. There the home tab text must measure 16 sp in pixels.
        assertEquals("1", BaseApplication.basePreferences.readFontSize());
        assertTrue(setting.isFinishing() && font.isFinishing());
        MainActivity main = next(font, MainActivity.class);
        float sp = main.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(16 * sp, ((TextView) main.findViewById(R.id.tv_home)).getTextSize(), 0.01);

        File junk = new File(app().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 1572864 bytes is 1.5 × 1048576, so the settings screen must show the cache as 1.50M.
            // Clearing it must delete the file and show 0M.
            out.write(new byte[1572864]);
        }
        SettingActivity again = start(SettingActivity.class, null);
        assertEquals("1.50M", text(again, R.id.tv_cache));
        click(again, R.id.ll_cache);
        waitToast("缓存清除成功");
        assertFalse(junk.exists());
        assertEquals("0M", text(again, R.id.tv_cache));
    }
}
