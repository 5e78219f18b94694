/*
 * Posts to the vacations/save path named by the HttpInlet annotation and turns the JSON reply into
 * a VacationsSaveBean. The parser always copies the reply's message into TOAST. It deserializes
 * the whole reply with Gson only when statusCode reads "200", and returns null otherwise.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.VacationsSaveBean;

import org.json.JSONObject;

@HttpInlet("vacations/save")
public class PostVacationSave extends BaseAsyPost<VacationsSaveBean> {

    public PostVacationSave(AsyCallBack<VacationsSaveBean> callBack) {
        super(callBack);
    }
    /**
     * Values the caller sets on this request object; the parser never reads them.
     */
    public String  startTime;
    public String  day;

    @Override
    protected VacationsSaveBean parser(JSONObject o) throws Exception {
        TOAST = o.optString("message");
        // optString yields an empty string when statusCode is absent, so such replies also return
        // null.
        if (o.optString("statusCode").equals("200")) {
            VacationsSaveBean VacationSaveBeanList = new Gson().fromJson(o.toString(), VacationsSaveBean.class);
            return VacationSaveBeanList;
        } else {
            return null;
        }
    }

}
