/*
 * Dialog that shows the records for one form id in a vertical list, reusing the activity_liuzhuan
 * layout. The adapter is bound to the list field up front. The request callback refills that same
 * list in place before notifying, so the adapter always reads the current contents.
 */
package com.dorvevik.zhianclouddualcontrol.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.LiuZhuanAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseDialog;
import com.dorvevik.zhianclouddualcontrol.bean.GetListByFormIdBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetListByFormId;

import java.util.ArrayList;
import java.util.List;

public class LiuZhuanDialog extends BaseDialog {
    private RecyclerView recyclerView;
    /**
     * Owned by the dialog and shared with liuZhuanAdapter; replace its contents, not the
     * reference, or the adapter stops seeing updates.
     */
    private List<GetListByFormIdBean.DataBean> list = new ArrayList<>();
    private LiuZhuanAdapter liuZhuanAdapter;
    private int id;

    public LiuZhuanDialog(@NonNull Context context, int id) {
        super(context);
        setContentView(R.layout.activity_liuzhuan);
        setCanceledOnTouchOutside(true);

        this.id = id;
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        liuZhuanAdapter = new LiuZhuanAdapter(context, list);
        recyclerView.setAdapter(liuZhuanAdapter);

        // The request takes the id as a string; for example, 42 becomes "42".
        postGetListByFormId.formId = id + "";
        postGetListByFormId.execute();
    }

    private PostGetListByFormId postGetListByFormId = new PostGetListByFormId(new AsyCallBack<GetListByFormIdBean>() {
        @Override
        public void onSuccess(String toast, int type, GetListByFormIdBean getListByFormIdBean) throws Exception {
            if (getListByFormIdBean.statusCode.equals("200")) {
                // Clearing before addAll makes a repeated reply replace the rows rather than
                // append to them.
                list.clear();
                list.addAll(getListByFormIdBean.data);
                liuZhuanAdapter.notifyDataSetChanged();
            }
        }
    });
}
