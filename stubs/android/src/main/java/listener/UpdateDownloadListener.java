// Replacement for UpdateAppUtils (packages update/model/listener, not served by any registry): only the members this project calls.
package listener;

/** Download progress of the new APK, on the main thread. */
public interface UpdateDownloadListener {
    void onStart();

    /** progress: 0-100. */
    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
