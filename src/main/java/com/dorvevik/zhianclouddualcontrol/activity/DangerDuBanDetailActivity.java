/*
 * Shows a supervised hazard record from the Intent extra "data", including rectification, delay
 * and review fields, and plays its rectification audio or opens its rectification photos and flow
 * screen. Playback uses one MediaPlayer shared by onClick, initMediaPlayer, the player callbacks
 * and onRequestPermissionsResult. isPlay "1" records a start request that onPrepared honours.
 * isPrepared guards direct start calls. onDestroy stops and releases the player.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
public class DangerDuBanDetailActivity extends BaseActivity implements View.OnClickListener {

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
    @BoundView(value = R.id.tv_look,isClick = true)
    private TextView tv_look;           //流转查看

    @BoundView(R.id.tv_yhlx)
    private TextView tv_yhlx;           //安全隐患类型
    @BoundView(R.id.tv_yhdj)
    private TextView tv_yhdj;           //安全隐患等级
    @BoundView(R.id.tv_yhcs)
    private TextView tv_yhcs;           //安全隐患整改措施
    @BoundView(R.id.tv_zgqx)
    private TextView tv_zgqx;           //整改期限
    @BoundView(R.id.tv_zgzrr)
    private TextView tv_zgzrr;           //整改责任人
    @BoundView(R.id.tv_dbr)
    private TextView tv_dbr;           //督办人
    @BoundView(R.id.tv_zgqk)
    private TextView tv_zgqk;           //安全隐患整改完成相关情况
    @BoundView(R.id.tv_zgwcrq)
    private TextView tv_zgwcrq;           //安全隐患整改完成日期
    @BoundView(R.id.ll_yq)
    private LinearLayout ll_yq;           //延期布局
    @BoundView(R.id.tv_yqyy)
    private TextView tv_yqyy;           //隐患整改延期原因
    @BoundView(R.id.tv_yqsqqx)
    private TextView tv_yqsqqx;           //隐患整改延期申请期限
    @BoundView(R.id.tv_yqsqpzr)
    private TextView tv_yqsqpzr;           //延期申请批准人
    @BoundView(R.id.tv_wpzyy)
    private TextView tv_wpzyy;           //延期未批准原因
    @BoundView(R.id.tv_fcr)
    private TextView tv_fcr;           //隐患复查人
    @BoundView(R.id.tv_fcsj)
    private TextView tv_fcsj;           //隐患复查时间
    @BoundView(R.id.tv_fcjg)
    private TextView tv_fcjg;           //隐患复查结果
    @BoundView(R.id.tv_fcjy)
    private TextView tv_fcjy;           //复查意见
    @BoundView(value = R.id.tv_fcyp,isClick = true)
    private TextView tv_fcyp;           //整改音频
    @BoundView(value = R.id.tv_fczp,isClick = true)
    private TextView tv_fczp;           //整改照片

    /**
     * Record read in onCreate; initView dereferences it and calls equals on reviewResult, so both
     * must be non-null.
     */
    private MyDtoBuIdBean.DataBean.ListBean listBean;

    /**
     * Rectification photo URLs parsed from rectificationPicUrl, passed to LookBigPicActivity.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Stays "" unless rectificationAudioUrl is non-empty; in that case initView copies it here.
     */
    private String videoUrl = "";//整改音频
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * "" means idle, "1" means a start was requested; onPrepared and onCompletion read and clear
     * it.
     */
    private String isPlay = "";
    /**
     * True once the asynchronous preparation of the current data source has finished.
     */
    private boolean isPrepared = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_duban_detail);
        setTitleName("我督办的");
        setBack();

        // Must run before initView, which reads the record's fields.
        listBean = (MyDtoBuIdBean.DataBean.ListBean) getIntent().getSerializableExtra("data");

        initView();
    }

    /**
     * Points the shared player at videoUrl and prepares it asynchronously. Exceptions are only
     * printed, so callers carry on even if preparation failed.
     */
    private void initMediaPlayer() {
        try {
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.setLooping(false);//是否循环播放
            // Cleared before each new preparation so onClick does not call start on a player that
            // is still preparing.
            isPrepared = false;
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared = true;
                    // A tap made before preparation completed has already set isPlay to "1", so
                    // playback starts here.
                    if (isPlay.equals("1")) {
                        mp.start();
                    }
                }
            });
            // Asynchronous; the prepared listener set just above receives the result.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Playback ended on its own: label and flag return to the idle state so the
                    // next tap starts again.
                    tv_fcyp.setText("收听");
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
        // The value is turned into a string by concatenation before Utils.getDangerType maps it to
        // display text.
        if (!TextUtils.isEmpty(listBean.hiddenDangersType + "")){
            tv_yhlx.setText(Utils.getDangerType(listBean.hiddenDangersType + ""));
        }
        // Same conversion as the type field, mapped through Utils.getDangerLevel.
        if (!TextUtils.isEmpty(listBean.hiddenDangersLevel + "")){
            tv_yhdj.setText(Utils.getDangerLevel(listBean.hiddenDangersLevel + ""));
        }
        tv_yhcs.setText(listBean.rectificationMeasures);
        // Shown only when both dates exist, as two Utils.getYearMonthDay results joined by "-".
        if (!TextUtils.isEmpty(listBean.rectificationStartTime) && !TextUtils.isEmpty(listBean.rectificationEndTime)){
            tv_zgqx.setText(Utils.getYearMonthDay(listBean.rectificationStartTime)+ "-" + Utils.getYearMonthDay(listBean.rectificationEndTime));
        }
        tv_zgzrr.setText(listBean.rectificationUserName);
        tv_dbr.setText(listBean.superviseUserNames);
        tv_zgqk.setText(listBean.takeRectificationMeasures);
        tv_zgwcrq.setText(listBean.rectificationTime);
        // Only the section's visibility depends on isAgreeDelay; the delay fields below are filled
        // either way.
        if (TextUtils.isEmpty(listBean.isAgreeDelay)){
            ll_yq.setVisibility(View.GONE);
        }else {
            ll_yq.setVisibility(View.VISIBLE);
        }
        tv_yqyy.setText(listBean.applyReason);
        tv_yqsqqx.setText(listBean.delayTime);
        tv_yqsqpzr.setText(listBean.delayUserName);
        tv_wpzyy.setText(listBean.delayReason);
        tv_fcr.setText(listBean.reviewUserName);
        tv_fcsj.setText(listBean.reviewTime);

        // Review codes 0, 1 and 2 map to three labels; any other value leaves tv_fcjg with its
        // layout text.
        if (listBean.reviewResult.equals("0")){
            tv_fcjg.setText("未复查");
        }else if (listBean.reviewResult.equals("1")){
            tv_fcjg.setText("通过");
        }else if (listBean.reviewResult.equals("2")){
            tv_fcjg.setText("未通过");
        }

        tv_fcjy.setText(listBean.reviewOpition);

        // An empty audio URL disables the button, so the audio branch in onClick only runs with a
        // source.
        if (TextUtils.isEmpty(listBean.rectificationAudioUrl)){
            tv_fcyp.setText("暂无");
            tv_fcyp.setEnabled(false);
        }else {
            videoUrl = listBean.rectificationAudioUrl;
            tv_fcyp.setText("收听");
            tv_fcyp.setEnabled(true);
        }
        if (!TextUtils.isEmpty(listBean.rectificationPicUrl)){
            tv_fczp.setEnabled(true);
            tv_fczp.setText("查看");
            // Comma-separated URLs are split into separate entries, e.g. "x.jpg,y.jpg" gives two;
            // a lone URL is added whole.
            if (listBean.rectificationPicUrl.contains(",")){
                String[] split = listBean.rectificationPicUrl.split(",");
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }
            }else {
                list.add(listBean.rectificationPicUrl);
            }
        }else {
            tv_fczp.setText("暂无");
            tv_fczp.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_fcyp:
                // When permission is missing, the request is made and the tap still runs the
                // toggle below: isPlay becomes "1". After a grant, onRequestPermissionsResult
                // prepares the player and onPrepared starts playback.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    initMediaPlayer();
                }
                // Idle tap: start now if prepared and not playing; otherwise the "1" flag lets
                // onPrepared start it.
                if (isPlay.equals("")){
                    if (isPrepared && !mediaPlayer.isPlaying()){
                        mediaPlayer.start();
                    }
                    isPlay = "1";
                    tv_fcyp.setText("停止");
                }else if (isPlay.equals("1")){
                    // Stop tap: a playing player is reset and prepared again so it can be
                    // restarted later.
                    if(mediaPlayer.isPlaying()){
                        mediaPlayer.reset();
                        initMediaPlayer();
                    }
                    isPlay = "";
                    tv_fcyp.setText("收听");
                }
                break;
            case R.id.tv_fczp:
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
        // Code 1 matches the request in onClick; a denial shows a toast and finishes the activity.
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
