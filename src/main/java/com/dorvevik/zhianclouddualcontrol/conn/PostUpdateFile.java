/*
 * Sends a single File held in fileList and keeps the reply message in TOAST. It returns an
 * UpdateFileBean on statusCode "200" and null otherwise.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.UpdateFileBean;

import java.io.File;

import org.json.JSONObject;

@HttpInlet("files/app/v1/appUpdateFile")
public class PostUpdateFile extends BaseAsyPost<UpdateFileBean> {

    public File fileList;

    public PostUpdateFile(AsyCallBack<UpdateFileBean> callBack) {
        super(callBack);
    }

    @Override
    protected UpdateFileBean parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optString("statusCode").equals("200")){
            return new Gson().fromJson(jsonObject.toString(),UpdateFileBean.class);
        }
        return null;
    }

    @Override
    protected String fieldKey(String field, int index) {
        return field;
    }
}
