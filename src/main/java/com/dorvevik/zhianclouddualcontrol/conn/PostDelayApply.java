/*
 * Asks for more time on a hidden danger rectification through Conn.POST_DELAY_APPLY, naming the
 * next approver. It keeps the server message in TOAST and returns a DelayApplyBean only when
 * statusCode is "200".
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.DelayApplyBean;

import org.json.JSONObject;

@HttpInlet(Conn.POST_DELAY_APPLY)
public class PostDelayApply extends BaseAsyPost<DelayApplyBean> {
    public String businessId;
    public String applyReason;
    /**
     * A string; its format is decided by the caller and the server.
     */
    public String delayTime;
    public String nextUserId;

    public PostDelayApply(AsyCallBack<DelayApplyBean> CallBack) {
        super(CallBack);
    }

    @Override
    protected DelayApplyBean parser(JSONObject jo) throws Exception {
        DelayApplyBean delayApplyBean = null;
        // Set first, so the message is there even when the parse step is skipped.
        TOAST = jo.optString("message");
        if (jo.optString("statusCode").equals("200")) {
            Gson gson = new Gson();
            delayApplyBean = gson.fromJson(jo.toString(), DelayApplyBean.class);
        }
        return delayApplyBean;
    }
}
