/*
 * Base class for the GET request classes below. It names Conn.WEB_SERVICE as the server and gives
 * every subclass a token field.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyGet;
import com.zcx.helper.http.note.HttpServer;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;

@HttpServer(Conn.WEB_SERVICE)
public class BaseAsyGet<T> extends AsyGet<T> {
	/**
	 * Set per instance right after the superclass constructor returns, so a token saved later is
	 * not seen by objects already built.
	 */
	public String token =  BaseApplication.basePreferences.readToken();
	public BaseAsyGet(AsyCallBack<T> CallBack) {
		super(CallBack);
	}
}
