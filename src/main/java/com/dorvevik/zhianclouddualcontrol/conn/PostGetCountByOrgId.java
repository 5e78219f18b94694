/*
 * Gets organisation-level risk statistics from riskPoints/app/v1/getCountByOrgId and maps a "200"
 * reply onto a GetCountByOrgBean.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetCountByOrgBean;

import org.json.JSONObject;

//企业风险清单/风险点统计
@HttpInlet("riskPoints/app/v1/getCountByOrgId")
public class PostGetCountByOrgId extends BaseAsyPost<GetCountByOrgBean> {
    public PostGetCountByOrgId(AsyCallBack<GetCountByOrgBean> back) {
        super(back);
    }

    @Override
    protected GetCountByOrgBean parser(JSONObject jsonObject) throws Exception {
        // The status is compared as text, so the string optString returns must be exactly "200";
        // otherwise null goes back.
        if(jsonObject.optString("statusCode").equals("200")){
            return new Gson().fromJson(jsonObject.toString(),GetCountByOrgBean.class);
        }else {
            return null;
        }

    }
}
