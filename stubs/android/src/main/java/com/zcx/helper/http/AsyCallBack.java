// Replacement for com.zcx.helper (not served by any registry): only the members this project calls.
package com.zcx.helper.http;

/** Results of one request, on the main thread: onSuccess or onFail, then always onEnd. */
public class AsyCallBack<T> {
    public void onSuccess(String toast, int type, T t) throws Exception {
    }

    public void onFail(String toast, int type) throws Exception {
    }

    public void onEnd(String toast, int type) throws Exception {
    }
}
