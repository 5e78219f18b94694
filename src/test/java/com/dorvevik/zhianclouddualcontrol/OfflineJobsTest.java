package com.dorvevik.zhianclouddualcontrol;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.activity.DatabaseTimeActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MainActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MyDatabaseActivity;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.dorvevik.zhianclouddualcontrol.view.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offline (数据库) mode of the normal inspection: import a day, browse, check offline, upload later. */
public class OfflineJobsTest extends AppTestBase {
    static final String TODAY = Utils.getTodayTime();

    @Before
    public void freshDatabase() throws Exception {
        // DBManager is a singleton holding the first test's context: start each test on this one's database
        Field f = DBManager.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
        online(true);
    }

    static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Logs in, opens 我的 and taps the given row (ll_database / ll_high_database). */
    <T extends Activity> T fromMyTab(String user, int row, Class<T> cls) throws Exception {
        MainActivity main = login(user, "123456");
        click(main, R.id.tv_my);
        click(main, row);
        return next(main, cls);
    }

    static RecyclerView.ViewHolder row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    /** Taps a row's content (SwipeRecyclerView sets its item click there), after dropping earlier starts. */
    static void tap(RecyclerView rv, int pos) {
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        ViewGroup content = row(rv, pos).itemView.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_content);
        assertTrue(content.getChildAt(0).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first swipe-menu item of a row. */
    static void swipeMenuClick(RecyclerView rv, int pos) {
        ViewGroup menu = row(rv, pos).itemView.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        assertTrue(menu.getChildAt(0).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void importTodayStoresTheUsersAreasTasksAndItemsAndTheDayCanBeDeleted() throws Exception {
        DatabaseTimeActivity time = fromMyTab("admin", R.id.ll_database, DatabaseTimeActivity.class);
        Context c = time;
        online(false);
        click(time, R.id.title_right_tv);
        waitToast("请检查您的网络");
        assertEquals(0, DBManager.queryTimeByUserId(c).size());

        online(true);
        click(time, R.id.title_right_tv);
        waitToast("今日数据导入成功");
        // admin: areas 10 and 13; tasks 50, 51 (open) and 52 (done) in area 10; two items each
        waitUntil(() -> DBManager.query3(c, TODAY).size() == 6);
        assertEquals(2, DBManager.query1(c, TODAY).size());
        assertEquals(3, DBManager.query2(c, TODAY).size());
        click(time, R.id.title_right_tv);
        waitToast("今日数据已导过");

        RecyclerView list = time.findViewById(R.id.recyclerView);
        assertEquals(TODAY, ((TextView) row(list, 0).itemView.findViewById(R.id.tv_time)).getText().toString());
        tap(list, 0);
        MyDatabaseActivity areas = next(time, MyDatabaseActivity.class);
        assertEquals(2, ((RecyclerView) areas.findViewById(R.id.xRecyclerView)).getAdapter().getItemCount());

        swipeMenuClick(list, 0);
        waitToast("删除成功");
        assertEquals(0, DBManager.query1(c, TODAY).size() + DBManager.query2(c, TODAY).size() + DBManager.query3(c, TODAY).size());
        assertEquals(View.VISIBLE, time.findViewById(R.id.iv_no_data).getVisibility());
    }
}
