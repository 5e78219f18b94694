/*
 * Shows the about screen. Two rows open WebViewActivity with a title extra, the contact row dials
 * the number shown in its own text, and the version row asks for microphone, camera and all-files
 * storage access before asking the server for the latest edition. The reply callback compares that
 * edition with the installed version. When the server's is newer, it passes the download URL,
 * notes and force flag to updateConfig, which builds the dialog and download settings for
 * UpdateAppUtils. Storage access is also requested once when the screen opens.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilApp;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetLastEdition;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetLastEdition;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.List;

import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    //功能介绍
    @BoundView(isClick = true, value = R.id.ll_intro)
    private LinearLayout ll_intro;
    //公司简介
    @BoundView(isClick = true, value = R.id.ll_company_info)
    private LinearLayout ll_company_info;
    //检查更新
    @BoundView(isClick = true, value = R.id.ll_version)
    private LinearLayout ll_version;
    @BoundView(R.id.tv_version)
    private TextView tv_version;
    @BoundView(R.id.tv_version_result)
    private TextView tv_version_result;
    @BoundView(isClick = true, value = R.id.tv_contact)
    private TextView tv_contact;

    private String url = "";
    private GetLastEdition.DataBean dataBean;
    /**
     * Shared request object whose callback runs after each execute() from the version row. Only a
     * statusCode of "200" is acted on, and dataBean keeps the last such reply.
     */
    private PostGetLastEdition postGetLastEdition = new PostGetLastEdition(new AsyCallBack<GetLastEdition>() {
        @Override
        public void onSuccess(String toast, int type, GetLastEdition getLastEdition) throws Exception {
            if (getLastEdition.statusCode.equals("200")) {
                dataBean = getLastEdition.data;
                // An edition with a dot is treated as a version name and compared as text. One
                // without a dot is parsed as an integer and compared with the installed version
                // code: edition "12" with versionCode 10 gives 10 < 12 and opens the update
                // dialog. parseInt throws for a dotless value that is not a plain integer.
                if (dataBean.edition.contains(".")) {
                    //String 类型
                    if (UtilApp.versionName().equals(dataBean.edition)) {

                    } else {

                    }
                } else {
                    //int类型
                    if (UtilApp.versionCode() < Integer.parseInt(dataBean.edition)) {
                        //需要更新的
                        updateConfig(dataBean.appUrl, "版本更新", dataBean.editionInfo, ("1".equals("" + dataBean.status)));
                    } else {
                        // Reached when the server edition is equal to or lower than the installed
                        // version code.
                        Utils.myToast(context, "已是最新版本");
                    }
                }

            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        setTitleName("关于我们");
        setBack();

        applymyPermission();
        // Only the version name is shown here, while the update check compares the version code.
        tv_version.setText("版本V" + UtilApp.versionName());
    }

    /**
     * A grant needs no action here. Only a permanent denial sends the user to the app's system
     * permission settings page.
     */
    private void applymyPermission() {
        XXPermissions.with(activity)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(activity, permissions);
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_intro:
                startActivity(new Intent(context, WebViewActivity.class).putExtra("title", "功能介绍"));
                break;
            case R.id.ll_company_info:
                startActivity(new Intent(context, WebViewActivity.class).putExtra("title", "公司简介"));
                break;
            case R.id.ll_version:
                XXPermissions.with(activity)
                        .permission(Permission.RECORD_AUDIO)
                        .permission(Permission.CAMERA)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> list, boolean b) {
                                // The second argument is true only when every requested permission
                                // was granted, so a partial grant does not start the update check.
                                if (b) {
                                    postGetLastEdition.execute();
                                }
                            }

                            @Override
                            public void onDenied(List<String> list, boolean b) {
                                // Here the flag means a permission was denied permanently; only
                                // then does the user leave for settings, otherwise the tap just
                                // ends.
                                if (b) {
                                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(activity, list);
                                }
                            }
                        });

                break;
            case R.id.tv_contact:
                // The number is the row's visible text, trimmed, so blank text shows a message
                // instead of dialing.
                String s = tv_contact.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    callPhone(s);
                } else {
                    Toast.makeText(context, "暂无联系方式", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * isforce comes from "1".equals("" + status), which works whether status is a number or text:
     * status 1 forces the update, any other value allows skipping it. Only a skippable update gets
     * the cancel button with grey text. The version parameter receives the edition notes and is
     * used as the dialog body. Wi-Fi and MD5 checks, a notification with the app logo and a
     * downloading toast are switched on.
     */
    private void updateConfig(String url, String title, String version, boolean isforce) {
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setForce(isforce);
        updateConfig.setCheckWifi(true);
        updateConfig.setNeedCheckMd5(true);
        updateConfig.setShowNotification(true);
        updateConfig.setShowDownloadingToast(true);
        updateConfig.setDownloadBy(257);   //下载方式
        updateConfig.setNotifyImgRes(R.mipmap.logo);    //通知栏图标
        UiConfig uiConfig = new UiConfig();    //显示样式
        uiConfig.setUiType("PLENTIFUL");
        uiConfig.setDownloadFailText("下载出错，点击重试");
        if (!isforce) {
            uiConfig.setCancelBtnText("下次再说");
            uiConfig.setCancelBtnTextColor(R.color.color999);
        }
        UpdateAppUtils
                .getInstance()
                .apkUrl(url)
                .updateTitle(title)
                .updateContent(version)
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    // The download callbacks are empty, so this screen does not react to download
                    // events.
                    @Override
                    public void onDownload(int progress) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onStart() {

                    }
                }).update();
    }
}
