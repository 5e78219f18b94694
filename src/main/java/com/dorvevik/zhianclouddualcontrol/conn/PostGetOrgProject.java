/*
 * Searches the organisation's projects by keyword and page through
 * companyProjects/app/v1/getOrgProject and parses the result into GetOrgProjectBean.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetOrgProjectBean;

import org.json.JSONObject;

//获取企业下的项目
@HttpInlet("companyProjects/app/v1/getOrgProject")
public class PostGetOrgProject extends BaseAsyPost<GetOrgProjectBean> {
    /**
     * These are set by the caller; keyWord starts null and pageNum 0, since the constructor sets
     * neither.
     */
    public String keyWord;//关键字
    public int pageNum;

    public PostGetOrgProject(AsyCallBack<GetOrgProjectBean> back) {
        super(back);
    }

    @Override
    protected GetOrgProjectBean parser(JSONObject jsonObject) throws Exception {
        // A status other than "200" yields null.
        if(jsonObject.optString("statusCode").equals("200")){
            return new Gson().fromJson(jsonObject.toString(),GetOrgProjectBean.class);
        }else {
            return null;
        }
    }
}
