/*
 * Gets the home page's statistics counts from statistics/app/v1/getMyCount and parses a "200"
 * reply into GetMyCountBean.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetMyCountBean;

import org.json.JSONObject;

//获得首页的各种统计按钮
@HttpInlet("statistics/app/v1/getMyCount")
public class PostGetMyCount extends BaseAsyPost<GetMyCountBean> {
    public PostGetMyCount(AsyCallBack<GetMyCountBean> back) {
        super(back);
    }

    @Override
    protected GetMyCountBean parser(JSONObject jsonObject) throws Exception {
        // Gson reads from the entire reply text, so the bean's field names must match its
        // top-level keys; a status other than "200" gives null.
        if(jsonObject.optString("statusCode").equals("200")){
            return new Gson().fromJson(jsonObject.toString(),GetMyCountBean.class);
        }else {
            return null;
        }
    }
}
