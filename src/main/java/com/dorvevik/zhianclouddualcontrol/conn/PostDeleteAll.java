/*
 * Deletes messages whose ids are sent to Conn.POST_DELETE_ALL. It keeps the server message in
 * TOAST and returns a MessageDeleteAllBean only when statusCode is "200".
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.MessageDeleteAllBean;

import org.json.JSONObject;

@HttpInlet(Conn.POST_DELETE_ALL)
public class PostDeleteAll extends BaseAsyPost<MessageDeleteAllBean> {
    /**
     * One string for all ids; how they are joined is up to the caller.
     */
    public String ids;

    public PostDeleteAll(AsyCallBack<MessageDeleteAllBean> CallBack) {
        super(CallBack);
    }

    @Override
    protected MessageDeleteAllBean parser(JSONObject jo) throws Exception {
        MessageDeleteAllBean messageDeleteAllBean = null;
        // Stored before the status test, so a failed delete still carries its message.
        TOAST = jo.optString("message");
        if (jo.optString("statusCode").equals("200")) {
            Gson gson = new Gson();
            messageDeleteAllBean = gson.fromJson(jo.toString(), MessageDeleteAllBean.class);
        }
        return messageDeleteAllBean;
    }
}
