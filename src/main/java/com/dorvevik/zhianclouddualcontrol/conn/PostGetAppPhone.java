/*
 * Looks up a user's permission data through appPhones/app/v1/getAppPhone and parses the reply into
 * GetAppPhone.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetAppPhone;

import org.json.JSONObject;

//手机号获得用户的权限信息
@HttpInlet("appPhones/app/v1/getAppPhone")
public class PostGetAppPhone extends BaseAsyPost<GetAppPhone> {

    public PostGetAppPhone(AsyCallBack<GetAppPhone> back) {
        super(back);
    }

    @Override
    protected GetAppPhone parser(JSONObject jsonObject) throws Exception {
        // Gson maps the whole JSON object, so GetAppPhone must mirror the top-level reply keys; a
        // status other than "200" falls through to null.
        if(jsonObject.optString("statusCode").equals("200")){
            return new Gson().fromJson(jsonObject.toString(),GetAppPhone.class);
        }
        return null;
    }
}
