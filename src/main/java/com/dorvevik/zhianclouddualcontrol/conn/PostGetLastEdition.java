/*
 * Fetches the newest app edition from appEditions/app/v1/getLastEdition and parses it into
 * GetLastEdition.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetLastEdition;

import org.json.JSONObject;

//获取最新的app版本
@HttpInlet("appEditions/app/v1/getLastEdition")
public class PostGetLastEdition extends BaseAsyPost<GetLastEdition> {
    public PostGetLastEdition(AsyCallBack<GetLastEdition> back) {
        super(back);
    }

    @Override
    protected GetLastEdition parser(JSONObject jsonObject) throws Exception {
        // Only an exact "200" status is decoded; a missing statusCode or any other value returns
        // null, and a body Gson can't map throws out of parser.
        if(jsonObject.optString("statusCode").equals("200")){
            return new Gson().fromJson(jsonObject.toString(),GetLastEdition.class);
        }else {
            return null;
        }
    }
}
