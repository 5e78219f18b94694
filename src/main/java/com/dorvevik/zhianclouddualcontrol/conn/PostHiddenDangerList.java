/*
 * Sends a page number and an int type, and turns a statusCode "200" reply into a
 * HiddenDangerListBean, with null for any other code.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.HiddenDangerListBean;

import org.json.JSONObject;

@HttpInlet("hiddenDangers/app/v1/getMyHiddenDangerList")
public class PostHiddenDangerList extends BaseAsyPost<HiddenDangerListBean> {

    /**
     * Both filters are ints and are 0 when not set.
     */
    public int pageNum;
    public int type;

    public PostHiddenDangerList(AsyCallBack<HiddenDangerListBean> callBack) {
        super(callBack);
    }

    @Override
    protected HiddenDangerListBean parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(),HiddenDangerListBean.class);
        }
        // This parser leaves TOAST untouched, so a failing reply is reported only by returning
        // null.
        return null;
    }
}
