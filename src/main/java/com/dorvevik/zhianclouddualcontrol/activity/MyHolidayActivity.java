/*
 * Shows the user's leave applications in a paged list, plus apply and cancel buttons whose enabled
 * state follows a server flag. On create it requests both the flag and page 1. The list request's
 * ty argument goes into execute and comes back to the callback as type: 0 clears the list first
 * and 1 appends. Other screens can reload page 1 and the flag through the static refreshListener.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.noober.background.drawable.DrawableCreator;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.MyHolidayAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetAppListBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetIsVacationBean;
import com.dorvevik.zhianclouddualcontrol.conn.GetAppList;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetIsVacation;
import com.dorvevik.zhianclouddualcontrol.dialog.CancelHolidayDialog;
import com.dorvevik.zhianclouddualcontrol.utils.UIUtil;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的假期
 */
public class MyHolidayActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(isClick = true, value = R.id.tv_apply_holiday)
    private TextView tv_apply_holiday; // 申请假期
    @BoundView(isClick = true, value = R.id.tv_cancel_holiday)
    private TextView tv_cancel_holiday; // 取消假期
    @BoundView(R.id.xRecyclerView)
    private XRecyclerView xRecyclerView;
    /**
     * One-based page to request. Refresh sets it to 1, and load-more sets it to the last
     * response's pageNum + 1.
     */
    private int page = 1;
    /**
     * Paging metadata from the latest list response. It is null until the first response arrives,
     * so load-more before then only shows "no more data".
     */
    private GetAppListBean.DataBean dataBean;
    private List<GetAppListBean.DataBean.ListBean> list = new ArrayList<>();
    private MyHolidayAdapter myHolidayAdapter;
    @BoundView(R.id.iv_no_data)
    private ImageView iv_no_data;
    public static RefreshListener refreshListener;
    private Drawable drawable;
    private Drawable drawable2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_holiday);
        setTitleName("我的假期");
        setBack();

        initView();
        postGetIsVacation.execute(false);
        getData(0);
    }

    private void getData(int ty) {
        // ty reaches onSuccess as type: 0 means replace the list and 1 means append.
        getAppList.page = page;
        getAppList.execute(ty, false);
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        // The adapter is created once over list. Every later change mutates list in place, so
        // notifyDataSetChanged is enough.
        xRecyclerView.setAdapter(myHolidayAdapter = new MyHolidayAdapter(context, list));
        myHolidayAdapter.notifyDataSetChanged();
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(0);
            }

            @Override
            public void onLoadMore() {
                // For example, a last response with pageNum 2 and hasNextPage true requests page 3
                // with type 1.
                if (dataBean != null && dataBean.hasNextPage) {
                    page = dataBean.pageNum + 1;
                    getData(1);
                } else {
                    Utils.myToast(context,"暂无更多数据");
                    // No request is sent on this branch, so the load-more footer is ended here.
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
        refreshListener = new RefreshListener() {
            @Override
            public void refresh() {
                // Reloads page 1 and fetches the flag again, so both the list and the button
                // states update.
                page = 1;
                getData(0);
                postGetIsVacation.execute(false);
            }
        };
    }


    @Override
    public void onClick(View v) {
        // Whether each button is clickable is set by the postGetIsVacation callback.
        switch (v.getId()) {
            case R.id.tv_apply_holiday:
                startActivity(new Intent(context, ApplyHolidayActivity.class));
                break;
            case R.id.tv_cancel_holiday:
                new CancelHolidayDialog(context).show();
                break;
        }
    }

    /**
     * 获取是否请假的接口
     */
    private PostGetIsVacation postGetIsVacation = new PostGetIsVacation(new AsyCallBack<GetIsVacationBean>() {
        @Override
        public void onSuccess(String toast, int type, GetIsVacationBean getIsVacationBean) throws Exception {
            // Only a "200" response changes the buttons. Otherwise they keep their current state.
            if(getIsVacationBean.statusCode.equals("200")){
                // Both backgrounds have a 20dp corner radius converted to pixels. colorBlue marks
                // the active button and colorB1 the inactive one.
                drawable = new DrawableCreator.Builder()
                        .setCornersRadius(UIUtil.dip2px(context, 20))
                        .setSolidColor(context.getResources().getColor(R.color.colorBlue))
                        .build();
                drawable2 = new DrawableCreator.Builder()
                        .setCornersRadius(UIUtil.dip2px(context, 20))
                        .setSolidColor(context.getResources().getColor(R.color.colorB1))
                        .build();
                // A data value of 0 enables apply and disables cancel. Any other value reverses
                // this, along with the two backgrounds.
                if(getIsVacationBean.data==0){
                    tv_apply_holiday.setClickable(true);
                    tv_cancel_holiday.setClickable(false);
                    tv_apply_holiday.setBackground(drawable);
                    tv_cancel_holiday.setBackground(drawable2);
                }else{
                    tv_apply_holiday.setClickable(false);
                    tv_cancel_holiday.setClickable(true);
                    tv_apply_holiday.setBackground(drawable2);
                    tv_cancel_holiday.setBackground(drawable);
                }
            }
        }
    });

    /**
     * 获取申请列表的接口
     */
    private GetAppList getAppList = new GetAppList(new AsyCallBack<GetAppListBean>() {
        @Override
        public void onSuccess(String toast, int type, GetAppListBean getAppListBean) throws Exception {
            // Stored on every response so the next load-more can read pageNum and hasNextPage.
            dataBean = getAppListBean.data;
            if (type == 0) {
                list.clear();
            }
            list.addAll(getAppListBean.data.list);
            myHolidayAdapter.notifyDataSetChanged();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both footer and header are finished whichever one started the request. The empty
            // image and the list then swap visibility based on the list size.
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

    /**
     * 接口回调更新列表数据
     */
    public abstract class RefreshListener {
        /**
         * Implemented in initView to reload page 1 and the vacation flag.
         */
        public abstract void refresh();
    }
}
