/*
 * Calls riskCards/getByUserId with no request fields of its own and parses the reply into a
 * GetByUserIdBean.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetByUserIdBean;

import org.json.JSONObject;

//人员风险风显卡
@HttpInlet("riskCards/getByUserId")
public class PostGetByUserId extends BaseAsyPost<GetByUserIdBean> {
    public PostGetByUserId(AsyCallBack<GetByUserIdBean> back) {
        super(back);
    }

    @Override
    protected GetByUserIdBean parser(JSONObject jsonObject) throws Exception {
        // Gson may throw on content it can't map; parser declares Exception, so that failure
        // leaves this method instead of returning null.
        if(jsonObject.optString("statusCode").equals("200")){
            return new Gson().fromJson(jsonObject.toString(),GetByUserIdBean.class);
        }else {
            return null;
        }
    }
}
