/*
 * Base class for the form POST request classes. It names Conn.WEB_SERVICE as the server and
 * carries the stored token. If a response has statusCode "401", it closes every activity and opens
 * LoginActivity before parsing as usual.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import android.content.Intent;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyPostForm;
import com.zcx.helper.http.note.HttpServer;
import com.dorvevik.zhianclouddualcontrol.activity.LoginActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;

import org.json.JSONObject;

@HttpServer(Conn.WEB_SERVICE)
public class BaseAsyPost<T> extends AsyPostForm<T> {
	public BaseAsyPost(AsyCallBack<T> CallBack) {
		super(CallBack);
	}
	/**
	 * Although it is written below the constructor, Java runs this initialiser right after
	 * super(CallBack), so it holds the token stored when the object was built.
	 */
	public String token =  BaseApplication.basePreferences.readToken();

	/**
	 * optString turns a missing statusCode into "", so only an explicit 401 (number or string)
	 * starts the redirect.
	 */
	@Override
	protected T parser(JSONObject jo) throws Exception {
		// 401: session expired, close everything and go back to login
		if (jo.optString("statusCode").equals("401")){
			BaseApplication baseApplication = (BaseApplication) BaseApplication.INSTANCE;
			baseApplication.finishAllActivity();
			Intent intent = new Intent(context,LoginActivity.class);
			context.startActivity(intent);
		}
		// The response is still parsed after a redirect. Subclasses that override parser without
		// calling super never reach the 401 check above.
		return super.parser(jo);
	}
}
