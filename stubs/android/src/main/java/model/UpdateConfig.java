// Replacement for UpdateAppUtils (packages update/model/listener, not served by any registry): only the members this project calls.
package model;

/** How the update is offered and downloaded. */
public class UpdateConfig {
    /** downloadBy: download inside the app. */
    public static final int DOWNLOAD_BY_APP = 257;
    /** downloadBy: open the APK address in the browser. */
    public static final int DOWNLOAD_BY_BROWSER = 258;

    boolean force;
    boolean checkWifi;
    boolean needCheckMd5;
    boolean showNotification = true;
    boolean showDownloadingToast = true;
    int downloadBy = DOWNLOAD_BY_APP;
    int notifyImgRes;

    /** A forced update has no cancel button and the dialog cannot be dismissed. */
    public void setForce(boolean force) {
        this.force = force;
    }

    /** Asks before downloading over a network that is not Wi-Fi. */
    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    /** Signature check of the downloaded APK in the real library; kept, not checked by this replacement (the installer checks the signature). */
    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public void setShowDownloadingToast(boolean showDownloadingToast) {
        this.showDownloadingToast = showDownloadingToast;
    }

    public void setDownloadBy(int downloadBy) {
        this.downloadBy = downloadBy;
    }

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isCheckWifi() {
        return checkWifi;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public boolean isShowDownloadingToast() {
        return showDownloadingToast;
    }

    public int getDownloadBy() {
        return downloadBy;
    }

    public int getNotifyImgRes() {
        return notifyImgRes;
    }
}
