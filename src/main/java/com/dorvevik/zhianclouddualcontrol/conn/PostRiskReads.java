/*
 * Sends a risk card id with an isRead flag and maps a statusCode "200" reply onto a RiskReadsBean,
 * or returns null otherwise.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.RiskReadsBean;

import org.json.JSONObject;

@HttpInlet("riskCardReads")
public class PostRiskReads extends BaseAsyPost<RiskReadsBean> {

    public String riskCardId;
    public String isRead;

    public PostRiskReads(AsyCallBack<RiskReadsBean> callBack) {
        super(callBack);
        // The flag starts as the text "1", so it holds that value unless a caller changes it.
        isRead = "1";
    }

    @Override
    protected RiskReadsBean parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(),RiskReadsBean.class);
        }
        return null;
    }
}
