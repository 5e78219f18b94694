/*
 * Fetches a page of vacation records from Conn.GET_APP_LIST through the GET base class. The whole
 * response is parsed into a GetAppListBean only when statusCode is "200".
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetAppListBean;

import org.json.JSONObject;

@HttpInlet(Conn.GET_APP_LIST)
public class GetAppList extends BaseAsyGet<GetAppListBean> {
    /**
     * The only request value added here, next to the inherited token.
     */
    public int page;

    /**
     * Takes a raw AsyCallBack, so the compiler does not check that the callback expects
     * GetAppListBean.
     */
    public GetAppList(AsyCallBack CallBack) {
        super(CallBack);
    }

    @Override
    protected GetAppListBean parser(JSONObject jo) throws Exception {
        // Stays null unless the status matches, so callbacks must handle a null result.
        GetAppListBean getAppListBean = null;
        if (jo.optString("statusCode").equals("200")) {
            Gson gson = new Gson();
            // Gson maps the whole response object, so the bean's fields must mirror the top-level
            // JSON keys.
            getAppListBean = gson.fromJson(jo.toString(), GetAppListBean.class);
        }
        return getAppListBean;
    }
}
