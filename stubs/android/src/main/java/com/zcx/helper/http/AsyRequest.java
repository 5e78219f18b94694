// Replacement for com.zcx.helper (not served by any registry): only the members this project calls.
package com.zcx.helper.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zcx.helper.app.AppApplication;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;
import com.zcx.helper.http.note.HttpTimeout;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What AsyGet and AsyPostForm share. The public instance fields of the request class are its parameters,
 * so everything here is non-public. The call runs on a small pool; the callback runs on the main thread.
 */
abstract class AsyRequest<T> {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "zcx-http");
        thread.setDaemon(true);
        return thread;
    });
    private static Handler mainHandler;

    private final AsyCallBack<T> asyCallBack;

    protected String TOAST;
    /** The top activity when execute was called, else the application. */
    protected Context context;

    AsyRequest(AsyCallBack<T> callBack) {
        asyCallBack = callBack;
    }

    protected T parser(JSONObject jo) throws Exception {
        return null;
    }

    /** The multipart name of the index-th file of a File or List<File> field. */
    protected String fieldKey(String field, int index) {
        return field + index;
    }

    /** Builds the request from the address and the parameters: {name, String or File} pairs. */
    abstract Request asyBuild(String url, List<Object[]> params) throws Exception;

    public void execute() {
        execute(true, 0);
    }

    public void execute(boolean show) {
        execute(show, 0);
    }

    public void execute(int type, boolean show) {
        execute(show, type);
    }

    public void execute(boolean show, int type) {
        Context top = AppApplication.INSTANCE == null ? null : AppApplication.INSTANCE.getTopActivity();
        context = top != null ? top : AppApplication.INSTANCE;
        final String url = asyUrl();
        final List<Object[]> params = asyParams();
        final OkHttpClient client = asyClient();
        if (show) {
            Http.getInstance().show();
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        POOL.execute(() -> {
            String body = null;
            Exception error = null;
            try (Response response = client.newCall(asyBuild(url, params)).execute()) {
                body = response.body().string();
            } catch (Exception e) {
                error = e;
            }
            final String result = body;
            final Exception failure = error;
            mainHandler.post(() -> asyDeliver(result, failure, show, type));
        });
    }

    private void asyDeliver(String body, Exception error, boolean show, int type) {
        if (show) {
            Http.getInstance().dismiss();
        }
        T t = null;
        if (error == null) {
            try {
                t = parser(new JSONObject(body));
            } catch (Exception e) {
                error = e;
            }
        }
        try {
            if (t != null) {
                asyCallBack.onSuccess(TOAST, type, t);
            } else {
                asyCallBack.onFail(error != null ? error.getMessage() : TOAST, type);
            }
        } catch (Exception e) {
            Log.w("Http", "callback failed", e);
        }
        try {
            asyCallBack.onEnd(TOAST, type);
        } catch (Exception e) {
            Log.w("Http", "onEnd failed", e);
        }
    }

    private String asyUrl() {
        String server = System.getProperty("web.service");
        if (server == null || server.isEmpty()) {
            server = getClass().getAnnotation(HttpServer.class).value();
        }
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            HttpInlet inlet = c.getAnnotation(HttpInlet.class);
            if (inlet != null) {
                return server + inlet.value();
            }
        }
        return server;
    }

    private OkHttpClient asyClient() {
        HttpTimeout timeout = getClass().getAnnotation(HttpTimeout.class);
        OkHttpClient client = Http.getInstance().client();
        if (timeout == null) {
            return client;
        }
        return client.newBuilder().connectTimeout(timeout.connect(), TimeUnit.SECONDS)
                .readTimeout(timeout.read(), TimeUnit.SECONDS).writeTimeout(timeout.write(), TimeUnit.SECONDS).build();
    }

    /** The public instance fields as they are now; null values are left out, a List gives one entry per item. */
    private List<Object[]> asyParams() {
        List<Object[]> params = new ArrayList<>();
        for (Field field : getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object value;
            try {
                field.setAccessible(true);
                value = field.get(this);
            } catch (IllegalAccessException e) {
                continue;
            }
            if (value instanceof List) {
                List<?> list = (List<?>) value;
                for (int i = 0; i < list.size(); i++) {
                    params.add(new Object[]{fieldKey(field.getName(), i), list.get(i)});
                }
            } else if (value instanceof java.io.File) {
                params.add(new Object[]{fieldKey(field.getName(), 0), value});
            } else if (value != null) {
                params.add(new Object[]{field.getName(), String.valueOf(value)});
            }
        }
        return params;
    }
}
