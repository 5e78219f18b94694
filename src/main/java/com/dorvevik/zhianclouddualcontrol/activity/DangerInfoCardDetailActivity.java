/*
 * Shows the signed-in user's risk notice card and marks it read the first time it is viewed.
 * onCreate sets up a four-column picture grid and starts postGetByUserId. That callback fills the
 * text fields and builds an ImageAdapter from the split picture list. When isRead is not "1", it
 * hands the card id to postRiskReads. Both request objects are fields created with the activity,
 * so postRiskReads already exists when the first callback reaches it.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.ImageAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetByUserIdBean;
import com.dorvevik.zhianclouddualcontrol.bean.RiskReadsBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetByUserId;
import com.dorvevik.zhianclouddualcontrol.conn.PostRiskReads;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 风险告知卡：当前用户的告知卡，打开后标为已读
 */
public class DangerInfoCardDetailActivity extends BaseActivity {
    @BoundView(R.id.ll_card)
    private LinearLayout ll_card;
    @BoundView(R.id.iv_no_data)
    private ImageView iv_no_data;
    @BoundView(R.id.tv_card_name)
    private TextView tv_card_name;
    @BoundView(R.id.tv_post_name)
    private TextView tv_post_name;
    @BoundView(R.id.tv_address)
    private TextView tv_address;
    @BoundView(R.id.tv_risk_point)
    private TextView tv_risk_point;
    @BoundView(R.id.tv_content)
    private TextView tv_content;
    @BoundView(R.id.tv_emergency)
    private TextView tv_emergency;
    @BoundView(R.id.tv_phone)
    private TextView tv_phone;
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_info_card_detail);
        setTitleName("风险告知卡");
        setBack();
        // Four pictures per row; the adapter itself is set later, once the card's picture list is
        // known.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // Runs once per opening of the screen; there is no pull to refresh, so the card reloads
        // only when the screen is opened again.
        postGetByUserId.execute(false);
    }

    /**
     * 当前用户的告知卡. A user without a card sees the no-data image.
     */
    private PostGetByUserId postGetByUserId = new PostGetByUserId(new AsyCallBack<GetByUserIdBean>() {
        @Override
        public void onSuccess(String toast, int type, GetByUserIdBean getByUserIdBean) throws Exception {
            GetByUserIdBean.DataBean dataBean = getByUserIdBean.data;
            // With no data nothing below runs: the card stays hidden and no read mark is sent.
            if (dataBean == null) {
                return;
            }
            ll_card.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
            tv_card_name.setText(dataBean.riskCardName);
            tv_post_name.setText(dataBean.postName);
            tv_address.setText(dataBean.riskCardAddress);
            tv_risk_point.setText(dataBean.riskPointNames);
            tv_content.setText(dataBean.riskCardContent);
            tv_emergency.setText(dataBean.emergency);
            tv_phone.setText(dataBean.phone);
            // picUrls is a comma-separated list of picture URLs.
            final List<String> list_pic = new ArrayList<>();
            if (!TextUtils.isEmpty(dataBean.picUrls)) {
                // Example: "a.jpg,b.jpg" gives two items, while a null or empty string leaves the
                // list empty, so the grid shows no pictures rather than one blank item.
                list_pic.addAll(Arrays.asList(dataBean.picUrls.split(",")));
            }
            ImageAdapter imageAdapter = new ImageAdapter(context, list_pic);
            recyclerView.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The whole list the adapter shows is passed along with the tapped position,
                    // so the viewer can start at that picture; the cast holds because the list is
                    // an ArrayList, which is Serializable.
                    startActivity(new Intent(context, LookBigPicActivity.class)
                            .putExtra("pos", position)
                            .putExtra("pic", (Serializable) list_pic));
                }
            });
            // Opening the card reads it; an already read card is not sent again.
            if (!"1".equals(dataBean.isRead)) {
                // Joining with an empty string gives the request the id as text, e.g. 15 becomes
                // "15".
                postRiskReads.riskCardId = dataBean.id + "";
                postRiskReads.execute(false);
            }
        }
    });

    /**
     * 告知卡标为已读
     */
    private PostRiskReads postRiskReads = new PostRiskReads(new AsyCallBack<RiskReadsBean>() {
        // The reply is not used: the card is already on screen, and nothing here reads the read
        // state after sending.
        @Override
        public void onSuccess(String toast, int type, RiskReadsBean riskReadsBean) throws Exception {
        }
    });
}
