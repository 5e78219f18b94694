/*
 * Sends a project id and turns a reply whose statusCode is "200" into a ProjectRiskPoints bean via
 * Gson; any other reply yields null.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.ProjectRiskPoints;

import org.json.JSONObject;

//查询项目风险点

@HttpInlet("riskPoints/app/v1/getListByProjectId")
public class PostGetProjectRiskPoints extends BaseAsyPost<ProjectRiskPoints>{
    public String projectId;

    public PostGetProjectRiskPoints(AsyCallBack<ProjectRiskPoints> callBack) {
        super(callBack);
    }

    @Override
    protected ProjectRiskPoints parser(JSONObject jsonObject) throws Exception {
        // optString returns empty text for a missing key, so a reply without statusCode fails this
        // check instead of throwing.
        if (jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(),ProjectRiskPoints.class);
        }
        return null;
    }
}
