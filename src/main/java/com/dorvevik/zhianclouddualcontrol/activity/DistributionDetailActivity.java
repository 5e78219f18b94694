/*
 * Shows one hazard record passed in through the "data" intent extra, and lets the user play its
 * audio, view its photos, or open LiuZhuanActivity for it. initView fills the labels and decides
 * whether the audio and photo buttons are enabled. Audio playback runs through one MediaPlayer
 * driven by two flags: isPlay holds the user's request ("" idle, "1" play) and isPrepared tracks
 * asynchronous preparation. A play tap before preparation finishes is honoured in onPrepared. The
 * player is stopped and released in onDestroy.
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

public class DistributionDetailActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.tv_xmmc)
    private TextView tv_xmmc;
    @BoundView(R.id.tv_yhbh)
    private TextView tv_yhbh;
    @BoundView(R.id.tv_sbsj)
    private TextView tv_sbsj;
    @BoundView(R.id.tv_sbr)
    private TextView tv_sbr;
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
    @BoundView(R.id.tv_yhfxr)
    private TextView tv_yhfxr;
    @BoundView(R.id.tv_yhlx)
    private TextView tv_yhlx;
    @BoundView(R.id.tv_yhdj)
    private TextView tv_yhdj;
    @BoundView(R.id.tv_yhcs)
    private TextView tv_yhcs;
    @BoundView(R.id.tv_zgqx)
    private TextView tv_zgqx;
    @BoundView(R.id.tv_zgzrr)
    private TextView tv_zgzrr;
    @BoundView(value = R.id.tv_yhyp, isClick = true)
    private TextView tv_yhyp;
    @BoundView(value = R.id.tv_yhzp, isClick = true)
    private TextView tv_yhzp;
    @BoundView(value = R.id.tv_look, isClick = true)
    private TextView tv_look;

    private MyDtoBuIdBean.DataBean.ListBean listBean;          //传递过来的隐患数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_distribution_detail);
        setTitleName("我分析的");
        setBack();
        // initView reads listBean without a null check, so the caller must put a
        // MyDtoBuIdBean.DataBean.ListBean under "data".
        listBean = (MyDtoBuIdBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
        initView();
    }

    /**
     * Photo URLs taken from createPicUrl in initView and handed to LookBigPicActivity.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Audio URL; stays "" when the record has none, and the audio button is disabled in that case.
     */
    private String videoUrl = "";
    /**
     * Created with the activity and set to null after release in onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * "" means idle and "1" means the user asked to play; onPrepared and onCompletion both read or
     * reset it.
     */
    private String isPlay = "";
    /**
     * Cleared before each prepareAsync and set in onPrepared, so start is called directly only on
     * a prepared player.
     */
    private boolean isPrepared = false;

    /**
     * 初始化音频播放器
     */
    private void initMediaPlayer() {
        try {
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.setLooping(false);
            isPrepared = false;
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared = true;
                    // Covers a play tap that came before preparation finished: playback starts
                    // here instead of in onClick.
                    if (isPlay.equals("1")) {
                        mp.start();
                    }
                }
            });
            // Returns at once; the player becomes usable only when onPrepared fires.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // At the end of playback the button and isPlay return to the idle state, so
                    // the next tap plays again.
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
        // Type, status, level and deadline labels go through Utils converters only when the raw
        // value is non-empty; otherwise they keep the layout's text.
        if (!TextUtils.isEmpty(listBean.dangerComing)) {
            tv_jclx.setText(Utils.setType(listBean.dangerComing));
        }
        tv_fxdmc.setText(listBean.riskPointName);
        if (!TextUtils.isEmpty(listBean.status)) {
            tv_fx_name.setText(Utils.setMingCheng(listBean.status, true));
        }
        tv_yhms.setText(listBean.dangerInfo);
        tv_yhwz.setText(listBean.dangerAddress);
        tv_yhfxr.setText(listBean.analysisUserName);
        if (!TextUtils.isEmpty(listBean.hiddenDangersType + "")) {
            tv_yhlx.setText(Utils.getDangerType(listBean.hiddenDangersType + ""));
        }
        if (!TextUtils.isEmpty(listBean.hiddenDangersLevel + "")) {
            tv_yhdj.setText(Utils.getDangerLevel(listBean.hiddenDangersLevel + ""));
        }
        tv_yhcs.setText(listBean.rectificationMeasures);
        // The deadline shows as start date and end date joined by "-", and only when both ends are
        // present.
        if (!TextUtils.isEmpty(listBean.rectificationStartTime) && !TextUtils.isEmpty(listBean.rectificationEndTime)) {

            tv_zgqx.setText(Utils.getYearMonthDay(listBean.rectificationStartTime) + "-" + Utils.getYearMonthDay(listBean.rectificationEndTime));
        }
        tv_zgzrr.setText(listBean.rectificationUserName);

        if (TextUtils.isEmpty(listBean.createAudioUrl)) {
            tv_yhyp.setText("暂无");
            tv_yhyp.setEnabled(false);
        } else {
            videoUrl = listBean.createAudioUrl;
            tv_yhyp.setEnabled(true);
            tv_yhyp.setText("收听");
        }

        if (!TextUtils.isEmpty(listBean.createPicUrl)) {
            tv_yhzp.setEnabled(true);
            tv_yhzp.setText("查看");
            // Several photos arrive as one comma-separated string and are split into separate list
            // entries.
            if (listBean.createPicUrl.contains(",")) {
                String[] url = listBean.createPicUrl.split(",");
                for (int i = 0; i < url.length; i++) {
                    list.add(url[i]);
                }
            } else {
                list.add(listBean.createPicUrl);
            }
        } else {
            tv_yhzp.setText("暂无");
            tv_yhzp.setEnabled(false);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yhyp://语音
                // Without storage permission a request is made; onRequestPermissionsResult then
                // prepares the player when permission is granted.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                } else {
                    initMediaPlayer();
                }
                // Toggle: from idle it starts a prepared player or leaves the start to onPrepared;
                // from playing it stops and prepares again.
                if (isPlay.equals("")) {
                    if (isPrepared && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                    isPlay = "1";
                    tv_yhyp.setText("停止");
                } else if (isPlay.equals("1")) {
                    if (mediaPlayer.isPlaying()) {
                        // reset returns the player to its idle state, which is why initMediaPlayer
                        // can set the data source again right after.
                        mediaPlayer.reset();
                        initMediaPlayer();
                    }
                    isPlay = "";
                    tv_yhyp.setText("收听");
                }
                break;
            case R.id.tv_yhzp://照片
                startActivity(
                        new Intent(context, LookBigPicActivity.class).putExtra("pic", (Serializable) list).putExtra("pos", 0));
                break;
            case R.id.tv_look:
                startActivity(new Intent(context, LiuZhuanActivity.class).putExtra("id", listBean.id));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a running playback before release; the null assignment blocks later use of the
        // released player.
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
        // Request code 1 matches the code used in onClick's permission request.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager
                        .PERMISSION_GRANTED) {
                    initMediaPlayer();
                } else {
                    Toast.makeText(this, "拒绝权限，将无法使用程序。", Toast.LENGTH_LONG).show();
                    // Refusal closes the screen instead of leaving the audio button unusable.
                    finish();
                }
                break;
        }
    }
}
