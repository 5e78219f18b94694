/*
 * Requests a risk point user list with no fields of its own. A reply whose statusCode is "200"
 * becomes a RiskPointListBean; any other reply yields null.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.RiskPointListBean;

import org.json.JSONObject;

@HttpInlet("riskPointUsers/app/v1/getRiskPointUserAppDTOList")
public class PostRiskPointList extends BaseAsyPost<RiskPointListBean> {
    public PostRiskPointList(AsyCallBack<RiskPointListBean> callBack) {
        super(callBack);
    }

    @Override
    protected RiskPointListBean parser(JSONObject jsonObject) throws Exception {
        // A reply with no statusCode key also ends in null, since optString gives empty text.
        if (jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(),RiskPointListBean.class);
        }
        return null;
    }
}
