/*
 * Reports a finished hidden danger task to Conn.POST_COMPLETE_TASK_HIDDEN. It keeps the server
 * message in TOAST and returns a CompleteTaskHiddenBean only when statusCode is "200".
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.CompleteTaskHiddenBean;

import org.json.JSONObject;

@HttpInlet(Conn.POST_COMPLETE_TASK_HIDDEN)
public class PostCompleteTaskHidden extends BaseAsyPost<CompleteTaskHiddenBean> {
    /**
     * A single id here, while PostCompleteTaskGrade sends an ids string; the two request classes
     * are not interchangeable.
     */
    public String id;
    public String planTaskDetailId;
    public String userIds;
    public String userNicknames;

    public PostCompleteTaskHidden(AsyCallBack<CompleteTaskHiddenBean> CallBack) {
        super(CallBack);
    }

    @Override
    protected CompleteTaskHiddenBean parser(JSONObject jo) throws Exception {
        CompleteTaskHiddenBean completeTaskHiddenBean = null;
        // Always overwritten, with "" when the message is missing, before the status is tested.
        TOAST = jo.optString("message");
        if (jo.optString("statusCode").equals("200")) {
            Gson gson = new Gson();
            completeTaskHiddenBean = gson.fromJson(jo.toString(), CompleteTaskHiddenBean.class);
        }
        return completeTaskHiddenBean;
    }
}
