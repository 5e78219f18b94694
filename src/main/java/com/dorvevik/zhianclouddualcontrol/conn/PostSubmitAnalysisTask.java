/*
 * Submits a business id together with danger type, level, measures, supervisor ids and names, next
 * user and end time, all as strings. The reply's message goes into TOAST. A "200" statusCode
 * yields a SubmitAnalysisTaskBean; anything else yields null.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.SubmitAnalysisTaskBean;

import org.json.JSONObject;

@HttpInlet("hiddenDangers/app/v1/submitAnalysisTask")
public class PostSubmitAnalysisTask extends BaseAsyPost<SubmitAnalysisTaskBean> {

    public String businessId;
    public String hiddenDangersType;
    public String rectificationMeasures;
    /**
     * Supervisor ids and names are sent as two separate strings; nothing in this class checks that
     * they line up.
     */
    public String superviseUserIds;
    public String superviseUserNames;
    public String nextUserId;
    public String hiddenDangersLevel;
    public String endTime;

    public PostSubmitAnalysisTask(AsyCallBack<SubmitAnalysisTaskBean> callBack) {
        super(callBack);
    }

    @Override
    protected SubmitAnalysisTaskBean parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(),SubmitAnalysisTaskBean.class);
        }
        return null;
    }
}
