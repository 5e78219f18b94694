/*
 * Marks one business item as read for the current user through Conn.POST_BUSINESS_READS_SAVE. A
 * BusinessReadSaveBean comes back only on statusCode "200".
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.bean.BusinessReadSaveBean;

import org.json.JSONObject;

@HttpInlet(Conn.POST_BUSINESS_READS_SAVE)
public class PostBusinessReadsSave extends BaseAsyPost<BusinessReadSaveBean> {
    /**
     * Read from preferences when the object is built, so it holds whoever was logged in then, just
     * like the inherited token.
     */
    public String userId =  BaseApplication.basePreferences.readUserID();;
    public String businessId;
    /**
     * Defaults to "1", so callers normally set only businessId.
     */
    public String isRead = "1";

    public PostBusinessReadsSave(AsyCallBack<BusinessReadSaveBean> CallBack) {
        super(CallBack);
    }

    @Override
    protected BusinessReadSaveBean parser(JSONObject jo) throws Exception {
        BusinessReadSaveBean businessReadSaveBean = null;
        if (jo.optString("statusCode").equals("200")) {
            Gson gson = new Gson();
            businessReadSaveBean = gson.fromJson(jo.toString(), BusinessReadSaveBean.class);
        }
        return businessReadSaveBean;
    }
}
