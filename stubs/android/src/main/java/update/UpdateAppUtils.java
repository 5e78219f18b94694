// Replacement for UpdateAppUtils (packages update/model/listener, not served by any registry): only the members this project calls.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Update dialog (title, content, 立即更新 / cancel) over the current activity; the APK is downloaded with OkHttp into
 * the app's files dir, progress goes to the listener (and notification / toast when asked), then the installer opens
 * through a FileProvider with authority "&lt;package&gt;.fileProvider".
 */
public class UpdateAppUtils {
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private static Context appContext;
    private static Activity current;
    private String apkUrl = "";
    private String title = "版本更新";
    private String content = "";
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();
    private UpdateDownloadListener listener;

    /** Remembers the application and follows the resumed activity, which hosts the dialog. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) { current = activity; }
            public void onActivityPaused(Activity activity) { if (current == activity) current = null; }
            public void onActivityCreated(Activity activity, Bundle state) { }
            public void onActivityStarted(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the update dialog on the current activity. */
    public void update() {
        final boolean force = updateConfig.isForce();
        // The dialog is a plain AlertDialog built on the activity that was last resumed, so
        // update() needs an activity in the foreground. The library itself opens its own dialog
        // activity and draws the uiType styles.
        AlertDialog.Builder builder = new AlertDialog.Builder(current).setTitle(title).setMessage(content)
                .setCancelable(!force).setPositiveButton("立即更新", null);
        if (!force) builder.setNegativeButton(uiConfig.getCancelBtnText(), null);
        final AlertDialog dialog = builder.show();
        if (!force && uiConfig.getCancelBtnTextColor() != null)
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(current, uiConfig.getCancelBtnTextColor()));
        final Button updateButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        updateButton.setOnClickListener(v -> {
            if (updateConfig.getDownloadBy() == UpdateConfig.DOWNLOAD_BY_BROWSER) {
                current.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
                return;
            }
            if (updateConfig.isCheckWifi() && !onWifi()) {
                new AlertDialog.Builder(current).setMessage("当前不是WiFi网络，是否继续下载？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("继续下载", (d, w) -> download(dialog, updateButton)).show();
            } else {
                download(dialog, updateButton);
            }
        });
    }

    private boolean onWifi() {
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    private void download(final AlertDialog dialog, final Button updateButton) {
        final Handler main = new Handler(Looper.getMainLooper());
        final File apk = new File(appContext.getFilesDir(), "update.apk");
        final UpdateDownloadListener listener = this.listener;
        final boolean force = updateConfig.isForce();
        final NotificationCompat.Builder notification = notification();
        updateButton.setEnabled(false);
        updateButton.setText("下载中...");
        if (updateConfig.isShowDownloadingToast()) Toast.makeText(appContext, "更新下载中...", Toast.LENGTH_SHORT).show();
        if (listener != null) listener.onStart();
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute()) {
                if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                long total = response.body().contentLength();
                long done = 0;
                int shown = -1;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != shown) {
                            shown = progress;
                            main.post(() -> {
                                updateButton.setText("下载中 " + progress + "%");
                                if (notification != null) showNotification(notification.setProgress(100, progress, false));
                                if (listener != null) listener.onDownload(progress);
                            });
                        }
                    }
                }
                main.post(() -> {
                    updateButton.setEnabled(true);
                    updateButton.setText("立即安装");
                    if (notification != null) showNotification(notification.setProgress(0, 0, false).setContentText("下载完成"));
                    if (listener != null) listener.onFinish();
                    if (!force) dialog.dismiss();
                    updateButton.setOnClickListener(v -> install(apk));
                    install(apk);
                });
            } catch (final Exception e) {
                main.post(() -> {
                    updateButton.setEnabled(true);
                    updateButton.setText(uiConfig.getDownloadFailText());
                    if (notification != null) showNotification(notification.setProgress(0, 0, false).setContentText(uiConfig.getDownloadFailText()));
                    if (listener != null) listener.onError(e);
                });
            }
        }).start();
    }

    private NotificationCompat.Builder notification() {
        if (!updateConfig.isShowNotification()) return null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("update", "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(appContext, "update").setSmallIcon(updateConfig.getNotifyImgRes())
                .setContentTitle(title).setOnlyAlertOnce(true);
    }

    private void showNotification(NotificationCompat.Builder builder) {
        ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1027, builder.build());
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileProvider", apk);
        appContext.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
