/*
 * Help screen listing two contact phone numbers, an online-chat contact and a list of questions.
 * onCreate binds the RecyclerView to an adapter over the shared list, then getData starts both
 * requests. The phone callback fills three string fields that onClick reads: a tap dials a number
 * or opens chat through Utils.toQQ, or shows a toast while the value is still empty. The question
 * callback refills list in place and notifies the adapter bound once in initView.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.QuestionAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetAppPhone;
import com.dorvevik.zhianclouddualcontrol.bean.QuestionBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetAppPhone;
import com.dorvevik.zhianclouddualcontrol.conn.PostQuestion;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.ll_contact_mobile)
    private LinearLayout ll_contact_mobile;
    @BoundView(isClick = true, value = R.id.ll_contact_mobile2)
    private LinearLayout ll_contact_mobile2;
    @BoundView(isClick = true, value = R.id.ll_online_chat)
    private LinearLayout ll_online_chat;
    @BoundView(R.id.tv_contact_mobile)
    private TextView tv_contact_mobile;
    @BoundView(R.id.tv_contact_mobile2)
    private TextView tv_contact_mobile2;
    @BoundView(R.id.tv_online_chat)
    private TextView tv_online_chat;
    /**
     * These three fields stay empty until the phone response sets them, and onClick treats empty
     * as not available.
     */
    private String contactMobile = "";
    private String contactMobile2 = "";
    private String onlineChat = "";
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    private QuestionAdapter questionAdapter;
    private List<QuestionBean.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        setTitleName("帮助中心");
        setBack();
        initView();
        getData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Bound once here; later question responses update list in place rather than replacing the
        // adapter.
        recyclerView.setAdapter(questionAdapter = new QuestionAdapter(context, list));
    }

    private void getData() {
        // The two requests are independent; each callback writes separate fields, so they may
        // finish in any order.
        postGetAppPhone.execute(false);
        postQuestion.execute(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_contact_mobile:
                // An empty number means the response has not arrived or did not include it, so a
                // toast is shown instead of dialing.
                if (!TextUtils.isEmpty(contactMobile))
                    callPhone(contactMobile);
                else
                    Utils.myToast(context, "暂无联系电话");
                break;
            case R.id.ll_contact_mobile2:
                if (!TextUtils.isEmpty(contactMobile2))
                    callPhone(contactMobile2);
                else
                    Utils.myToast(context, "暂无联系电话");
                break;
            case R.id.ll_online_chat:
                // The chat value goes to Utils.toQQ as given; an empty one shows a toast instead.
                if (!TextUtils.isEmpty(onlineChat))
                    Utils.toQQ(context, onlineChat);
                else
                    Utils.myToast(context, "暂无在线客服");
                break;
        }
    }

    private PostGetAppPhone postGetAppPhone = new PostGetAppPhone(new AsyCallBack<GetAppPhone>() {
        @Override
        public void onSuccess(String toast, int type, GetAppPhone getAppPhone) throws Exception {
            // Entries are used by position: 0 and 1 are the two phone lines and 2 the chat
            // contact. With two entries the chat value is a fixed constant; any other size changes
            // no field, so taps keep showing the toasts.
            if (getAppPhone.data.size() == 3) {
                contactMobile = getAppPhone.data.get(0).phone;
                tv_contact_mobile.setText(contactMobile);
                contactMobile2 = getAppPhone.data.get(1).phone;
                tv_contact_mobile2.setText(contactMobile2);
                onlineChat = getAppPhone.data.get(2).phone;
                tv_online_chat.setText(onlineChat);
            } else if (getAppPhone.data.size() == 2) {
                contactMobile = getAppPhone.data.get(0).phone;
                tv_contact_mobile.setText(contactMobile);
                contactMobile2 = getAppPhone.data.get(1).phone;
                tv_contact_mobile2.setText(contactMobile2);
                onlineChat = "1000000001";
                tv_online_chat.setText(onlineChat);
            }
        }
    });

    private PostQuestion postQuestion = new PostQuestion(new AsyCallBack<QuestionBean>() {
        @Override
        public void onSuccess(String toast, int type, QuestionBean questionBean) throws Exception {
            // Only status "200" replaces the list; any other status keeps the current contents.
            if (questionBean.statusCode.equals("200")) {
                list.clear();
                list.addAll(questionBean.data);
                questionAdapter.notifyDataSetChanged();
            }
        }
    });
}
