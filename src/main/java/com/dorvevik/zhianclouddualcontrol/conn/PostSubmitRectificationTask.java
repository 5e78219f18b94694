/*
 * Submits a business id, the measures taken, picture and audio URLs and the next user, all as
 * strings. The server message is stored in TOAST. A statusCode "200" reply is parsed into a
 * SubmitRectificationTaskBean; otherwise null is returned.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.SubmitRectificationTaskBean;

import org.json.JSONObject;

@HttpInlet("hiddenDangers/app/v1/submitRectificationTask")
public class PostSubmitRectificationTask extends BaseAsyPost<SubmitRectificationTaskBean>{

    public String businessId;
    public String takeRectificationMeasures;
    /**
     * The picture and audio are referenced here by URL strings, not attached as File objects.
     */
    public String rectificationPicUrl;
    public String rectificationAudioUrl;
    public String nextUserId;

    public PostSubmitRectificationTask(AsyCallBack<SubmitRectificationTaskBean> callBack) {
        super(callBack);
    }

    @Override
    protected SubmitRectificationTaskBean parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(),SubmitRectificationTaskBean.class);
        }
        return null;
    }
}
