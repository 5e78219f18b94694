/*
 * Asks Conn.GET_LIST_DETAIL for inspection detail for one risk point, project and creation time. A
 * GetListDetailBean comes back when statusCode is "200", and null in every other case.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetListDetailBean;

import org.json.JSONObject;

@HttpInlet(Conn.GET_LIST_DETAIL)
public class GetListDetail extends BaseAsyGet<GetListDetailBean> {
    public String riskPointId;
    public String createTime;
    public String projectId;
    /**
     * A single string; how several ids are joined is left to the caller.
     */
    public String coordinationUserIds;

    public GetListDetail(AsyCallBack<GetListDetailBean> CallBack) {
        super(CallBack);
    }

    @Override
    protected GetListDetailBean parser(JSONObject jo) throws Exception {
        GetListDetailBean getListDetailBean = null;
        if (jo.optString("statusCode").equals("200")) {
            Gson gson = new Gson();
            // Maps the entire response object onto GetListDetailBean.
            getListDetailBean = gson.fromJson(jo.toString(), GetListDetailBean.class);
        }
        return getListDetailBean;
    }
}
