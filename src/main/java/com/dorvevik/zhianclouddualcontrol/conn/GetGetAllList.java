/*
 * Fetches a page of leader inspection records from Conn.GET_GET_ALL_LIST, filtered by time range,
 * type and project name. A GetAllListBean comes back only when statusCode is "200".
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetAllListBean;

import org.json.JSONObject;

@HttpInlet(Conn.GET_GET_ALL_LIST)
public class GetGetAllList extends BaseAsyGet<GetAllListBean> {
    /**
     * Both times are plain strings, so their format is set by the caller and not checked here.
     */
    public String startTime;
    public int type;
    public String endTime;
    /**
     * An int, so it is 0 until the caller sets it.
     */
    public int pageNum;
    public String projectName;

    public GetGetAllList(AsyCallBack<GetAllListBean> CallBack) {
        super(CallBack);
    }

    @Override
    protected GetAllListBean parser(JSONObject jo) throws Exception {
        GetAllListBean getAllListBean = null;
        if (jo.optString("statusCode").equals("200")) {
            Gson gson = new Gson();
            // The full response object goes into the bean, not a nested data field.
            getAllListBean = gson.fromJson(jo.toString(), GetAllListBean.class);
        }
        return getAllListBean;
    }
}
