/*
 * Lists the current user's tasks of one type, page by page, from
 * hiddenDangers/app/v1/getMyAppDTOByUserId and parses the reply into MyDtoBuIdBean.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.bean.MyDtoBuIdBean;

import org.json.JSONObject;

//根据任务的类型与用户id得到我的任务列表
@HttpInlet("hiddenDangers/app/v1/getMyAppDTOByUserId")
public class PostGetMyDtoById extends BaseAsyPost<MyDtoBuIdBean>{
    public String taskType;
    public int pageNum;
    /**
     * Read from BaseApplication's stored preferences once, at construction, so an id saved later
     * isn't seen by this instance.
     */
    public String userId = BaseApplication.basePreferences.readUserID();

    /**
     * Unlike most requests here, both query values come in through the constructor, so nothing
     * needs setting afterwards.
     */
    public PostGetMyDtoById(String taskType,int pageNum,AsyCallBack<MyDtoBuIdBean> back) {
        super(back);
        this.taskType = taskType;
        this.pageNum = pageNum;
    }

    @Override
    protected MyDtoBuIdBean parser(JSONObject jsonObject) throws Exception {
        if(jsonObject.optString("statusCode").equals("200")){
            MyDtoBuIdBean idBean = new Gson().fromJson(jsonObject.toString(), MyDtoBuIdBean.class);
            return idBean;
        }
        return null;
    }
}
