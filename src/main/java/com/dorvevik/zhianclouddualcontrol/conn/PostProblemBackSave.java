/*
 * Submits feedback content and stores the reply's message in TOAST. It returns a
 * ProblemBackSaveAllBean when statusCode is "200" and null otherwise.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.ProblemBackSaveAllBean;

import org.json.JSONObject;

@HttpInlet("problemFeedbacks/app/v1/save")
public class PostProblemBackSave extends BaseAsyPost<ProblemBackSaveAllBean> {

    public String content;

    public PostProblemBackSave(AsyCallBack<ProblemBackSaveAllBean> callBack) {
        super(callBack);
    }

    @Override
    protected ProblemBackSaveAllBean parser(JSONObject jsonObject) throws Exception {
        // optString yields empty text rather than null when message is missing, so TOAST is never
        // set to null here.
        TOAST = jsonObject.optString("message");
        if (jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(),ProblemBackSaveAllBean.class);
        }
        return null;
    }
}
