/*
 * Displays a paged list of hidden-danger records requested from the server via
 * PostHiddenDangerList, and opens DangerReviewActivity for the tapped record's id.
 * onActivityCreated creates the list and adapter, then fetches the first page. Pull-to-refresh,
 * load-more and the static refreshListener share getData, which puts the page number and the type
 * argument on a single reused request object. Its callback updates the list the adapter displays
 * and stops the list's loading indicators.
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
import com.dorvevik.zhianclouddualcontrol.activity.DangerReviewActivity;
import com.dorvevik.zhianclouddualcontrol.adapter.DangerWaitAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseFragment;
import com.dorvevik.zhianclouddualcontrol.bean.HiddenDangerListBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostHiddenDangerList;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.dorvevik.zhianclouddualcontrol.view.XRecyclerViewAtViewPager2;

import java.util.ArrayList;
import java.util.List;

public class DangerWaitFragment4 extends BaseFragment {


    /**
     * Each initView replaces it, so it reloads page one of the most recently initialized instance
     * of this class. It is null before any initView.
     */
    public static RefreshListener refreshListener;

    public abstract class RefreshListener{
        public abstract void refresh();
    }

    @BoundView(R.id.xRecyclerView)
    XRecyclerViewAtViewPager2 xRecyclerView;
    private DangerWaitAdapter dangerWaitAdapter;
    public static DangerWaitFragment4 newInstance(String tab, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("label", tab);
        bundle.putInt("type", type);
        DangerWaitFragment4 fragment = new DangerWaitFragment4();
        fragment.setArguments(bundle);
        return fragment;
    }
    private String args = "";
    private HiddenDangerListBean.DataBean dataBean;
    private int pageNum=1;
    private int type = 0;

    /**
     * The adapter receives this object in initView. It is never reassigned; the response callback
     * only clears or extends it.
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
                // Taps on an empty list are ignored. The position is used unchanged as an index
                // into list.
                if(list.size() != 0) {
                    startActivity(new Intent(getContext(), DangerReviewActivity.class)
                            .putExtra("id", list.get(position).id)
                    );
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
                    // Picks up from the page the server last returned. A response with pageNum 1,
                    // for example, leads to a request for page 2.
                    pageNum = dataBean.pageNum+1;
                    getData(false,1);
                }else{
                    // Nothing is requested on this branch, so onEnd will not stop the footer and
                    // it is stopped here. dataBean is null until the first response, so early
                    // load-more attempts always end here.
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
            // Kept whatever the status code, so load-more always checks hasNextPage of the last
            // response.
            dataBean = hiddenDangerListBean.data;
            if(hiddenDangerListBean.statusCode.equals("200")){
                // getData receives 0 from refresh paths and 1 from load-more. A 0 here empties the
                // list so the new page replaces the old rows; any other value adds the new rows to
                // the end.
                if(type == 0){
                    list.clear();
                }
                list.addAll(hiddenDangerListBean.data.list);
                dangerWaitAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onEnd(String toast,int type) throws Exception {
            // Calls both completion methods regardless of the request kind, so one handler ends
            // either a refresh or a load-more.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });
    /**
     * The same request object serves every load, so pageNum and type must be written to it before
     * execute. isPro is false at every call site.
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
