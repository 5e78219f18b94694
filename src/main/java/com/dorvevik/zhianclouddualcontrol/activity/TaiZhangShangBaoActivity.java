/*
 * Shows one already-reported hidden-danger record (title 已上报), taken from the "data" intent extra,
 * on a read-only screen. It has clickable views for the report photos in LookBigPicActivity, the
 * record's flow in LiuZhuanActivity by id, and an audio toggle for createAudioUrl. onCreate must
 * fill listBean and list_yhzp before clicks use them. mediaPlayer, isPlay and isPrepared are
 * shared by onClick, the listeners set in initMediaPlayer and onRequestPermissionsResult, and
 * onDestroy stops and releases the player.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zcx.helper.bound.BoundView;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetStandingBookBean;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaiZhangShangBaoActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.tv_xmmc)
    private TextView tv_xmmc;
    @BoundView(R.id.tv_yhbh)
    private TextView tv_yhbh;
    @BoundView(R.id.tv_sbsj)
    private TextView tv_sbsj;
    @BoundView(R.id.tv_sbr)
    private TextView tv_sbr;
    @BoundView(R.id.tv_fxr)
    private TextView tv_fxr;
    @BoundView(R.id.tv_xt_people)
    private TextView tv_xt_people;
    @BoundView(R.id.tv_jclx)
    private TextView tv_jclx;
    @BoundView(R.id.tv_fxdmc)
    private TextView tv_fxdmc;
    @BoundView(R.id.tv_fx_name)
    private TextView tv_fx_name;
    @BoundView(R.id.tv_yhms)
    private TextView tv_yhms;
    @BoundView(R.id.tv_yhwz)
    private TextView tv_yhwz;
    /**
     * isClick is set, and onClick opens the photo viewer for this id.
     */
    @BoundView(value = R.id.tv_yhzp, isClick = true)
    private TextView tv_yhzp;
    @BoundView(value = R.id.tv_look, isClick = true)
    private TextView tv_look;
    @BoundView(value = R.id.tv_yhyp, isClick = true)
    private TextView tv_yhyp;
    /**
     * URLs split from createPicUrl in onCreate; this stays empty when there is no URL, and the
     * view is then disabled.
     */
    private List<String> list_yhzp = new ArrayList<>();
    /**
     * Set once in onCreate; the intent must carry the "data" extra because the fields below are
     * read at once.
     */
    private GetStandingBookBean.DataBean.ListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taizhang_shangbao);
        setTitleName("已上报");
        setBack();
        listBean = (GetStandingBookBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
        tv_xmmc.setText(listBean.projectName);
        tv_yhbh.setText(listBean.dangerNumber);
        tv_sbsj.setText(listBean.createTime);
        tv_sbr.setText(listBean.createUserName);
        tv_fxr.setText(listBean.analysisUserName);
        tv_xt_people.setText(listBean.accompanyUserName);
        // The check type is mapped through Utils only when present; otherwise the layout's text
        // stays.
        if (!TextUtils.isEmpty(listBean.dangerComing)) {
            tv_jclx.setText(Utils.setType(listBean.dangerComing));
        }
        tv_fxdmc.setText(listBean.riskPointName);
        if (!TextUtils.isEmpty(listBean.status)) {
            tv_fx_name.setText(Utils.setMingCheng(listBean.status, true));
        }
        tv_yhms.setText(listBean.dangerInfo);
        tv_yhwz.setText(listBean.dangerAddress);
        if (!TextUtils.isEmpty(listBean.createPicUrl)) {
            tv_yhzp.setEnabled(true);
            tv_yhzp.setText("查看");
            // With split dropping trailing empty pieces, "a.jpg,b.jpg," gives two entries, while a
            // value without a comma is added as a single entry.
            if (listBean.createPicUrl.contains(",")) {
                String[] ss = listBean.createPicUrl.split(",");
                for (int i = 0; i < ss.length; i++) {
                    list_yhzp.add(ss[i]);
                }

            } else {
                list_yhzp.add(listBean.createPicUrl);
            }
        } else {
            // A disabled view gets no clicks, so an empty list is never sent to the viewer.
            tv_yhzp.setEnabled(false);
            tv_yhzp.setText("暂无");
        }
        if (!TextUtils.isEmpty(listBean.createAudioUrl)) {
            tv_yhyp.setEnabled(true);
            tv_yhyp.setText("收听");
        } else {
            tv_yhyp.setEnabled(false);
            tv_yhyp.setText("暂无");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yhzp:
                // The list is sent as a Serializable extra, with the viewer starting at index 0.
                startActivity(new Intent(context, LookBigPicActivity.class).putExtra("pic", (Serializable) list_yhzp).putExtra("pos", 0));
                break;
            case R.id.tv_look:
                // LiuZhuanActivity receives only the record's id.
                startActivity(new Intent(context, LiuZhuanActivity.class).putExtra("id", listBean.id));
                break;
            case R.id.tv_yhyp:
                // Without storage permission, preparation is deferred to
                // onRequestPermissionsResult; with it, preparation starts now. Either way the
                // toggle below changes state during this click.
                if (ContextCompat.checkSelfPermission(TaiZhangShangBaoActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(TaiZhangShangBaoActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    initMediaPlayer();
                }
                // "" means idle and "1" means playback requested. On the first click isPrepared is
                // false, so start is left to onPrepared, which sees "1". A second click before
                // sound begins only clears the flag, so onPrepared then does not start.
                if (isPlay.equals("")) {
                    if (isPrepared && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                    isPlay = "1";
                    tv_yhyp.setText("停止");
                } else if (isPlay.equals("1")) {
                    if (mediaPlayer.isPlaying()) {
                        // reset returns the player to idle so that initMediaPlayer can set the
                        // source again for the next click.
                        mediaPlayer.reset();
                        initMediaPlayer();
                    }
                    isPlay = "";
                    tv_yhyp.setText("收听");
                }
                break;
        }
    }


    /**
     * A single player is created with the activity and reused until onDestroy releases it.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private String isPlay = "";//是否正在播放
    /**
     * True only between onPrepared and the next initMediaPlayer call; onClick starts directly only
     * then.
     */
    private boolean isPrepared = false;

    /**
     * Loads createAudioUrl and prepares it asynchronously; playback starts once it is prepared if a
     * click asked for it. A failure is only printed, and the toggle still changes state.
     */
    private void initMediaPlayer() {
        try {
            mediaPlayer.setDataSource(listBean.createAudioUrl);
            mediaPlayer.setLooping(false); //是否循环播放
            // Cleared before preparing so that a mid-preparation click does not call start too
            // early.
            isPrepared = false;
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared = true;
                    if (isPlay.equals("1")) {
                        mp.start();
                    }
                }
            });
            mediaPlayer.prepareAsync();
            // When a clip ends, the label and flag return to idle, so the next click plays again.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    tv_yhyp.setText("收听");
                    isPlay = "";
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped if still playing, then released and the reference cleared.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) { //正在播放
                mediaPlayer.stop(); //停止播放
            }
            mediaPlayer.release(); //释放资源
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty result array counts as a denial: a toast is shown and the screen
                // finishes.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // isPlay is already "1" from the triggering click, so playback starts once
                    // preparation finishes.
                    initMediaPlayer();
                } else {
                    Toast.makeText(this, "拒绝权限，将无法使用程序。", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
