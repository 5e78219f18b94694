/*
 * Takes no inputs of its own; a reply with statusCode "200" becomes a GetDeptUserTree via Gson,
 * and anything else gives null.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptUserTree;

import org.json.JSONObject;

@HttpInlet("deptNews/app/v1/getDeptUserTree")
public class PostGetZhengGaiUserTree extends BaseAsyPost<GetDeptUserTree> {

    public PostGetZhengGaiUserTree(AsyCallBack<GetDeptUserTree> callBack) {
        super(callBack);
    }

    @Override
    protected GetDeptUserTree parser(JSONObject jsonObject) throws Exception {
        // A numeric 200 also passes, since optString turns the stored value into text before the
        // comparison.
        if (jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(),GetDeptUserTree.class);
        }
        return null;
    }
}
