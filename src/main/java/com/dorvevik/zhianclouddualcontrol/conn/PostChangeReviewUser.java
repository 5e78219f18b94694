/*
 * Hands the review step of a hidden danger to another user through Conn.POST_CHANGE_REVIEW_USER.
 * It keeps the server message in TOAST and returns a ChangeReviewUserBean only when statusCode is
 * "200".
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.ChangeReviewUserBean;

import org.json.JSONObject;

@HttpInlet(Conn.POST_CHANGE_REVIEW_USER)
public class PostChangeReviewUser extends BaseAsyPost<ChangeReviewUserBean> {
    public String businessId;
    /**
     * Takes the same fields as PostChangeAnalysisUser; only the path and the result bean differ.
     */
    public String nextUserId;

    public PostChangeReviewUser(AsyCallBack<ChangeReviewUserBean> CallBack) {
        super(CallBack);
    }

    @Override
    protected ChangeReviewUserBean parser(JSONObject jo) throws Exception {
        ChangeReviewUserBean changeReviewUserBean = null;
        // Kept before the status check, so it holds the server message on success and on failure
        // alike.
        TOAST = jo.optString("message");
        if (jo.optString("statusCode").equals("200")) {
            Gson gson = new Gson();
            changeReviewUserBean = gson.fromJson(jo.toString(), ChangeReviewUserBean.class);
        }
        return changeReviewUserBean;
    }
}
