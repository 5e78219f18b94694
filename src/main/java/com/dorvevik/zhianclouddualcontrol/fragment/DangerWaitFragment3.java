/*
 * Shows a paged list of hidden-danger records loaded from the server through PostHiddenDangerList,
 * and opens DangerDelayActivity with the id of a tapped record. After onActivityCreated sets up
 * the list and adapter, the first page is requested. Refresh, load-more and the static
 * refreshListener all call getData, which writes the page number and the type argument onto one
 * reused request object. The response callback fills or extends the list the adapter shows, and
 * then ends any running refresh or load-more animation.
 */
package com.dorvevik.zhianclouddualcontrol.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.DangerDelayActivity;
import com.dorvevik.zhianclouddualcontrol.adapter.DangerWaitAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseFragment;
import com.dorvevik.zhianclouddualcontrol.bean.HiddenDangerListBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostHiddenDangerList;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.dorvevik.zhianclouddualcontrol.view.XRecyclerViewAtViewPager2;

import java.util.ArrayList;
import java.util.List;

public class DangerWaitFragment3 extends BaseFragment {

    /**
     * Assigned by each initView, so it always reloads the instance of this class initialized most
     * recently. It stays null before any instance is set up.
     */
    public static RefreshListener refreshListener;

    public abstract class RefreshListener{
        public abstract void refresh();
    }

    @BoundView(R.id.xRecyclerView)
    XRecyclerViewAtViewPager2 xRecyclerView;
    private DangerWaitAdapter dangerWaitAdapter;

    public static DangerWaitFragment3 newInstance(String tab, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("label", tab);
        bundle.putInt("type", type);
        DangerWaitFragment3 fragment = new DangerWaitFragment3();
        fragment.setArguments(bundle);
        return fragment;
    }
    private String args = "";
    private HiddenDangerListBean.DataBean dataBean;
    private int pageNum=1;
    private int type = 0;

    /**
     * The adapter is built around this object. It is never replaced; responses only clear it or
     * add to it.
     */
    private List<HiddenDangerListBean.DataBean.ListBean> list=new ArrayList<>();
    private void initView(){
        Bundle arguments = getArguments();
        args = arguments.getString("label");
        type = arguments.getInt("type");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setAdapter(dangerWaitAdapter = new DangerWaitAdapter(getContext(),list,type));

        dangerWaitAdapter.setOnItemClickListener(new DangerWaitAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Does nothing when the list is empty. Otherwise the row position is used as an
                // index into list.
                if (list.size() != 0) {
                    startActivity(new Intent(getContext(), DangerDelayActivity.class)
                            .putExtra("id", list.get(position).id));
                }
            }

        });
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum=1;
                getData(false,0);
            }

            @Override
            public void onLoadMore() {
                if(dataBean != null && dataBean.hasNextPage){
                    // Asks for the page after the one in the last response. For example, pageNum 4
                    // in the response means page 5 is requested.
                    pageNum = dataBean.pageNum+1;
                    getData(false,1);
                }else{
                    // Since no request starts here, onEnd will not be called, so loadMoreComplete
                    // must be called directly. Until a first response arrives dataBean is null,
                    // which also lands here.
                    Utils.myToast(getContext(),"暂无更多数据");
                    xRecyclerView.loadMoreComplete();
                }
            }
        });

        refreshListener = new RefreshListener() {
            @Override
            public void refresh() {
                pageNum = 1;
                getData(false,0);
            }

        };
    }
    private PostHiddenDangerList postHiddenDangerList = new PostHiddenDangerList(new AsyCallBack<HiddenDangerListBean>() {
        @Override
        public void onSuccess(String toast, int type, HiddenDangerListBean hiddenDangerListBean) throws Exception {
            // Saved even when the status is not "200", so hasNextPage always comes from the newest
            // response.
            dataBean = hiddenDangerListBean.data;
            if(hiddenDangerListBean.statusCode.equals("200")){
                // getData is called with 0 from refresh paths and with 1 from load-more. When this
                // value is 0 the old rows are dropped before the new page is added; otherwise the
                // page is appended.
                if(type == 0){
                    list.clear();
                }
                list.addAll(hiddenDangerListBean.data.list);
                dangerWaitAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onEnd(String toast,int type) throws Exception {
            // Stops both indicators without checking which one was active, so the same handler
            // ends refresh and load-more.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });
    /**
     * One request object is reused for every load, so its pageNum and type are overwritten before
     * each execute. All callers pass isPro as false.
     */
    private void getData(boolean isPro,int isMore){
        postHiddenDangerList.pageNum = pageNum;
        postHiddenDangerList.type = type;
        postHiddenDangerList.execute(isPro,isMore);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_danger_wait;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        getData(false,0);
    }

}
