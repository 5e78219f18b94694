/*
 * Fetches the logged-in user's details from users/app/v1/getAppLoginUser and converts the reply
 * into a GetLoginUserBean, handing the callback straight to BaseAsyPost.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetLoginUserBean;

import org.json.JSONObject;

//获取登陆用户的信息
@HttpInlet("users/app/v1/getAppLoginUser")
public class PostGetAppLoginUser extends BaseAsyPost<GetLoginUserBean> {
    public PostGetAppLoginUser(AsyCallBack<GetLoginUserBean> back) {
        super(back);
    }

    @Override
    protected GetLoginUserBean parser(JSONObject jsonObject) throws Exception {
        // Only a statusCode of "200" is parsed; any other code, or a missing key, makes the result
        // null.
        if(jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            GetLoginUserBean bean = gson.fromJson(jsonObject.toString(), GetLoginUserBean.class);
            return bean;
        }else {
            return null;
        }
    }
}
