/*
 * Sends a list of files to the same annotated path as the single-file request and parses the reply
 * the same way. The message goes into TOAST; statusCode "200" gives an UpdateFileBean and any
 * other code gives null.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.UpdateFileBean;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

@HttpInlet("files/app/v1/appUpdateFile")
public class PostUpdateFiles extends BaseAsyPost<UpdateFileBean> {

    public List<File> fileList;

    public PostUpdateFiles(AsyCallBack<UpdateFileBean> callBack) {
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
