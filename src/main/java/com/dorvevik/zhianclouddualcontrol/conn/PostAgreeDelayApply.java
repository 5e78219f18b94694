/*
 * Posts a decision on a hidden danger delay request to Conn.POST_AGREE_DELAY_APPLY. It keeps the
 * server message in TOAST and returns an AgreeDelayBean only when statusCode is "200".
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.AgreeDelayBean;

import org.json.JSONObject;

@HttpInlet(Conn.POST_AGREE_DELAY_APPLY)
public class PostAgreeDelayApply extends BaseAsyPost<AgreeDelayBean> {
    public String businessId;
    /**
     * A plain string; the values it accepts are set by the server, not checked here.
     */
    public String result;
    public String delayReason;

    public PostAgreeDelayApply(AsyCallBack<AgreeDelayBean> CallBack) {
        super(CallBack);
    }

    @Override
    protected AgreeDelayBean parser(JSONObject jo) throws Exception {
        AgreeDelayBean agreeDelayBean = null;
        // Stored before the status check, so the server message is kept on failure too. A missing
        // message becomes "".
        TOAST = jo.optString("message");
        if (jo.optString("statusCode").equals("200")) {
            Gson gson = new Gson();
            agreeDelayBean = gson.fromJson(jo.toString(), AgreeDelayBean.class);
        }
        return agreeDelayBean;
    }
}
