/*
 * Hands the analysis step of a hidden danger to another user through
 * Conn.POST_CHANGE_ANALYSIS_USER. It keeps the server message in TOAST and returns a
 * ChangeAnalysisUserBean only when statusCode is "200".
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.ChangeAnalysisUserBean;

import org.json.JSONObject;

@HttpInlet(Conn.POST_CHANGE_ANALYSIS_USER)
public class PostChangeAnalysisUser extends BaseAsyPost<ChangeAnalysisUserBean> {
    public String businessId;
    /**
     * The user who takes over. It has the same shape as PostChangeReviewUser but posts to a
     * different path.
     */
    public String nextUserId;

    public PostChangeAnalysisUser(AsyCallBack<ChangeAnalysisUserBean> CallBack) {
        super(CallBack);
    }

    @Override
    protected ChangeAnalysisUserBean parser(JSONObject jo) throws Exception {
        ChangeAnalysisUserBean changeAnalysisUserBean = null;
        // Set before the status test, so failures keep their message as well.
        TOAST = jo.optString("message");
        if (jo.optString("statusCode").equals("200")) {
            Gson gson = new Gson();
            changeAnalysisUserBean = gson.fromJson(jo.toString(), ChangeAnalysisUserBean.class);
        }
        return changeAnalysisUserBean;
    }
}
