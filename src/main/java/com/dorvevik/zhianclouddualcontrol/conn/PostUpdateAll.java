/*
 * Sends a page number and maps a "200" statusCode reply onto a GetListMessageBean, giving null for
 * other codes.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("messages/app/v1/updateAll")
public class PostUpdateAll extends BaseAsyPost<GetListMessageBean> {

    /**
     * This is 0 when it is not set.
     */
    public int pageNum;

    public PostUpdateAll(AsyCallBack<GetListMessageBean> callBack) {
        super(callBack);
    }

    @Override
    protected GetListMessageBean parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(),GetListMessageBean.class);
        }
        return null;
    }
}
