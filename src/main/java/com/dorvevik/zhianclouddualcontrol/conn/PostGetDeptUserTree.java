/*
 * Loads a department user tree from deptNews/app/v1/getDeptUserTree and parses it into
 * GetDeptUserTree; the class has no request fields.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptUserTree;

import org.json.JSONObject;

//获取安全交底没有勾选之前的人员
@HttpInlet("deptNews/app/v1/getDeptUserTree")
public class PostGetDeptUserTree extends BaseAsyPost<GetDeptUserTree> {

    public PostGetDeptUserTree(AsyCallBack<GetDeptUserTree> back) {
        super(back);
    }

    @Override
    protected GetDeptUserTree parser(JSONObject jsonObject) throws Exception {
        // A reply whose statusCode isn't "200" produces null rather than a partly filled tree.
        if (jsonObject.optString("statusCode").equals("200")) {
            return new Gson().fromJson(jsonObject.toString(), GetDeptUserTree.class);
        } else {
            return null;
        }
    }
}
