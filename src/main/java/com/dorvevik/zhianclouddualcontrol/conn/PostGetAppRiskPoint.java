/*
 * Asks riskPoints/app/v1/getAppRiskPoint for risk point data and decodes a "200" reply into a
 * GetAppRiskPointBean, returning null for any other status.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetAppRiskPointBean;

import org.json.JSONObject;

@HttpInlet("riskPoints/app/v1/getAppRiskPoint")
public class PostGetAppRiskPoint extends BaseAsyPost<GetAppRiskPointBean> {
    /**
     * Public and left null by the constructor, so the caller assigns it on the instance after
     * creating it.
     */
    public String riskLevel;

    public PostGetAppRiskPoint(AsyCallBack<GetAppRiskPointBean> back) {
        super(back);
    }

    @Override
    protected GetAppRiskPointBean parser(JSONObject jsonObject) throws Exception {
        if(jsonObject.optString("statusCode").equals("200")){
            return new Gson().fromJson(jsonObject.toString(),GetAppRiskPointBean.class);
        }else {
            return null;
        }
    }
}
