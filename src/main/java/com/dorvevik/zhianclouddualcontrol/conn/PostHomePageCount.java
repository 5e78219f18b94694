/*
 * Fetches counts with no request fields; a "200" statusCode gives a HomePageCountBean, and
 * anything else gives null.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.HomePageCountBean;

import org.json.JSONObject;

@HttpInlet("tPlanTasks/app/v1/homePageCount")
public class PostHomePageCount extends BaseAsyPost<HomePageCountBean> {

    public PostHomePageCount(AsyCallBack<HomePageCountBean> callBack) {
        super(callBack);
    }

    @Override
    protected HomePageCountBean parser(JSONObject jsonObject) throws Exception {
        // The check compares text, so the code must be exactly "200"; a missing or different code
        // skips parsing.
        if (jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(),HomePageCountBean.class);
        }
        return null;
    }
}
