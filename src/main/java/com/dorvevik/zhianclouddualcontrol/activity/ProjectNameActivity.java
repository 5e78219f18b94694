/*
 * Shows a paged, searchable list of projects loaded through PostGetOrgProject and passes the
 * tapped project's name and id back to the screen that opened it, then closes. The "flag" intent
 * extra picks which receiver gets the selection. getData copies keyWord and pageNum into one
 * shared request object and runs it. The callback either replaces or appends to the list that the
 * adapter shares, and onEnd switches between the list and the empty image. Refresh and each search
 * edit restart at page 1, and load more asks for the page after the one the server last reported.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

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
import com.dorvevik.zhianclouddualcontrol.adapter.ProjectNameAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetOrgProjectBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetOrgProject;
import com.dorvevik.zhianclouddualcontrol.fragment.AccountBookManageFragment;
import com.dorvevik.zhianclouddualcontrol.fragment.AccountBookManageFragment2;
import com.dorvevik.zhianclouddualcontrol.fragment.AccountBookManageFragment3;
import com.dorvevik.zhianclouddualcontrol.fragment.AccountBookManageFragment4;
import com.dorvevik.zhianclouddualcontrol.fragment.AccountBookManageFragment5;
import com.dorvevik.zhianclouddualcontrol.fragment.MyCheckFragment;
import com.dorvevik.zhianclouddualcontrol.fragment.XieTongCheckFragment;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProjectNameActivity extends BaseActivity {

    @BoundView(R.id.xRecyclerView)
    private XRecyclerView xRecyclerView;
    @BoundView(R.id.iv_no_data)
    private ImageView iv_no_data;
    @BoundView(R.id.et_project_name)
    private EditText et_project_name;

    private ProjectNameAdapter projectNameAdapter;
    /**
     * Set back to 1 on refresh and on every keyword change, and advanced from the server's own
     * page number on load more.
     */
    private int pageNum = 1;
    private String keyWord = "";
    /**
     * Defaults to 0 when the extra is missing. It selects the receiver in the click handler, and
     * only a value of 6 suppresses the "全部" row.
     */
    private int flag;
    /**
     * The adapter holds this same instance, so it is only cleared and filled in place, never
     * reassigned, and notifyDataSetChanged then shows the new rows.
     */
    private List<GetOrgProjectBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Page metadata from the last successful response. It stays null until one arrives, and
     * onLoadMore relies on that null to refuse paging.
     */
    private GetOrgProjectBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_name);
        setTitleName("作业区名称");
        setBack();
        // Read before initView and the first getData because both the response callback and the
        // click handler branch on it.
        flag = getIntent().getIntExtra("flag", 0);
        initView();
        getData(false, 0);
    }

    /**
     * type is handed to execute and comes back as method in onSuccess: 0 clears the list before
     * adding, and 1 appends the next page.
     */
    private void getData(boolean show, final int type) {
        postGetOrgProject.keyWord = keyWord;
        postGetOrgProject.pageNum = pageNum;
        postGetOrgProject.execute(show, type);
    }

    /**
     * One request object serves every load, so getData must overwrite keyWord and pageNum before
     * each execute.
     */
    private PostGetOrgProject postGetOrgProject = new PostGetOrgProject(new AsyCallBack<GetOrgProjectBean>() {
        @Override
        public void onSuccess(String toast, int method, GetOrgProjectBean beans) throws Exception {
            // A statusCode other than "200" leaves both list and dataBean as they were.
            if (beans.statusCode.equals("200")) {
                dataBean = beans.data;
                if (method == 0){
                    list.clear();
                }
                // the "all" entry belongs only at the top of a freshly loaded list
                if (flag != 6 && method == 0){
                    GetOrgProjectBean.DataBean.ListBean listBean = new GetOrgProjectBean.DataBean.ListBean();
                    listBean.projectName = "全部";
                    listBean.nickname = "暂无";
                    list.add(listBean);
                }
                list.addAll(beans.data.list);
                projectNameAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both are called because the same callback ends either a pull-to-refresh or a
            // load-more, and only one of them is active.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
            // A fresh load with flag other than 6 always adds the "全部" row, so the empty image
            // shows only for flag 6 or after a failed first load. For example, with flag 1 and no
            // projects returned, list holds one row and stays visible.
            if (list.size() == 0) {
                iv_no_data.setVisibility(View.VISIBLE);
                xRecyclerView.setVisibility(View.GONE);
            } else {
                iv_no_data.setVisibility(View.GONE);
                xRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    });

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        projectNameAdapter = new ProjectNameAdapter(this.context ,list);
        xRecyclerView.setAdapter(projectNameAdapter);
        projectNameAdapter.notifyDataSetChanged();
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getData(false, 0);
            }

            @Override
            public void onLoadMore() {
                // For example, if the last response reported pageNum 2 with hasNextPage true, page
                // 3 is requested with type 1 and appended.
                if (dataBean!=null && dataBean.hasNextPage){
                    pageNum = dataBean.pageNum + 1;
                    getData(false, 1);
                }else {
                    Utils.myToast(context, "暂无更多数据");
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
        projectNameAdapter.setOnItemClickListener(new ProjectNameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Flags 1–5 go to the matching account-book fragment's static setProjectName, 7
                // and 8 to a fragment's refreshListener, and any other value, including 0 and 6,
                // to DangerShortHandActivity. Every branch reads list at position - 1, so the
                // adapter's position is one past the list index.
                if (flag == 1) {
                    if (AccountBookManageFragment.setProjectName != null) {
                        AccountBookManageFragment.setProjectName.setName(list.get(position-1).projectName,list.get(position-1).id + "");
                    }
                }else if (flag == 2) {
                    if (AccountBookManageFragment2.setProjectName != null) {
                        AccountBookManageFragment2.setProjectName.setName(list.get(position-1).projectName,list.get(position-1).id + "");
                    }
                }else if (flag == 3) {
                    if (AccountBookManageFragment3.setProjectName != null) {
                        AccountBookManageFragment3.setProjectName.setName(list.get(position-1).projectName,list.get(position-1).id + "");
                    }
                }else if (flag == 4) {
                    if (AccountBookManageFragment4.setProjectName != null) {
                        AccountBookManageFragment4.setProjectName.setName(list.get(position-1).projectName,list.get(position-1).id + "");
                    }
                }else if (flag == 5) {
                    if (AccountBookManageFragment5.setProjectName != null) {
                        AccountBookManageFragment5.setProjectName.setName(list.get(position-1).projectName,list.get(position-1).id + "");
                    }
                }else if (flag == 7){//我的检查
                    if (MyCheckFragment.refreshListener != null){
                        MyCheckFragment.refreshListener.refresh(list.get(position - 1).projectName, list.get(position - 1).id + "");
                    }
                }else if (flag == 8){//协同检查
                    if (XieTongCheckFragment.refreshListener != null){
                        XieTongCheckFragment.refreshListener.refresh(list.get(position - 1).projectName, list.get(position - 1).id + "");
                    }
                }else {
                    if (DangerShortHandActivity.setProjectName != null)
                        DangerShortHandActivity.setProjectName.setName(list.get(position - 1).projectName, list.get(position - 1).id + "");
                }
                // Runs whether or not a receiver was registered, so the screen closes even when
                // nothing gets the selection.
                finish();
            }
        });
        et_project_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke restarts from page 1 with the new keyword.
                keyWord = s.toString();
                pageNum = 1;
                getData(false, 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
