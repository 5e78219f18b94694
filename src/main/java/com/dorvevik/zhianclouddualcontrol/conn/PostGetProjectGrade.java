/*
 * Gets the grade score for one risk point within one project from
 * riskGrades/app/v1/getProjectGrade and parses it into ProjectGradeBean.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.ProjectGradeBean;

import org.json.JSONObject;

//获取某个等级的评分
@HttpInlet("riskGrades/app/v1/getProjectGrade")
public class PostGetProjectGrade extends BaseAsyPost<ProjectGradeBean> {
    /**
     * Both ids are strings, left null until the caller sets them.
     */
    public String riskPointId;//风险点id
    public String projectId;//项目id

    public PostGetProjectGrade(AsyCallBack<ProjectGradeBean> back) {
        super(back);
    }

    @Override
    protected ProjectGradeBean parser(JSONObject jsonObject) throws Exception {
        // A status other than "200" returns null.
        if (jsonObject.optString("statusCode").equals("200")) {
            return new Gson().fromJson(jsonObject.toString(), ProjectGradeBean.class);
        } else {
            return null;
        }
    }
}
