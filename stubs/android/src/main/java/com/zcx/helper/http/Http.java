// Replacement for com.zcx.helper (not served by any registry): only the members this project calls.
package com.zcx.helper.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.zcx.helper.app.AppApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Shared request settings and the one loading dialog. */
public class Http {
    private static final Http HTTP = new Http();

    private OkHttpClient client = new OkHttpClient();
    private OnStartEndCreateDialog onStartEndCreateDialog;
    private Dialog dialog;

    public static Http getInstance() {
        return HTTP;
    }

    /** Connect, read and write timeouts of every request, in seconds. */
    public void allTimeout(int seconds) {
        client = client.newBuilder().connectTimeout(seconds, TimeUnit.SECONDS)
                .readTimeout(seconds, TimeUnit.SECONDS).writeTimeout(seconds, TimeUnit.SECONDS).build();
    }

    OkHttpClient client() {
        return client;
    }

    public void setOnStartEndCreateDialog(OnStartEndCreateDialog onStartEndCreateDialog) {
        this.onStartEndCreateDialog = onStartEndCreateDialog;
    }

    /** Shows the loading dialog on the top activity; does nothing when it is already up or no activity is there. */
    public void show() {
        AppApplication app = AppApplication.INSTANCE;
        Activity activity = app == null ? null : app.getTopActivity();
        if (dialog != null || onStartEndCreateDialog == null || activity == null || activity.isDestroyed()) {
            return;
        }
        try {
            dialog = onStartEndCreateDialog.create(activity);
            onStartEndCreateDialog.show(dialog);
        } catch (RuntimeException e) {
            // The window may already be gone (a finishing screen)
            dialog = null;
        }
    }

    /** Closes the loading dialog if one is up; calling it again does nothing. */
    public void dismiss() {
        Dialog shown = dialog;
        dialog = null;
        if (shown == null || onStartEndCreateDialog == null) {
            return;
        }
        try {
            onStartEndCreateDialog.dismiss(shown);
        } catch (RuntimeException e) {
            // Its window was already removed with its activity
        }
    }

    public interface OnStartEndCreateDialog {
        Dialog create(Context context);

        void show(Dialog dialog);

        void dismiss(Dialog dialog);
    }
}
