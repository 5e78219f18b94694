/*
 * Sends a project id, page number, page size and completion flag, all as ints. It returns a
 * GetTaskDetailBean on statusCode "200" and null otherwise.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetTaskDetailBean;

import org.json.JSONObject;

@HttpInlet("planTaskDetails/app/v1/getTaskDetail")
public class PostGetTaskDetail extends BaseAsyPost<GetTaskDetailBean> {

    /**
     * Every field is a primitive int, so any field that is not assigned holds 0 rather than null.
     */
    public int projectId;
    public int pageNum;
    public int pageSize;
    public int isComplete;

    public PostGetTaskDetail(AsyCallBack<GetTaskDetailBean> callBack) {
        super(callBack);
    }

    @Override
    protected GetTaskDetailBean parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(),GetTaskDetailBean.class);
        }
        return null;
    }
}
