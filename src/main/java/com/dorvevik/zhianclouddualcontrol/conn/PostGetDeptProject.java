/*
 * Retrieves project information from companyProjects/app/v1/getDeptProject and turns the reply
 * into a GetDeptProjectBean.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptProjectBean;

import org.json.JSONObject;

//获取工程信息
@HttpInlet("companyProjects/app/v1/getDeptProject")
public class PostGetDeptProject extends BaseAsyPost<GetDeptProjectBean> {
    /**
     * The callback, named backj here, goes unchanged to BaseAsyPost; the class sets no request
     * fields.
     */
    public PostGetDeptProject(AsyCallBack<GetDeptProjectBean> backj) {
        super(backj);
    }

    @Override
    protected GetDeptProjectBean parser(JSONObject jsonObject) throws Exception {
        // Null marks any status other than "200".
        if(jsonObject.optString("statusCode").equals("200")){
            return new Gson().fromJson(jsonObject.toString(),GetDeptProjectBean.class);
        }else {
            return null;
        }
    }
}
