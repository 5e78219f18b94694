/*
 * Fetches organisation statistics from statistics/app/v1/getOrgCount and maps a reply whose
 * statusCode is "200" onto GetOrgCountBean; the class defines no request fields.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetOrgCountBean;

import org.json.JSONObject;

@HttpInlet("statistics/app/v1/getOrgCount")
public class PostGetOtgCount extends BaseAsyPost<GetOrgCountBean> {
    public PostGetOtgCount(AsyCallBack<GetOrgCountBean> back) {
        super(back);
    }

    @Override
    protected GetOrgCountBean parser(JSONObject jsonObject) throws Exception {
        // Any other status, or none, returns null, while a body Gson can't map throws instead.
        if(jsonObject.optString("statusCode").equals("200")){
            return new Gson().fromJson(jsonObject.toString(),GetOrgCountBean.class);
        }else {
            return null;
        }
    }
}
