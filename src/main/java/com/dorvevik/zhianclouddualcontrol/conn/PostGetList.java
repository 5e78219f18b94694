/*
 * Loads a page of notices from messages/app/v1/getList, built on BaseAsyGet rather than
 * BaseAsyPost, and parses the reply into GetListMessageBean.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

//获得通知列表
@HttpInlet("messages/app/v1/getList")
public class PostGetList extends BaseAsyGet<GetListMessageBean> {
    /**
     * Both fields are public and start as null and 0; the constructor sets neither, so the caller
     * fills them in.
     */
    public String isRead;//是否已读
    public int pageNum;//第几页

    public PostGetList(AsyCallBack<GetListMessageBean> callBack) {
        super(callBack);
    }

    @Override
    protected GetListMessageBean parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optString("statusCode").equals("200")) {
            return new Gson().fromJson(jsonObject.toString(), GetListMessageBean.class);
        } else {
            return null;
        }
    }
}
