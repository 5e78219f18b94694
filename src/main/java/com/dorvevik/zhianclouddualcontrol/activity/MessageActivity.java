/*
 * Lists the user's messages page by page and lets the user mark one or all as read, or delete a
 * ticked set. getData sends the page number to postGetList, whose callback replaces or extends the
 * shared list that MessageAdapter shows. setMode switches between browsing and edit mode by
 * rebuilding the adapter, and onItemClick handles a row tap according to that mode. Every
 * successful change goes through refresh, which reloads page 1 and asks the home fragment to
 * update.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.MessageAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.MessageDeleteAllBean;
import com.dorvevik.zhianclouddualcontrol.bean.UpdateMessageBean;
import com.dorvevik.zhianclouddualcontrol.conn.GetListMessageBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostDeleteAll;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetList;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdate;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdateAll;
import com.dorvevik.zhianclouddualcontrol.fragment.HomeFragment;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知：列表、点一条标为已读、全部已读、编辑模式下勾选删除。每次改动后刷新首页的红点。
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.xRecyclerView)
    private XRecyclerView xRecyclerView;
    @BoundView(R.id.iv_no_data)
    private ImageView iv_no_data;
    @BoundView(isClick = true, value = R.id.tv_all_read)
    private TextView tv_all_read;
    @BoundView(isClick = true, value = R.id.tv_delete)
    private TextView tv_delete;

    /**
     * Page to request next; it is reset to 1 for a refresh and taken from the last reply's pageNum
     * when loading more.
     */
    private int pageNum = 1;
    /**
     * Last page reply, read only for hasNextPage and pageNum; while it is null before the first
     * reply, load more stops with a toast.
     */
    private GetListMessageBean.DataBean dataBean;
    /**
     * One list instance shared with every adapter setMode builds, so it is cleared and refilled in
     * place, never replaced.
     */
    private List<GetListMessageBean.DataBean.ListBean> list = new ArrayList<>();
    private MessageAdapter messageAdapter;
    /**
     * "" shows the list, "2" is the edit mode with check marks (MessageAdapter's flag).
     */
    private String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        setTitleName("消息通知");
        setBack();
        initView();
        getData(0);
    }

    /**
     * The type travels to the callback: 0 replaces the list and 1 appends to it.
     */
    private void getData(int type) {
        postGetList.pageNum = pageNum;
        postGetList.execute(false, type);
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        // Builds the first adapter and the 编辑 title button before any data arrives, so
        // postGetList's callback always has an adapter to notify.
        setMode("");
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getData(0);
            }

            @Override
            public void onLoadMore() {
                if (dataBean != null && dataBean.hasNextPage) {
                    // Example: if the last reply was page 2 and hasNextPage is true, page 3 is
                    // requested and appended.
                    pageNum = dataBean.pageNum + 1;
                    getData(1);
                } else {
                    Utils.myToast(context, "暂无更多数据");
                    // Ends the footer's loading state here, because no request is sent whose onEnd
                    // would do it.
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
        // MessageAdapter has no click callback, so each row gets its click here. In XRecyclerView
        // the refresh header is row 0, so the list index is the layout position - 1.
        xRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Other child views get no click listener.
                if (xRecyclerView.getChildViewHolder(view) instanceof MessageAdapter.ViewHolder) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Example: the first message sits at layout position 1, giving index
                            // 0; the bounds check drops taps that map outside the list.
                            int index = xRecyclerView.getChildLayoutPosition(v) - 1;
                            if (index >= 0 && index < list.size()) {
                                onItemClick(list.get(index));
                            }
                        }
                    });
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * Edit mode ticks rows; otherwise tapping an unread row marks it read.
     */
    private void onItemClick(GetListMessageBean.DataBean.ListBean bean) {
        if (flag.equals("2")) {
            // The tick is stored on the bean itself, so it stays until setMode clears it or a
            // reload replaces the bean.
            bean.isSelect = !bean.isSelect;
            messageAdapter.notifyDataSetChanged();
        } else if (bean.isRead == 0) {
            postUpdate.ids = bean.id + "";
            postUpdate.execute(false);
        }
    }

    /**
     * MessageAdapter's flag is fixed when it is built, so switching mode builds a new one over the
     * same list. Leaving edit mode clears the ticks.
     */
    private void setMode(String mode) {
        flag = mode;
        for (GetListMessageBean.DataBean.ListBean bean : list) {
            bean.isSelect = false;
        }
        // The new adapter is both set on the view and kept in messageAdapter, which the list
        // callback notifies.
        xRecyclerView.setAdapter(messageAdapter = new MessageAdapter(context, list, flag));
        tv_delete.setVisibility(flag.equals("2") ? View.VISIBLE : View.GONE);
        setRightName(flag.equals("2") ? "取消" : "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between "" and "2"; each call registers the right button again with the
                // new label.
                setMode(flag.equals("2") ? "" : "2");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_read:
                // pageNum is set to 1 before every send; only success matters here, and the reply
                // body is not read.
                postUpdateAll.pageNum = 1;
                postUpdateAll.execute();
                break;
            case R.id.tv_delete:
                // The ticked ids, comma separated.
                StringBuilder ids = new StringBuilder();
                for (GetListMessageBean.DataBean.ListBean bean : list) {
                    if (bean.isSelect) {
                        // A comma goes before every id except the first, so ticking ids 5 and 9
                        // gives "5,9".
                        ids.append(ids.length() == 0 ? "" : ",").append(bean.id);
                    }
                }
                // With nothing ticked, no request is sent and edit mode stays on.
                if (ids.length() == 0) {
                    Utils.myToast(context, "请选择要删除的消息");
                } else {
                    postDeleteAll.ids = ids.toString();
                    postDeleteAll.execute();
                }
                break;
        }
    }

    /**
     * Reloads the first page and the home page's message dot.
     */
    private void refresh() {
        // Page 1 with type 0 replaces the whole list, so pages loaded earlier by scrolling are
        // dropped.
        pageNum = 1;
        getData(0);
        if (HomeFragment.refreshListener != null) {
            HomeFragment.refreshListener.refresh();
        }
    }

    /**
     * 消息列表
     */
    private PostGetList postGetList = new PostGetList(new AsyCallBack<GetListMessageBean>() {
        @Override
        public void onSuccess(String toast, int type, GetListMessageBean getListMessageBean) throws Exception {
            dataBean = getListMessageBean.data;
            // type is the value getData passed to execute: 0 for a first page or refresh, 1 for
            // the next page.
            if (type == 0) {
                list.clear();
            }
            list.addAll(getListMessageBean.data.list);
            messageAdapter.notifyDataSetChanged();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Runs after both success and failure, ending whichever spinner is showing so a failed
            // load does not leave it running.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
            // Decided on the whole list, so a failed load more still shows the rows already there.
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
     * 标为已读
     */
    private PostUpdate postUpdate = new PostUpdate(new AsyCallBack<UpdateMessageBean>() {
        @Override
        public void onSuccess(String toast, int type, UpdateMessageBean updateMessageBean) throws Exception {
            refresh();
        }
    });

    /**
     * 全部已读
     */
    private PostUpdateAll postUpdateAll = new PostUpdateAll(new AsyCallBack<GetListMessageBean>() {
        @Override
        public void onSuccess(String toast, int type, GetListMessageBean getListMessageBean) throws Exception {
            Utils.myToast(context, "已全部标为已读");
            refresh();
        }
    });

    /**
     * 删除所选
     */
    private PostDeleteAll postDeleteAll = new PostDeleteAll(new AsyCallBack<MessageDeleteAllBean>() {
        @Override
        public void onSuccess(String toast, int type, MessageDeleteAllBean messageDeleteAllBean) throws Exception {
            Utils.myToast(context, toast);
            // Leaves edit mode and clears the ticks before the reload, so the rebuilt adapter
            // starts without stale ticks.
            setMode("");
            refresh();
        }
    });
}
