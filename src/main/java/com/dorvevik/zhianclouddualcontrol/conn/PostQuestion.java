/*
 * Requests a list with no request fields and maps a "200" statusCode reply onto a QuestionBean,
 * returning null for other codes.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.QuestionBean;

import org.json.JSONObject;

@HttpInlet("appQuestions/app/v1/getList")
public class PostQuestion extends BaseAsyPost<QuestionBean> {


    public PostQuestion(AsyCallBack<QuestionBean> callBack) {
        super(callBack);
    }

    @Override
    protected QuestionBean parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(),QuestionBean.class);
        }
        // No message is copied to TOAST here, so a failure shows up only as null.
        return null;
    }
}
