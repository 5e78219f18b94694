/*
 * Searches projects by keyword, page and page size through companyProjects/app/v1/getAppProject
 * and decodes the reply into GetProjectBean.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetProjectBean;

import org.json.JSONObject;

//获取项目的http请求
@HttpInlet("companyProjects/app/v1/getAppProject")
public class PostGetProject extends BaseAsyPost<GetProjectBean> {
    /**
     * These three are public and left at null, 0 and 0 by the constructor, so the caller sets
     * them.
     */
    public String keyWord;//关键字
    public int pageNum;
    public int pageSize;

    public PostGetProject(AsyCallBack<GetProjectBean> back) {
        super(back);
    }

    @Override
    protected GetProjectBean parser(JSONObject jsonObject) throws Exception {
        // Null for any other status.
        if(jsonObject.optString("statusCode").equals("200")){
            return new Gson().fromJson(jsonObject.toString(),GetProjectBean.class);
        }else {
            return null;
        }
    }
}
