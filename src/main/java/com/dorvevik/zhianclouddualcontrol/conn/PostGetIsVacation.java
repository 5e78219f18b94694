/*
 * Checks whether the user is on safety leave via vacations/app/v2/getIsVacation and maps a "200"
 * reply into GetIsVacationBean.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetIsVacationBean;

import org.json.JSONObject;

//判断用户是否安全休假
@HttpInlet("vacations/app/v2/getIsVacation")
public class PostGetIsVacation extends BaseAsyPost<GetIsVacationBean>{
    public PostGetIsVacation(AsyCallBack<GetIsVacationBean> back) {
        super(back);
    }

    @Override
    protected GetIsVacationBean parser(JSONObject jsonObject) throws Exception {
        // Gson is given the whole reply object, so the bean can hold the status fields as well as
        // the data; other codes give null.
        if (jsonObject.optString("statusCode").equals("200")){
            return new Gson().fromJson(jsonObject.toString(),GetIsVacationBean.class);
        }else {
            return null;
        }
    }
}
