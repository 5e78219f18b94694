/*
 * Tests AliyunVodPlayer the way a uni-app page uses it: building it through UniSDKEngine, then
 * calling its JS-facing methods and checking the events it fires. create() hands the component a
 * UniSDKInstance whose fireEvent records each event in a shared list, and drain() empties that
 * list, so each assertion sees only the events since the last one. Playback time only moves when
 * the main looper is advanced by the test, which makes the position values exact.
 */
package com.dorvevik.zhianclouddualcontrol;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.player.aliyunplayerbase.view.tipsview.TipsView;
import com.dorvevik.zhianclouddualcontrol.component.AliyunVodPlayer;

import io.dcloud.feature.uniapp.UniSDKEngine;
import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Plays the uni-app host's part: creates the component registered by BaseApplication, sets its props, calls its JS methods. */
@RunWith(RobolectricTestRunner.class)
public class AliyunVodPlayerTest {
    /**
     * Each entry is the event type alone, or the type followed by the params' detail map, for
     * example timeupdate{currentPosition=1000}.
     */
    private final List<String> events = new ArrayList<>();
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout page = new FrameLayout(host);
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    private AliyunVodPlayer create(String src) throws Exception {
        host.setContentView(page);
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("src", src);
        attrs.put("autoPlay", true);
        attrs.put("isSeek", true);
        UniSDKInstance instance = new UniSDKInstance(host) {
            @Override
            public void fireEvent(String ref, String type, Map<String, Object> params) {
                events.add(params == null ? type : type + params.get("detail"));
            }
        };
        // The component is looked up by the name aliyunVodPlayer, so this fails unless that name
        // was registered with UniSDKEngine before the test runs.
        return (AliyunVodPlayer) UniSDKEngine.createComponent("aliyunVodPlayer", instance, new AbsVContainer(page),
                new AbsComponentData("video", attrs));
    }

    /**
     * Copying before clearing lets the caller keep the list while later events start from empty.
     */
    private List<String> drain() {
        List<String> fired = new ArrayList<>(events);
        events.clear();
        return fired;
    }

    @Test
    public void eachJsMethodAndPropReportsItsEvents() throws Exception {
        AliyunVodPlayer video = create("https://example.com/video.mp4");
        // After two seconds with autoPlay on, the expected events are prepared, autoPlay and
        // renderingStart, then one timeupdate per second, at 1000 and 2000 ms. getDuration then
        // reports 60000 ms.
        looper.idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("prepared", "autoPlay", "renderingStart", "timeupdate{currentPosition=1000}",
                "timeupdate{currentPosition=2000}"), drain());
        List<Object> duration = new ArrayList<>();
        video.getDuration(new UniJSCallback() {
            public void invoke(Object data) { duration.add(data); }
            public void invokeAndKeepAlive(Object data) { duration.add(data); }
        });
        assertEquals(List.of(60000), duration);

        // While paused, the two idle seconds add no timeupdates, so seeking to 58000 yields only
        // its own timeupdate and seeked.
        video.pause();
        looper.idleFor(Duration.ofSeconds(2));
        video.seek(58000);
        looper.idle();
        assertEquals(List.of("timeupdate{currentPosition=58000}", "seeked"), drain());
        video.start();
        // Starting from 58000 ms, three seconds give updates at 59000 and 60000, then ended once
        // the 60000 ms duration is reached.
        looper.idleFor(Duration.ofSeconds(3));
        assertEquals(List.of("timeupdate{currentPosition=59000}", "timeupdate{currentPosition=60000}", "ended"), drain());
        video.start();
        looper.idleFor(Duration.ofSeconds(1));
        video.stop();
        looper.idleFor(Duration.ofSeconds(2));
        // Starting again after the end restarts from zero, and stop ends the updates, so only the
        // 1000 ms update appears.
        assertEquals(List.of("timeupdate{currentPosition=1000}"), drain());

        // The argument is taken as the current mode and the screen switches to the other one.
        // "small" gives orientationChange{mode=full} and landscape; "full" goes back to small.
        video.switchScreen("small");
        assertEquals(List.of("orientationChange{mode=full}"), drain());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.getRequestedOrientation());
        video.switchScreen("full");
        video.switchScreen("small");
        assertEquals(List.of("orientationChange{mode=small}", "orientationChange{mode=full}"), drain());
        // destroy restores portrait, and afterwards start fires no events at all.
        video.destroy();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.getRequestedOrientation());
        video.start();
        looper.idleFor(Duration.ofSeconds(2));
        assertEquals(List.of(), drain());

        // a source that can't be opened shows the error tip; its exit button ends the page
        AliyunVodPlayer broken = create("");
        // Idling lets the failure with the empty source be reported, so the error TipsView is
        // present before the loop looks for it. Clicking that tip's second child fires exit.
        looper.idle();
        ViewGroup view = broken.getHostView();
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof TipsView) ((ViewGroup) view.getChildAt(i)).getChildAt(1).performClick();
        }
        assertEquals(List.of("exit"), drain());
    }
}
