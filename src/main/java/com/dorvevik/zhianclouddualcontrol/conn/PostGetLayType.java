/*
 * Fetches the law and regulation types from lawTypes/app/v1/getLayType and converts a "200" reply
 * into a GetLayTypeBean.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetLayTypeBean;

import org.json.JSONObject;

//获得法律法规类型
@HttpInlet("lawTypes/app/v1/getLayType")
public class PostGetLayType extends BaseAsyPost<GetLayTypeBean> {

    public PostGetLayType(AsyCallBack<GetLayTypeBean> back) {
        super(back);
    }

    @Override
    protected GetLayTypeBean parser(JSONObject jsonObject) throws Exception {
        // Replies with any other status come back as null, so a caller has to check before reading
        // the bean.
        if (jsonObject.optString("statusCode").equals("200")) {
            return new Gson().fromJson(jsonObject.toString(), GetLayTypeBean.class);
        } else {
            return null;
        }
    }
}
