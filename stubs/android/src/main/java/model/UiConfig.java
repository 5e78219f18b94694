// Replacement for UpdateAppUtils (packages update/model/listener, not served by any registry): only the members this project calls.
package model;

/** Texts and colours of the update dialog. */
public class UiConfig {
    String uiType = "SIMPLE";
    String downloadFailText = "下载失败，点击重试";
    String cancelBtnText = "暂不更新";
    Integer cancelBtnTextColor;

    /** Dialog style of the real library ("SIMPLE", "PLENTIFUL"); this replacement draws one plain style. */
    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public String getDownloadFailText() {
        return downloadFailText;
    }

    public void setDownloadFailText(String downloadFailText) {
        this.downloadFailText = downloadFailText;
    }

    public String getCancelBtnText() {
        return cancelBtnText;
    }

    public void setCancelBtnText(String cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
    }

    public Integer getCancelBtnTextColor() {
        return cancelBtnTextColor;
    }

    public void setCancelBtnTextColor(Integer cancelBtnTextColor) {
        this.cancelBtnTextColor = cancelBtnTextColor;
    }
}
