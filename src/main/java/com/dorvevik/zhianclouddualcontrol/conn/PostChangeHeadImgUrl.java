/*
 * Sends a new avatar address to Conn.POST_CHANGE_HEAD_IMG_URL. It returns a ChangeHeadImgUrlBean
 * when statusCode is "200", and null otherwise.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.dorvevik.zhianclouddualcontrol.bean.ChangeHeadImgUrlBean;

import org.json.JSONObject;

@HttpInlet(Conn.POST_CHANGE_HEAD_IMG_URL)
public class PostChangeHeadImgUrl extends BaseAsyPost<ChangeHeadImgUrlBean> {
    /**
     * The only field sent besides the inherited token; nothing here checks its form.
     */
    public String headImgUrl;

    public PostChangeHeadImgUrl(AsyCallBack<ChangeHeadImgUrlBean> CallBack) {
        super(CallBack);
    }

    @Override
    protected ChangeHeadImgUrlBean parser(JSONObject jo) throws Exception {
        ChangeHeadImgUrlBean changeHeadImgUrlBean = null;
        if (jo.optString("statusCode").equals("200")) {
            Gson gson = new Gson();
            // Gson reads the whole response into the bean.
            changeHeadImgUrlBean = gson.fromJson(jo.toString(), ChangeHeadImgUrlBean.class);
        }
        return changeHeadImgUrlBean;
    }
}
