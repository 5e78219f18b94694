/*
 * Saves string fields for risk grade ids, user ids, nicknames, status and project, and copies the
 * reply's message into TOAST. It returns a LeaderInspectsSaveBean on statusCode "200" and null
 * otherwise.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.LeaderInspectsSaveBean;

import org.json.JSONObject;

@HttpInlet("leaderInspects/app/v1/save")
public class PostLeaderInspectsSave extends BaseAsyPost<LeaderInspectsSaveBean> {

    public String riskGradeIds;
    public String userIds;
    public String status;
    public String nicknames;
    public String projectId;

    public PostLeaderInspectsSave(AsyCallBack<LeaderInspectsSaveBean> callBack) {
        super(callBack);
    }

    @Override
    protected LeaderInspectsSaveBean parser(JSONObject jsonObject) throws Exception {
        // TOAST is set before the status check, so the message is kept for failed replies as well
        // as successful ones.
        TOAST = jsonObject.optString("message");
        if (jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(),LeaderInspectsSaveBean.class);
        }
        return null;
    }
}
