// Replacement for com.zcx.helper (not served by any registry): only the members this project calls.
package com.zcx.helper.http;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** A GET request: the public fields go in the query string. */
public class AsyGet<T> extends AsyRequest<T> {
    public AsyGet(AsyCallBack<T> callBack) {
        super(callBack);
    }

    @Override
    Request asyBuild(String url, List<Object[]> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Object[] param : params) {
            builder.addQueryParameter((String) param[0], String.valueOf(param[1]));
        }
        return new Request.Builder().url(builder.build()).build();
    }
}
