/*
 * Shows one hazard record passed in the Intent extra "data" as read-only text, and lets the user
 * play its audio, open its photos or open the flow screen for its id. The single MediaPlayer,
 * isPlay and isPrepared tie onClick, initMediaPlayer and the player callbacks together. A tap sets
 * isPlay to "1" as a start request, and onPrepared then starts playback if preparation finishes
 * after the tap. onCompletion clears the request and restores the label. onDestroy releases the
 * player.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.Manifest;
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
import com.dorvevik.zhianclouddualcontrol.bean.MyDtoBuIdBean;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe 安全隐患详情
 */
public class DangerDetailShangBaoActivity extends BaseActivity implements View.OnClickListener{

    @BoundView(R.id.tv_xmmc)
    private TextView tv_xmmc;           //项目名称
    @BoundView(R.id.tv_yhbh)
    private TextView tv_yhbh;           //隐患编号
    @BoundView(R.id.tv_sbsj)
    private TextView tv_sbsj;           //上报时间
    @BoundView(R.id.tv_sbr)
    private TextView tv_sbr;           //上报人
    @BoundView(R.id.tv_xt_people)
    private TextView tv_xt_people;           //陪同人
    @BoundView(R.id.tv_jclx)
    private TextView tv_jclx;           //检查类型
    @BoundView(R.id.tv_fxdmc)
    private TextView tv_fxdmc;           //风险点名称
    @BoundView(R.id.tv_fx_name)
    private TextView tv_fx_name;           //风险等级
    @BoundView(R.id.tv_yhms)
    private TextView tv_yhms;           //隐患描述
    @BoundView(R.id.tv_yhwz)
    private TextView tv_yhwz;           //隐患位置
    @BoundView(R.id.tv_yhfxr)
    private TextView tv_yhfxr;           //隐患分析人
    @BoundView(value = R.id.tv_yhyp,isClick = true)
    private TextView tv_yhyp;           //隐患音频
    @BoundView(value = R.id.tv_yhzp,isClick = true)
    private TextView tv_yhzp;           //隐患照片

    @BoundView(value = R.id.tv_look,isClick = true)
    private TextView tv_look;           //流转查看
    /**
     * Record read from the launching Intent in onCreate; initView dereferences it, so it must be
     * non-null before initView runs.
     */
    private MyDtoBuIdBean.DataBean.ListBean listBean;

    /**
     * Photo URLs split out of createPicUrl by initView, handed whole to LookBigPicActivity.
     */
    private List<String> list = new ArrayList<>();
    private String videoUrl = "";//隐患音频
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Play-request flag: "" means idle, "1" means a start was asked for; onPrepared reads it to
     * decide whether to start.
     */
    private String isPlay = "";
    /**
     * Set by onPrepared and cleared when a stop resets the player, so onClick only calls start on
     * a prepared player.
     */
    private boolean isPrepared = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_shangbao_detail);
        setTitleName("我上报的");
        setBack();

        // Must come before initView, which reads every field of this record.
        listBean = (MyDtoBuIdBean.DataBean.ListBean) getIntent().getSerializableExtra("data");

        initView();
    }

    /**
     * Points the shared player at videoUrl and prepares it asynchronously; playback starts once it
     * is prepared if a start was requested. Any exception is only printed, so callers carry on even
     * if preparation failed.
     */
    private void initMediaPlayer() {
        try {
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.setLooping(false);//是否循环播放
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared = true;
                    // Covers a tap made before preparation finished: onClick already set isPlay to
                    // "1", so playback begins here instead.
                    if (isPlay.equals("1")) {
                        mp.start();
                    }
                }
            });
            // Returns at once; onPrepared fires later on the player's callback, which is why
            // onClick checks isPrepared.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Resets label and flag so the next tap is treated as a start again.
                    tv_yhyp.setText("收听");
                    isPlay = "";
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        tv_xmmc.setText(listBean.projectName);
        tv_yhbh.setText(listBean.dangerNumber);
        tv_sbsj.setText(listBean.createTime);
        tv_sbr.setText(listBean.createUserName);
        tv_xt_people.setText(listBean.accompanyUserName);
        // Mapped through Utils.setType only when non-empty; otherwise tv_jclx keeps its layout
        // text.
        if (!TextUtils.isEmpty(listBean.dangerComing)){
            tv_jclx.setText(Utils.setType(listBean.dangerComing));
        }
        tv_fxdmc.setText(listBean.riskPointName);
        if (!TextUtils.isEmpty(listBean.status)){
            tv_fx_name.setText(Utils.setMingCheng(listBean.status,true));
        }
        tv_yhms.setText(listBean.dangerInfo);
        tv_yhwz.setText(listBean.dangerAddress);
        tv_yhfxr.setText(listBean.analysisUserName);
        videoUrl = listBean.createAudioUrl;
        // An empty audio URL disables the button, so onClick is never reached with an empty data
        // source.
        if (TextUtils.isEmpty(videoUrl)){
            tv_yhyp.setText("暂无");
            tv_yhyp.setEnabled(false);
        }else {
            tv_yhyp.setEnabled(true);
            tv_yhyp.setText("收听");
        }
        if (!TextUtils.isEmpty(listBean.createPicUrl)){
            tv_yhzp.setEnabled(true);
            tv_yhzp.setText("查看");
            // Comma-separated URLs become separate entries, e.g. "a.jpg,b.jpg" gives two items; a
            // single URL is added as is.
            if (listBean.createPicUrl.contains(",")){
                String[] split = listBean.createPicUrl.split(",");
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }
            }else {
                list.add(listBean.createPicUrl);
            }
        }else {
            tv_yhzp.setText("暂无");
            tv_yhzp.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_yhyp:
                // The player is prepared on every tap once permission is held. If permission has
                // to be requested, it is prepared in onRequestPermissionsResult instead and this
                // tap does not start playback.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    break;
                } else {
                    initMediaPlayer();
                }
                // With no request pending, start now if already prepared; otherwise the flag makes
                // onPrepared start it.
                if (isPlay.equals("")){
                    if (isPrepared && !mediaPlayer.isPlaying()){
                        mediaPlayer.start();
                    }
                    isPlay = "1";
                    tv_yhyp.setText("停止");
                }else if (isPlay.equals("1")){
                    if(mediaPlayer.isPlaying()){
                        mediaPlayer.reset();
                        isPrepared = false;
                        initMediaPlayer();
                    }
                    isPlay = "";
                    tv_yhyp.setText("收听");
                }
                break;
            case R.id.tv_yhzp:
                // The list is cast to Serializable for the extra; position 0 opens the first
                // photo.
                startActivity(new Intent(context, LookBigPicActivity.class).putExtra("pic", (Serializable) list).putExtra("pos", 0));
                break;
            case R.id.tv_look:
                startActivity(new Intent(context, LiuZhuanActivity.class).putExtra("id",listBean.id));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped if still playing, then released and nulled.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the one used in onClick; a denial shows a toast and closes the
        // screen.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initMediaPlayer();
            } else {
                Toast.makeText(this, "拒绝权限，将无法使用程序。", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }
}
