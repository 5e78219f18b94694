/*
 * Shows a paged vertical list of records for one task type and opens ReviewDetailActivity with the
 * tapped record. newInstance stores the task type and label in the arguments. initView reads them
 * and wires the adapter and listeners, then getData fetches page pageNum through PostGetMyDtoById.
 * Refresh resets to page 1 and replaces the list, while load-more requests the next page and
 * appends it. The listeners and the request callback share list, pageNum and dataBean.
 */
package com.dorvevik.zhianclouddualcontrol.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.ReviewDetailActivity;
import com.dorvevik.zhianclouddualcontrol.adapter.LookAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseFragment;
import com.dorvevik.zhianclouddualcontrol.bean.MyDtoBuIdBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetMyDtoById;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.dorvevik.zhianclouddualcontrol.view.XRecyclerViewAtViewPager2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LookFragment4 extends BaseFragment {
    @BoundView(R.id.xRecyclerView)
    XRecyclerViewAtViewPager2 xRecyclerView;

    private String args = "";
    public static LookFragment4 newInstance(String title, String taskType) {

        Bundle args = new Bundle();
        args.putString("taskType", taskType);
        args.putString("label", title);
        LookFragment4 fragment = new LookFragment4();
        fragment.setArguments(args);
        return fragment;
    }

    public String taskType;
    /**
     * Data block of the latest response, stored even when the status is not "200"; onLoadMore
     * reads its hasNextPage and pageNum.
     */
    private MyDtoBuIdBean.DataBean dataBean;
    private LookAdapter lookAdapter;
    private List<MyDtoBuIdBean.DataBean.ListBean> list = new ArrayList<>();
    public int pageNum = 1;

    @Override
    protected int layoutId() {
        return R.layout.fragment_look;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before the first getData because it sets taskType for the request and
        // creates lookAdapter, which the callback uses.
        initView();
        getData(false, 0);
    }

    private void getData(boolean isSwitch, int type) {
        new PostGetMyDtoById(taskType,pageNum, new AsyCallBack<MyDtoBuIdBean>() {
            @Override
            public void onSuccess(String toast, int type, MyDtoBuIdBean myDtoBuIdBean) throws Exception {
                dataBean = myDtoBuIdBean.data;
                if (myDtoBuIdBean.statusCode.equals("200")){
                    // A type of 0 (first load or refresh) replaces the list; any other value, such
                    // as 1 from load-more, appends the page to what is already shown.
                    if (type == 0) list.clear();
                    list.addAll(myDtoBuIdBean.data.list);
                    lookAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEnd(String toast, int type) throws Exception {
                // Called after every request, whatever the outcome, so whichever indicator is
                // showing, header or footer, is stopped.
                xRecyclerView.loadMoreComplete();
                xRecyclerView.refreshComplete();
            }
        }).execute(isSwitch,type);
    }

    private void initView() {
        Bundle bundle = getArguments();
        args = bundle.getString("label");
        taskType = bundle.getString("taskType");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);

        lookAdapter = new LookAdapter(getContext(),list,taskType);
        xRecyclerView.setAdapter(lookAdapter);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getData(false,0);
            }

            @Override
            public void onLoadMore() {
                if (dataBean!=null&&dataBean.hasNextPage){
                    // Asks for the page after the one the server last reported; for example, a
                    // reported pageNum of 2 requests page 3.
                    pageNum = dataBean.pageNum+1;
                    getData(false,1);
                }else {
                    Utils.myToast(getContext(),"暂无更多数据");
                    // No request is sent on this branch, so the footer has to be stopped here or
                    // it would keep showing as loading.
                    xRecyclerView.loadMoreComplete();
                }
            }
        });

        lookAdapter.setOnItemClickListener(new LookAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps while the list is empty; otherwise the tapped item goes to the
                // detail screen as the Serializable extra "data".
                if (list.size()!= 0){
                    startActivity(new Intent(getContext(), ReviewDetailActivity.class).putExtra("data",(Serializable) list.get(position)));
                }
            }
        });
    }
}
