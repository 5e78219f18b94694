/*
 * Sends a project id with status, start time and end time, all as strings, and stores the reply
 * message in TOAST. A statusCode "200" reply becomes an UpdateProjectBean; any other reply gives
 * null.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpTimeout;
import com.dorvevik.zhianclouddualcontrol.bean.UpdateProjectBean;

import org.json.JSONObject;

@HttpInlet("companyProjects/app/v1/updateProject")
@HttpTimeout(connect = 300, read = 300, write = 300)
public class PostUpdateProject extends BaseAsyPost<UpdateProjectBean> {
    public String id;
    public String status;
    public String startTime;
    public String endTime;

    public PostUpdateProject(AsyCallBack<UpdateProjectBean> callBack) {
        super(callBack);
    }

    @Override
    protected UpdateProjectBean parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(),UpdateProjectBean.class);
        }
        return null;
    }
}
