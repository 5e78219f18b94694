/*
 * Dialog listing risk-point cards. The constructor sets up a vertical RecyclerView and fires the
 * risk point list request. The callback then shows either a no-data image or a new adapter over
 * the returned list. Tapping outside the dialog closes it.
 */
package com.dorvevik.zhianclouddualcontrol.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.DangerInformCardAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseDialog;
import com.dorvevik.zhianclouddualcontrol.bean.RiskPointListBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostRiskPointList;

public class DangerInformCardDialog extends BaseDialog {
    private RecyclerView recyclerView;
    private DangerInformCardAdapter dangerInformCardAdapter;
    private ImageView iv_no_data;

    public DangerInformCardDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_danger_inform_card);

        setCanceledOnTouchOutside(true);

        recyclerView = findViewById(R.id.recyclerView);
        iv_no_data = findViewById(R.id.iv_no_data);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        // Safe to call here because the field initializer has already created the request before
        // the constructor body runs.
        postRiskPointList.execute();
    }

    private PostRiskPointList postRiskPointList = new PostRiskPointList(new AsyCallBack<RiskPointListBean>() {
        @Override
        public void onSuccess(String toast, int type, RiskPointListBean riskPointListBean) throws Exception {
            if (riskPointListBean.statusCode.equals("200")) {
                // On a 200 reply, an empty list hides the RecyclerView and shows iv_no_data, and a
                // non-empty list does the reverse. Other status codes leave the layout's default
                // visibility.
                if (riskPointListBean.data.size() == 0) {
                    iv_no_data.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    iv_no_data.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // A new adapter is built for each reply over the returned list itself, and it
                    // is stored in the field within the same expression.
                    recyclerView.setAdapter(dangerInformCardAdapter = new DangerInformCardAdapter(getContext(), riskPointListBean.data));
                    dangerInformCardAdapter.notifyDataSetChanged();
                }
            }
        }
    });
}
