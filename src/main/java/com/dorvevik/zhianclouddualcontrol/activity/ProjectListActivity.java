/*
 * Shows a paged, searchable list of work areas and opens MissionActivity for a tapped one. getData
 * copies the page number and keyword into the shared postGetProject request and runs it; the type
 * argument tells the success callback whether to replace the list (0) or append to it (1).
 * Pull-to-refresh and typing both restart at page 1, and load-more asks for the page after the one
 * last returned. The adapter reads the same list instance, so it only needs notifyDataSetChanged
 * after each response.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.ProjectListAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetProjectBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetProject;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProjectListActivity extends BaseActivity {

    @BoundView(R.id.xRecyclerView_project)
    private XRecyclerView xRecyclerView;
    @BoundView(R.id.iv_no_data)
    private ImageView iv_no_data;
    @BoundView(R.id.et_project_name)
    private EditText et_project_name;

    private ProjectListAdapter projectListAdapter;

    private int pageNum = 1;
    private int pageSize = 10;
    private String keyWord = "";
    /**
     * Shared with ProjectListAdapter by reference; it must be changed in place, never reassigned.
     */
    private List<GetProjectBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Last response's paging data, null until the first load; load-more reads hasNextPage and
     * pageNum from it.
     */
    private GetProjectBean.DataBean dataBean;
    private PostGetProject postGetProject = new PostGetProject(new AsyCallBack<GetProjectBean>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both indicators are stopped whichever request finished, so neither keeps spinning
            // after a refresh or load-more.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }

        @Override
        public void onSuccess(String toast, int type, GetProjectBean t) throws Exception {
            dataBean = t.data;
            // Type 0 means a fresh first page, so old rows are dropped before the new ones are
            // added.
            if (type == 0) {
                list.clear();
            }
            list.addAll(t.data.list);
            // The empty-state image is toggled on the combined list size, so an empty appended
            // page keeps earlier rows visible.
            if (list.size() == 0) {
                iv_no_data.setVisibility(View.VISIBLE);
            } else {
                iv_no_data.setVisibility(View.GONE);
            }
            projectListAdapter.notifyDataSetChanged();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_list);
        setTitleName("作业区列表");
        setBack();
        initView();
        getData(false, 0);
    }

    private void getData(boolean isCache, int type) {
        // The request object is reused, so page and keyword must be set on it before every
        // execute.
        postGetProject.pageNum = pageNum;
        postGetProject.keyWord = keyWord;
        postGetProject.execute(isCache, type);
    }

    private void initView() {
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(2);
        xRecyclerView.setFocusable(false);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getData(false, 0);
            }

            @Override
            public void onLoadMore() {
                // The next page is derived from the server's page number, e.g. a response for page
                // 2 with hasNextPage true requests page 3 and appends it.
                if (dataBean != null && dataBean.hasNextPage) {
                    pageNum = dataBean.pageNum + 1;
                    getData(false, 1);
                } else {
                    Utils.myToast(context, "暂无更多数据");
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setAdapter(projectListAdapter = new ProjectListAdapter(context, list));
        projectListAdapter.setOnItemClickListener(new ProjectListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row's isComplete and id are passed as extras;
                // overridePendingTransition(0, 0) turns off the transition animation.
                startActivity(new Intent(context, MissionActivity.class).putExtra("isComplete", list.get(position).isComplete).putExtra("projectId", list.get(position).id));
                overridePendingTransition(0, 0);
            }
        });

        et_project_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change reloads from page 1.
                keyWord = s.toString();
                pageNum = 1;
                getData(false, 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static listener may be null; when set, its tuichu is called each time this screen is
        // destroyed.
        if (MainActivity.refreshListener != null) {
            MainActivity.refreshListener.tuichu();
        }
    }

}
