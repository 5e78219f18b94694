/*
 * Sends a username with the old and new password, stores the reply message in TOAST, and parses
 * the whole reply into an UpdatePasswordBean.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.UpdatePasswordBean;

import org.json.JSONObject;

@HttpInlet("users/app/v1/updatePassword")
public class PostUpdatePassword extends BaseAsyPost<UpdatePasswordBean> {

    public String username;
    public String oldPassword;
    public String newPassword;

    public PostUpdatePassword(AsyCallBack<UpdatePasswordBean> callBack) {
        super(callBack);
    }

    @Override
    protected UpdatePasswordBean parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        // No statusCode check is made, so a rejected reply still yields a bean instead of null.
        Gson gson = new Gson();
        return gson.fromJson(jsonObject.toString(),UpdatePasswordBean.class);
    }
}
