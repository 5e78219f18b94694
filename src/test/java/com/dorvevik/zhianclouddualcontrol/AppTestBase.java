/*
 * Runs the app's real screens under Robolectric against a local HTTP server seeded from a JSON
 * file, with a fresh server for every test. startServer publishes the server's base URL in the
 * web.service system property before the test body runs, and stopServer drains outstanding
 * requests before shutting the server down. The helpers start activities, type, click and then
 * poll: waitFor idles the main looper and checks a condition, and settle also watches the app's
 * request thread pool, because answers come back on worker threads and their callbacks only run
 * once the main looper is idled.
 */
package com.dorvevik.zhianclouddualcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvevik.zhianclouddualcontrol.activity.LoginActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MainActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import standin.Server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server on a free port for each test and points the app's requests at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Server server;

    @Before
    public void startServer() throws Exception {
        server = Server.start(0, Paths.get("stubs/server/seed.json"));
        // The trailing slash matters, because callers such as report() append relative paths like
        // hiddenDangers/app/v1/save directly to this value.
        System.setProperty("web.service", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() throws Exception {
        // Draining first lets requests still in flight finish against the live server, so their
        // callbacks run inside this test and do not reach the next one.
        settle();
        server.stop();
    }

    /** Waits until no request is running and every answer has reached its callback. */
    protected static void settle() throws Exception {
        // Reads the static POOL field of the request library by reflection; if that field is
        // renamed or changes type, every test fails here.
        Field pool = Class.forName("com.zcx.helper.http.AsyRequest").getDeclaredField("POOL");
        pool.setAccessible(true);
        ThreadPoolExecutor executor = (ThreadPoolExecutor) pool.get(null);
        Callable<Boolean> idle = () -> executor.getActiveCount() == 0 && executor.getQueue().isEmpty();
        // The loop repeats because a callback run by idling the main looper may start a follow-up
        // request; it ends only when a full pass leaves the pool with no active and no queued
        // task.
        do {
            waitFor(idle);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!idle.call());
    }

    /** Runs the main looper until the condition holds, then lets the requests still running come back. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        waitFor(condition);
        settle();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The ten-second deadline counts from this call, and each round idles the main looper,
        // tests the condition and then sleeps 10 ms so worker threads can make progress.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Only a NullPointerException is treated as "not yet"; any other exception thrown by
            // the condition fails the test at once.
            try {
                if (condition.call()) {
                    return;
                }
            } catch (NullPointerException notYet) {
                // a view or adapter the answer has not set up yet
            }
            // Checked after the condition, so a condition that becomes true on the last round
            // before the deadline still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Waits for a toast with exactly this text. */
    protected static void waitToast(String text) throws Exception {
        // Compares against the latest toast only, so a matching toast that another toast has
        // already replaced is never seen.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // A null intent builds the activity with Robolectric's default intent; setup() takes it
        // through create, start and resume until it is visible.
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        return c.setup().get();
    }

    /** The activity that `from` started last, created and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so a second next() for the
        // same start finds nothing and fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + cls.getSimpleName() + " but was " + intent,
                intent != null && cls.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The text of the TextView `id`, or "" where there is none. */
    static String text(Activity a, int id) {
        // Searches the whole window from the decor view down, not only the content view.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        TextView t = v.findViewById(id);
        // A missing view yields "" instead of throwing, so polls such as open() can compare with
        // "" before the layout is filled.
        return t == null ? "" : t.getText().toString();
    }

    /** Every text under v, each followed by '|'. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // Walks the tree in pre-order; a layout holding TextViews "a" then "b" gives "a|b|".
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /**
     * Sets the text directly with no key events, so input filters on the keyboard path are
     * skipped, while text watchers still run.
     */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // performClick returns false when the view has no click listener, so this also fails for a
        // view that exists but does nothing.
        assertTrue("clickable " + v, v != null && v.performClick());
        // Idling runs only work already posted to the main looper; it does not wait for network
        // answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through LoginActivity as the program does, with the agreement already accepted. */
    protected MainActivity login(String username, String password) throws Exception {
        // The agreement flag is stored as accepted and the token and user id are cleared, so the
        // wait below can only succeed on values written by this login and never on those of a
        // previous user.
        BaseApplication.basePreferences.saveXieYi(true);
        BaseApplication.basePreferences.saveToken("");
        BaseApplication.basePreferences.saveUserID("");
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_username, username);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        // Waits on the stored token and user id rather than on any screen change.
        waitUntil(() -> !BaseApplication.basePreferences.readToken().equals("")
                && !BaseApplication.basePreferences.readUserID().equals(""));
        return next(login, MainActivity.class);
    }

    protected static BaseApplication app() {
        // The cast holds only while the test application class is BaseApplication.
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }
}
