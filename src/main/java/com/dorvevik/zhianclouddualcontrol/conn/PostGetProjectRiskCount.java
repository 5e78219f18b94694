/*
 * Fetches risk point counts for the enterprise list screen from
 * statistics/app/v1/getProjectRiskCount, with a caller-set status, and parses them into
 * ProjectRiskCountBean.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.ProjectRiskCountBean;

import org.json.JSONObject;

//获取企业清单界面顶部风险点个数
@HttpInlet("statistics/app/v1/getProjectRiskCount")
public class PostGetProjectRiskCount extends BaseAsyPost<ProjectRiskCountBean> {
    /**
     * Public and null until assigned, as the constructor only takes the callback.
     */
    public String status;

    public PostGetProjectRiskCount(AsyCallBack<ProjectRiskCountBean> back) {
        super(back);
    }

    @Override
    protected ProjectRiskCountBean parser(JSONObject jsonObject) throws Exception {
        // Only "200" is decoded; other codes give null.
        if (jsonObject.optString("statusCode").equals("200")) {
            return new Gson().fromJson(jsonObject.toString(), ProjectRiskCountBean.class);
        } else {
            return null;
        }
    }
}
