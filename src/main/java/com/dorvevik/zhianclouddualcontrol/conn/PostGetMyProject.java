/*
 * Requests a page of the user's projects for the office screen from
 * companyProjects/app/v1/getMypProject and parses them into GetMyProjectBean.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetMyProjectBean;

import org.json.JSONObject;

//我的任务安全办公界面的请求
@HttpInlet("companyProjects/app/v1/getMypProject")
public class PostGetMyProject extends BaseAsyPost<GetMyProjectBean> {
    /**
     * Neither field is set by the constructor, so pageNum starts at 0 and status at null.
     */
    public int pageNum;//页数
    public String status;//筛选条件

    public PostGetMyProject(AsyCallBack<GetMyProjectBean> back) {
        super(back);
    }

    @Override
    protected GetMyProjectBean parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optString("statusCode").equals("200")) {
            return new Gson().fromJson(jsonObject.toString(), GetMyProjectBean.class);
        } else {
            return null;
        }
    }
}
