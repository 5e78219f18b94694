/*
 * Queries taskGrades/app/v1/getListByDetailId for the scoring details tied to one check record and
 * decodes them into GetListByDetailIdBean.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetListByDetailIdBean;

import org.json.JSONObject;

//根据安全检查子表id 查询评分明细
@HttpInlet("taskGrades/app/v1/getListByDetailId")
public class PostGetListByDetailId extends BaseAsyPost<GetListByDetailIdBean> {
    /**
     * Starts as null; the constructor takes only the callback, so this must be assigned on the
     * instance.
     */
    public String planTaskDetailId;//安全检查子表id

    public PostGetListByDetailId(AsyCallBack<GetListByDetailIdBean> back) {
        super(back);
    }

    @Override
    protected GetListByDetailIdBean parser(JSONObject jsonObject) throws Exception {
        // Any other status value gives null.
        if (jsonObject.optString("statusCode").equals("200")) {
            return new Gson().fromJson(jsonObject.toString(), GetListByDetailIdBean.class);
        } else {
            return null;
        }
    }
}
