/*
 * Sends profile fields as strings, stores the reply message in TOAST, and parses the whole reply
 * into an UpdateUserBean.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.UpdateUserBean;

import org.json.JSONObject;

@HttpInlet("users/app/v1/updateAppUser")
public class PostUpdateAppUser extends BaseAsyPost<UpdateUserBean> {

    public String nickname;
    public String birthday;
    public String sex;
    public String email;
    public String phone;

    public PostUpdateAppUser(AsyCallBack<UpdateUserBean> callBack) {
        super(callBack);
    }

    @Override
    protected UpdateUserBean parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        // There is no statusCode check, so even a failing reply is turned into an UpdateUserBean
        // and does not produce null here.
        Gson gson = new Gson();
        return gson.fromJson(jsonObject.toString(),UpdateUserBean.class);
    }
}
