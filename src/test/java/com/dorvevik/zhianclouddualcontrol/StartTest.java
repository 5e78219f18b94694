/*
 * Checks a first launch: the splash screen finishes on its own within three seconds and opens the
 * login screen, which shows the XieYiTipDialog agreement dialog.
 */
package com.dorvevik.zhianclouddualcontrol;

import android.app.Dialog;
import android.os.Looper;

import com.dorvevik.zhianclouddualcontrol.activity.LoginActivity;
import com.dorvevik.zhianclouddualcontrol.activity.WelcomeActivity;
import com.dorvevik.zhianclouddualcontrol.dialog.XieYiTipDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {
    @Test
    public void freshInstallGoesFromSplashToLoginWithTheAgreement() {
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        // Advances the main looper's clock by 3000 ms so the splash's delayed work runs at once;
        // the test relies on that delay being no longer than this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(welcome.isFinishing());
        LoginActivity login = next(welcome, LoginActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is shown by the login screen itself, so it is the latest dialog as soon as
        // that activity starts.
        assertTrue(dialog instanceof XieYiTipDialog && dialog.isShowing());
    }
}
