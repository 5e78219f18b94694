/*
 * Carries paging, date range, project name, type and today filters. A reply with statusCode "200"
 * becomes a GetStandingBookBean; other replies give null.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.GetStandingBookBean;

import org.json.JSONObject;

@HttpInlet("hiddenDangers/app/v1/getStandingBook")
public class PostGetStandingBook extends BaseAsyPost<GetStandingBookBean> {

    public String endTime;
    public String projectName;
    /**
     * pageNum is an int, so if it is never assigned it stays 0.
     */
    public int pageNum;
    public String startTime;
    public String type;
    public String today;

    public PostGetStandingBook(AsyCallBack<GetStandingBookBean> callBack) {
        super(callBack);
    }

    @Override
    protected GetStandingBookBean parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optString("statusCode").equals("200")){
            Gson gson = new Gson();
            // Gson fills bean fields from matching top-level keys of the whole reply and leaves
            // absent ones at their defaults.
            return gson.fromJson(jsonObject.toString(),GetStandingBookBean.class);
        }
        return null;
    }
}
