/*
 * Sends the username and password given at construction and maps a statusCode "200" reply onto a
 * LoginBean. The server message is kept in TOAST either way.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.LoginBean;

import org.json.JSONObject;

@HttpInlet("login")
public class PostLogin extends BaseAsyPost<LoginBean> {

    public String username;
    public String password;

    public PostLogin(String username, String password, AsyCallBack<LoginBean> callBack) {
        super(callBack);
        this.username = username;
        this.password = password;
    }

    @Override
    protected LoginBean parser(JSONObject jsonObject) {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(),LoginBean.class);
        }
        return null;
    }
}
