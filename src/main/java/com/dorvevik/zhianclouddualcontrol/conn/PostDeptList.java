/*
 * Fetches the department list from Conn.POST_GET_DEPT_LIST. It sends only the inherited token and
 * returns a DeptListBean when statusCode is "200".
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.DeptListBean;

import org.json.JSONObject;

@HttpInlet(Conn.POST_GET_DEPT_LIST)
public class PostDeptList extends BaseAsyPost<DeptListBean> {
    /**
     * No request fields are declared, so only what BaseAsyPost provides goes out.
     */
    public PostDeptList(AsyCallBack<DeptListBean> CallBack) {
        super(CallBack);
    }

    @Override
    protected DeptListBean parser(JSONObject jo) throws Exception {
        DeptListBean deptListBean = null;
        if(jo.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            // The whole response object is mapped onto DeptListBean.
            deptListBean = gson.fromJson(jo.toString(),DeptListBean.class );
        }
       return deptListBean;
    }
}
