package com.dorvevik.zhianclouddualcontrol;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvevik.zhianclouddualcontrol.activity.GoLookActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MainActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MissionActivity;
import com.dorvevik.zhianclouddualcontrol.activity.ProjectListActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class InspectionJobsTest extends AppTestBase {
    @Test
    public void workAreasSearchAndOpenTheirTaskTabsWithPaging() throws Exception {
        server.store().find("projects", 13).put("startTime", "");
        for (int i = 0; i < 10; i++)
            server.store().table("tasks").add(task(900 + i, 10, 22, 1, "0"));
        MainActivity main = login("admin", "123456");
        click(main, R.id.ll_check_plan);
        ProjectListActivity projects = next(main, ProjectListActivity.class);
        RecyclerView list = projects.findViewById(R.id.xRecyclerView_project);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("一号厂房作业区", text(row(list, 0), R.id.tv_tittle));
        assertEquals("", text(row(list, 1), R.id.tv_time));
        type(projects, R.id.et_project_name, "锅炉");
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && text(row(list, 0), R.id.tv_tittle).equals("锅炉房作业区"));
        type(projects, R.id.et_project_name, "");
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).findViewById(R.id.tv_state).performClick();
        MissionActivity mission = next(projects, MissionActivity.class);
        XRecyclerView open = tab(mission, 0);
        waitUntil(() -> open.getAdapter().getItemCount() == 10);
        assertEquals("0/2", text(row(open, 0), R.id.tv_count));
        assertEquals("扫码执行", text(row(open, 1), R.id.tv_go));
        listener(open).onLoadMore();
        waitUntil(() -> open.getAdapter().getItemCount() == 12);
        listener(open).onLoadMore();
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
        XRecyclerView done = tab(mission, 1);
        waitUntil(() -> done.getAdapter().getItemCount() == 1 && text(row(done, 0), R.id.tv_name).equals("办公区"));
        row(done, 0).performClick();
        GoLookActivity look = next(mission, GoLookActivity.class);
        RecyclerView items = look.findViewById(R.id.recyclerView);
        waitUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        assertEquals("灭火器是否在有效期内", text(row(items, 0), R.id.tv_tittle));
        assertEquals("李娜", text(look.getWindow().getDecorView(), R.id.tv_xt_people));
    }

    static Map<String, Object> task(long id, long projectId, long riskPointId, long userId, String isComplect) {
        Map<String, Object> t = new HashMap<>();
        t.put("id", id);
        t.put("projectId", projectId);
        t.put("riskPointId", riskPointId);
        t.put("userId", userId);
        t.put("taskType", "0");
        t.put("isUse", "1");
        t.put("isComplect", isComplect);
        t.put("startTime", "2024-01-01 00:00:00");
        t.put("endTime", "2024-01-01 23:59:59");
        return t;
    }

    /** The page's list, once the pager has made the fragment. */
    static XRecyclerView tab(FragmentActivity a, int pos) throws Exception {
        ViewPager2 pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(pos, false);
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag("f" + pos) != null
                && a.getSupportFragmentManager().findFragmentByTag("f" + pos).getView() != null);
        return (XRecyclerView) a.getSupportFragmentManager().findFragmentByTag("f" + pos).getView().findViewById(R.id.xRecyclerView);
    }

    /** Row pos as the list would show it: a holder made and bound by the screen's adapter. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int pos) {
        RecyclerView.Adapter a = list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The screen's pull-to-refresh / load-more listener. */
    static XRecyclerView.LoadingListener listener(XRecyclerView list) throws Exception {
        Field f = XRecyclerView.class.getDeclaredField("loadingListener");
        f.setAccessible(true);
        return (XRecyclerView.LoadingListener) f.get(list);
    }
}
