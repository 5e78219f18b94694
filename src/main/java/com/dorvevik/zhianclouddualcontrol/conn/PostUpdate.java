/*
 * Sends message ids as one string and keeps the reply's message in TOAST. A "200" statusCode reply
 * maps onto an UpdateMessageBean; other replies return null.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.UpdateMessageBean;

import org.json.JSONObject;

@HttpInlet("messages/app/v1/update")
public class PostUpdate extends BaseAsyPost<UpdateMessageBean> {

    /**
     * All ids travel in this single String; this class applies no format or separator to it.
     */
    public String ids;

    public PostUpdate(AsyCallBack<UpdateMessageBean> callBack) {
        super(callBack);
    }

    @Override
    protected UpdateMessageBean parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(),UpdateMessageBean.class);
        }
        return null;
    }
}
