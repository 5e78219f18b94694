/*
 * Posts to the same deptNews/app/v1/getDeptUserTree path as PostGetDeptUserTree and parses the
 * reply the same way, into GetDeptUserTree, with null for any status other than "200".
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptUserTree;

import org.json.JSONObject;

@HttpInlet("deptNews/app/v1/getDeptUserTree")
public class PostGetDuBanUserTree extends BaseAsyPost<GetDeptUserTree> {

    /**
     * The class adds no fields of its own, so it carries nothing beyond what PostGetDeptUserTree
     * carries.
     */
    public PostGetDuBanUserTree(AsyCallBack<GetDeptUserTree> back) {
        super(back);
    }

    @Override
    protected GetDeptUserTree parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optString("statusCode").equals("200")) {
            return new Gson().fromJson(jsonObject.toString(), GetDeptUserTree.class);
        } else {
            return null;
        }
    }
}
