/*
 * Gets the user's leave records from vacations/app/v2/getMyVacation and converts a "200" reply
 * into GetMyVacationBean, returning null otherwise.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetMyVacationBean;

import org.json.JSONObject;

@HttpInlet("vacations/app/v2/getMyVacation")
public class PostGetMyVacation extends BaseAsyPost<GetMyVacationBean> {

    /**
     * Takes a raw AsyCallBack, so the compiler doesn't check that the callback expects a
     * GetMyVacationBean.
     */
    public PostGetMyVacation(AsyCallBack back) {
        super(back);
    }

    @Override
    protected GetMyVacationBean parser(JSONObject jsonObject) throws Exception {
        if(jsonObject.optString("statusCode").equals("200")){
            return new Gson().fromJson(jsonObject.toString(),GetMyVacationBean.class);
        }else {
            return null;
        }

    }
}
