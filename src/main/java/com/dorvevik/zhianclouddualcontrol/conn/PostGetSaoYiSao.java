/*
 * Sends a risk point id and records the reply's message in TOAST. A "200" statusCode reply becomes
 * a GetSaoYiSaoBean; any other reply returns null.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetSaoYiSaoBean;

import org.json.JSONObject;

@HttpInlet("companyProjects/app/v2/getSaoYiSao")
public class PostGetSaoYiSao extends BaseAsyPost<GetSaoYiSaoBean> {

    public String riskPointId;

    public PostGetSaoYiSao(AsyCallBack<GetSaoYiSaoBean> callBack) {
        super(callBack);
        // The id starts as empty text, so it is not null when a caller leaves it unset.
        riskPointId = "";
    }

    @Override
    protected GetSaoYiSaoBean parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(),GetSaoYiSaoBean.class);
        }
        return null;
    }
}
