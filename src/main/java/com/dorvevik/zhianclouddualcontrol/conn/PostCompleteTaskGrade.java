/*
 * Reports a finished planned task detail to Conn.POST_COMPLETE_TASK_GRADE, along with the users
 * and ids involved. It keeps the server message in TOAST and returns a CompleteTaskGradeBean only
 * when statusCode is "200".
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.CompleteTaskGradeBean;

import org.json.JSONObject;

@HttpInlet(Conn.POST_COMPLETE_TASK_GRADE)
public class PostCompleteTaskGrade extends BaseAsyPost<CompleteTaskGradeBean> {
    /**
     * Each of these fields is one string; joining several users or ids is up to the caller.
     */
    public String userIds;
    public String planTaskDetailId;
    public String userNicknames;
    public String ids;

    public PostCompleteTaskGrade(AsyCallBack<CompleteTaskGradeBean> CallBack) {
        super(CallBack);
    }

    @Override
    protected CompleteTaskGradeBean parser(JSONObject jo) throws Exception {
        CompleteTaskGradeBean completeTaskGradeBean = null;
        // Set before the check, so callers can show the message even when the result is null.
        TOAST = jo.optString("message");
        if (jo.optString("statusCode").equals("200")) {
            Gson gson = new Gson();
            completeTaskGradeBean = gson.fromJson(jo.toString(), CompleteTaskGradeBean.class);
        }
        return completeTaskGradeBean;
    }
}
