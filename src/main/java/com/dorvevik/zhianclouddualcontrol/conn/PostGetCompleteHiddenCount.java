/*
 * Fetches the count of unfinished hidden dangers from
 * hiddenDangers/app/v1/getNotCompleteHiddenCount and decodes it into a CompleteHiddenCount.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.CompleteHiddenCount;

import org.json.JSONObject;

//未完成隐患的数量
@HttpInlet("hiddenDangers/app/v1/getNotCompleteHiddenCount")
public class PostGetCompleteHiddenCount extends BaseAsyPost<CompleteHiddenCount> {
    public PostGetCompleteHiddenCount(AsyCallBack<CompleteHiddenCount> back) {
        super(back);
    }

    @Override
    protected CompleteHiddenCount parser(JSONObject jsonObject) throws Exception {
        // Gson reads the count from the whole reply, not from one nested field; a status other
        // than "200" gives null.
        if(jsonObject.optString("statusCode").equals("200")){
            return new Gson().fromJson(jsonObject.toString(),CompleteHiddenCount.class);
        }else {
            return null;
        }
    }
}
