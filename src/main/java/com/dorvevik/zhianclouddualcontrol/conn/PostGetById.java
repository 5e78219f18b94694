/*
 * Requests a task's detail by id from hiddenDangers/app/v1/getAppById and turns a successful reply
 * into a GetByIdBean.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetByIdBean;

import org.json.JSONObject;

//根据id得到任务详情的数据
@HttpInlet("hiddenDangers/app/v1/getAppById")
public class PostGetById extends BaseAsyPost<GetByIdBean> {
    /**
     * Defaults to 0 because the constructor never sets it; callers assign it directly.
     */
    public int id;

    public PostGetById(AsyCallBack<GetByIdBean> back) {
        super(back);
    }

    @Override
    protected GetByIdBean parser(JSONObject jsonObject) throws Exception {
        // Any status other than "200" yields null.
        if(jsonObject.optString("statusCode").equals("200")){
            GetByIdBean byIdBean = new Gson().fromJson(jsonObject.toString(), GetByIdBean.class);
            return byIdBean;
        }else {
            return null;
        }
    }
}
