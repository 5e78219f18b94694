/*
 * Fetches a page of laws from Conn.GET_LAWS, filtered by typeId and lawName. A GetLawsBean comes
 * back only on statusCode "200", and null otherwise.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetLawsBean;

import org.json.JSONObject;

@HttpInlet(Conn.GET_LAWS)
public class GetLaws extends BaseAsyGet<GetLawsBean> {
    /**
     * Left null unless set, and lawName is the same.
     */
    public String typeId;
    /**
     * Starts at 0, the int default, unless the caller sets it.
     */
    public int pageNum;
    public String lawName;

    public GetLaws(AsyCallBack<GetLawsBean> CallBack) {
        super(CallBack);
    }

    @Override
    protected GetLawsBean parser(JSONObject jo) throws Exception {
        GetLawsBean getLawsBean = null;
        if (jo.optString("statusCode").equals("200")) {
            Gson gson = new Gson();
            // Gson reads the whole response, so GetLawsBean matches its top-level keys.
            getLawsBean = gson.fromJson(jo.toString(), GetLawsBean.class);
        }
        return getLawsBean;
    }
}
