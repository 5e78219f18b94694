/*
 * Posts to the vacations/app/v2/update path given by HttpInlet and parses the reply. The reply's
 * message always goes into TOAST; a Gson-built VacationUpdateBean is returned only for statusCode
 * "200", otherwise null.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.VacationUpdateBean;

import org.json.JSONObject;

@HttpInlet("vacations/app/v2/update")
public class PostVacationUpdate extends BaseAsyPost<VacationUpdateBean> {

    public PostVacationUpdate(AsyCallBack<VacationUpdateBean> callBack) {
        super(callBack);
    }

    /**
     * Id of the vacation to update; CancelHolidayDialog sets it just before calling execute.
     */
    public int id;

    @Override
    protected VacationUpdateBean parser(JSONObject o) throws Exception {
        TOAST = o.optString("message");
        if (o.optString("statusCode").equals("200")) {
            VacationUpdateBean bean = new Gson().fromJson(o.toString(), VacationUpdateBean.class);
            return bean;
        } else {
            return null;
        }
    }
}
