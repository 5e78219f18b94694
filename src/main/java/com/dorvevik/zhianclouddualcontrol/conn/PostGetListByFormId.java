/*
 * Fetches the audit records of one business form from businessAudits/app/v1/getListByFormId and
 * maps them into GetListByFormIdBean.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetListByFormIdBean;

import org.json.JSONObject;

//根据业务表单id 查询表单审核记录
@HttpInlet("businessAudits/app/v1/getListByFormId")
public class PostGetListByFormId extends BaseAsyPost<GetListByFormIdBean> {
    /**
     * Held as a String and left null until the caller sets it.
     */
    public String formId;//业务表单id

    public PostGetListByFormId(AsyCallBack<GetListByFormIdBean> back) {
        super(back);
    }

    @Override
    protected GetListByFormIdBean parser(JSONObject jsonObject) throws Exception {
        // Null is returned for any status besides "200".
        if (jsonObject.optString("statusCode").equals("200")) {
            return new Gson().fromJson(jsonObject.toString(), GetListByFormIdBean.class);
        } else {
            return null;
        }
    }
}
