/*
 * Sends a project id and a risk grade id, both as strings. A statusCode "200" reply becomes a
 * LeaderInspectsResultBean; any other reply returns null.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.LeaderInspectsResultBean;

import org.json.JSONObject;

@HttpInlet("leaderInspects/app/v1/getByProjectIdAndRiskGradeId")
public class PostLeaderInspectsResult extends BaseAsyPost<LeaderInspectsResultBean> {

    public String projectId;
    public String riskGradeId;

    public PostLeaderInspectsResult(AsyCallBack<LeaderInspectsResultBean> callBack) {
        super(callBack);
    }

    @Override
    protected LeaderInspectsResultBean parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            // Gson receives the whole reply, not a single inner member, so the bean's fields must
            // mirror the reply's top-level layout.
            return gson.fromJson(jsonObject.toString(),LeaderInspectsResultBean.class);
        }
        return null;
    }
}
