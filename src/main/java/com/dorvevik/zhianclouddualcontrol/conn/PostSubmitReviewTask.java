/*
 * Submits a result, an option and picture and audio URLs for a business id, and stores the reply
 * message in TOAST. It returns a SubmitReviewTaskBean on statusCode "200" and null otherwise.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.SubmitReviewTaskBean;

import org.json.JSONObject;

@HttpInlet("hiddenDangers/app/v1/submitReviewTask")
public class PostSubmitReviewTask extends BaseAsyPost<SubmitReviewTaskBean> {

    public String businessId;
    /**
     * result and option are plain strings; this class does not check them against any allowed
     * values.
     */
    public String result;
    public String option;
    public String reviewPicUrl;
    public String reviewAudioUrl;

    public PostSubmitReviewTask(AsyCallBack<SubmitReviewTaskBean> callBack) {
        super(callBack);
    }

    @Override
    protected SubmitReviewTaskBean parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(),SubmitReviewTaskBean.class);
        }
        return null;
    }
}
