/*
 * Posts a new self-reported hidden danger to Conn.POST_DANGERS_SAVE. The request carries project
 * and grade ids, text details, media addresses, accompanying users and the approver who receives
 * it next. The server message is kept in TOAST, and a HiddenDangerSaveBean comes back only when
 * statusCode is "200".
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.HiddenDangerSaveBean;

import org.json.JSONObject;

@HttpInlet(Conn.POST_DANGERS_SAVE)
public class PostDangerSave extends BaseAsyPost<HiddenDangerSaveBean> {
    public String projectName;
    /**
     * Ids and names of accompanying users go in separate strings, so a caller that changes one
     * must change the other to match.
     */
    public String accompanyUserIds;
    public String accompanyUserName;
    /**
     * Sent next to projectName; both are strings that the caller fills in.
     */
    public String projectId;
    //    危险级别ID
    public String riskGradeId;
    //    隐患图片
    public String createPicUrl;
    //  隐患来源
    public String dangerComing;
    //    危险类型
    public String dangerType;
    //    隐患详情
    public String dangerInfo;
    //    位置
    public String dangerAddress;
    //    音频
    public String createAudioUrl;
    //    对于审批人
    public String nextUserId;


    public PostDangerSave(AsyCallBack<HiddenDangerSaveBean> CallBack) {
        super(CallBack);
    }

    @Override
    protected HiddenDangerSaveBean parser(JSONObject jo) throws Exception {
        HiddenDangerSaveBean hiddenDangerSaveBean = null;
        // Kept whatever the status, so a rejected save still shows the server message.
        TOAST = jo.optString("message");
        if (jo.optString("statusCode").equals("200")) {
            // Skips super.parser, so the 401 redirect in BaseAsyPost never runs for this save.
            Gson gson = new Gson();
            hiddenDangerSaveBean = gson.fromJson(jo.toString(), HiddenDangerSaveBean.class);
        }
        return hiddenDangerSaveBean;
    }
}
