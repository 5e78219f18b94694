/*
 * Shows laws grouped by type in tabs, with paging and a search by name. onCreate asks for the
 * types first; their callback builds one tab per type and picks the first, and their onEnd always
 * loads page 1 of the laws. Tab selection, the search field, pull to refresh and load more all set
 * typeId, lawName and pageNum for getData. Its callback replaces or extends the list that
 * LawAdapter shows.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.LawAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetLawsBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetLayTypeBean;
import com.dorvevik.zhianclouddualcontrol.conn.GetLaws;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetLayType;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 法律法规：上方是法规类型，下方是所选类型的法规，可按名称搜索
 */
public class RuleRegulationActivity extends BaseActivity {
    @BoundView(R.id.tab_layout)
    private TabLayout tab_layout;
    @BoundView(R.id.et_law_name)
    private EditText et_law_name;
    @BoundView(R.id.xRecyclerView)
    private XRecyclerView xRecyclerView;
    @BoundView(R.id.iv_no_data)
    private ImageView iv_no_data;

    /**
     * Kept in tab order, so a tab's position is also its index here.
     */
    private List<GetLayTypeBean.DataBean> types = new ArrayList<>();
    private List<GetLawsBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Last laws reply, read for hasNextPage and pageNum when loading more; it is null before the
     * first reply.
     */
    private GetLawsBean.DataBean dataBean;
    private LawAdapter lawAdapter;
    private int pageNum = 1;
    /**
     * The selected type's id; null (not sent) until the types arrive.
     */
    private String typeId;
    /**
     * Sent as it stands; it stays empty until the user types.
     */
    private String lawName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule_regulation);
        setTitleName("法律法规");
        setBack();
        initView();
        postGetLayType.execute(false);
    }

    /**
     * The type travels to the callback: 0 replaces the list and 1 appends to it.
     */
    private void getData(int type) {
        getLaws.typeId = typeId;
        getLaws.lawName = lawName;
        getLaws.pageNum = pageNum;
        getLaws.execute(false, type);
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        // The adapter is bound once to this list, which is then cleared and refilled in place.
        xRecyclerView.setAdapter(lawAdapter = new LawAdapter(context, list));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getData(0);
            }

            @Override
            public void onLoadMore() {
                if (dataBean != null && dataBean.hasNextPage) {
                    // Example: if the last reply was page 1 with a next page, page 2 is requested
                    // and appended.
                    pageNum = dataBean.pageNum + 1;
                    getData(1);
                } else {
                    Utils.myToast(context, "暂无更多数据");
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
        et_law_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change searches again from page 1 within the selected type.
                lawName = s.toString();
                pageNum = 1;
                // This also fires when the field is cleared, so removing the text reloads the
                // selected type with an empty lawName.
                getData(0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 法规类型：每个类型一个标签，选中标签即加载该类型的法规
     */
    private PostGetLayType postGetLayType = new PostGetLayType(new AsyCallBack<GetLayTypeBean>() {
        @Override
        public void onSuccess(String toast, int type, GetLayTypeBean getLayTypeBean) throws Exception {
            types.clear();
            types.addAll(getLayTypeBean.data);
            // Old tabs are removed first, so a repeated types reply does not stack a second set of
            // tabs.
            tab_layout.removeAllTabs();
            for (GetLayTypeBean.DataBean dataBean : types) {
                tab_layout.addTab(tab_layout.newTab().setText(dataBean.name));
            }
            if (types.size() > 0) {
                // TabLayout selects the first tab added before the listener below exists, so
                // typeId for tab 0 has to be set here by hand.
                typeId = types.get(0).id + "";
            }
            // Registered after the tabs are built, so building them starts no load; the first load
            // comes from onEnd instead.
            tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Example: choosing the third tab takes types.get(2).id and reloads from page
                    // 1 of that type.
                    typeId = types.get(tab.getPosition()).id + "";
                    pageNum = 1;
                    getData(0);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // The laws load even when the types fail, then without a type.
            pageNum = 1;
            getData(0);
        }
    });

    /**
     * 法规列表
     */
    private GetLaws getLaws = new GetLaws(new AsyCallBack<GetLawsBean>() {
        @Override
        public void onSuccess(String toast, int type, GetLawsBean getLawsBean) throws Exception {
            dataBean = getLawsBean.data;
            // type is the value getData passed: 0 replaces the list, 1 appends the next page.
            if (type == 0) {
                list.clear();
            }
            list.addAll(getLawsBean.data.list);
            lawAdapter.notifyDataSetChanged();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Runs after both success and failure, ending both the refresh spinner and the
            // load-more spinner.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
            if (list.size() == 0) {
                iv_no_data.setVisibility(View.VISIBLE);
                xRecyclerView.setVisibility(View.GONE);
            } else {
                iv_no_data.setVisibility(View.GONE);
                xRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    });
}
