/*
 * Lists the user's projects page by page in an XRecyclerView, backed by one shared list that the
 * adapter also holds. getData copies pageNum and status onto the single PostGetMyProject instance
 * and runs it. The callback's type decides whether the list is replaced (0, used for the first
 * load and refresh) or appended to (1, used for load more). onEnd then stops both spinners and
 * switches between the empty image and the list. A static refreshListener lets other screens, such
 * as the project detail screen, ask this one to reload from page 1.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.MyProjectAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetMyProjectBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetMyProject;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的项目
 */
public class MyProjectActivity extends BaseActivity {

    @BoundView(R.id.xRecyclerView)
    private XRecyclerView xRecyclerView;
    private MyProjectAdapter myProjectAdapter;
    /**
     * Page to request next; it is reset to 1 on every refresh.
     */
    private int pageNum = 1;
    /**
     * Last page info from the server, which load more uses to decide whether another page exists;
     * it is null until the first successful response.
     */
    private GetMyProjectBean.DataBean dataBean;
    private String status = "";//项目状态
    private List<GetMyProjectBean.DataBean.ListBean> list = new ArrayList<>();
    @BoundView(R.id.iv_no_data)
    private ImageView iv_no_data;

    private PostGetMyProject postGetMyProject = new PostGetMyProject(new AsyCallBack<GetMyProjectBean>() {

        @Override
        public void onSuccess(String toast, int type, GetMyProjectBean getMyProjectBean) throws Exception {
            // A response with any other status code leaves the list untouched, but onEnd still
            // runs.
            if (getMyProjectBean.statusCode.equals("200")) {
                dataBean = getMyProjectBean.data;
                // Type 0 replaces the rows, so a refresh never duplicates items, while type 1
                // keeps them and appends.
                if (type == 0) {
                    list.clear();
                }
                list.addAll(getMyProjectBean.data.list);
                myProjectAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
            // This is decided from the accumulated list, so a failed load more keeps showing the
            // rows already loaded.
            if (list.size() == 0) {
                iv_no_data.setVisibility(View.VISIBLE);
                xRecyclerView.setVisibility(View.GONE);
            } else {
                iv_no_data.setVisibility(View.GONE);
                xRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_project);
        setTitleName("我的项目");
        setBack();

        initView();

        getData(false, 0);

    }

    private void getData(boolean showPro, int type) {
        postGetMyProject.pageNum = pageNum;
        postGetMyProject.status = status;
        postGetMyProject.execute(showPro, type);
    }

    private void initView() {

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        myProjectAdapter = new MyProjectAdapter(context, list);
        xRecyclerView.setAdapter(myProjectAdapter);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getData(false, 0);
            }

            @Override
            public void onLoadMore() {
                if (dataBean != null && dataBean.hasNextPage) {
                    // The next page comes from the server's page number rather than the local
                    // counter: a response with pageNum 2 makes the next request ask for page 3 and
                    // append it.
                    pageNum = dataBean.pageNum + 1;
                    getData(false, 1);
                } else {
                    Utils.myToast(context, "暂无更多数据");
                    // Without this call the footer spinner would keep showing when there is no
                    // next page.
                    xRecyclerView.loadMoreComplete();
                }
            }
        });

        myProjectAdapter.setOnItemClickListener(new MyProjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked row object is passed as a Serializable extra, which
                // MyProjectInfoActivity reads back as its listBean.
                startActivity(new Intent(context, MyProjectInfoActivity.class).putExtra("data", list.get(position)));
            }
        });

        // Each time this activity builds its views it replaces any earlier instance, so the static
        // field points at the listener of the most recently initialised screen.
        refreshListener = new RefreshListener() {
            @Override
            public void refresh() {
                pageNum = 1;
                getData(false, 0);
            }
        };
    }

    public static RefreshListener refreshListener;

    abstract public class RefreshListener {
        public abstract void refresh();
    }
}
