/*
 * Shows a read-only detail view of one rectification review record, passed in as the Serializable
 * "data" extra. It formats codes into labels, shows the delay section only when needed, and
 * collects the picture URLs. Three views respond to taps: one toggles playback of the
 * rectification audio, one opens the pictures, and one opens LiuZhuanActivity for the record's id.
 * Audio state is shared by onClick, initMediaPlayer, the player listeners and the permission
 * callback through isPlay and isPrepared. The player is released in onDestroy.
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

public class ReviewDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate before initView, which dereferences it with no null check, so the
     * "data" extra must be present.
     */
    private MyDtoBuIdBean.DataBean.ListBean listBean;

    @BoundView(R.id.tv_xmmc)
    private TextView tv_xmmc;
    @BoundView(R.id.tv_yhbh)
    private TextView tv_yhbh;
    @BoundView(R.id.tv_sbsj)
    private TextView tv_sbsj;
    @BoundView(R.id.tv_sbr)
    private TextView tv_sbr;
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
    @BoundView(R.id.tv_dbr)
    private TextView tv_dbr;
    @BoundView(R.id.tv_xt_people)
    private TextView tv_xt_people;
    @BoundView(R.id.tv_zgqk)
    private TextView tv_zgqk;
    @BoundView(R.id.tv_zgwcrq)
    private TextView tv_zgwcrq;
    @BoundView(R.id.tv_fcr)
    private TextView tv_fcr;
    @BoundView(R.id.tv_fcsj)
    private TextView tv_fcsj;
    @BoundView(R.id.tv_fcjg)
    private TextView tv_fcjg;
    @BoundView(R.id.tv_fcjy)
    private TextView tv_fcjy;
    @BoundView(isClick = true, value = R.id.tv_fcyp)
    private TextView tv_fcyp;
    @BoundView(isClick = true, value = R.id.tv_fczp)
    private TextView tv_fczp;
    @BoundView(isClick = true, value = R.id.tv_look)
    private TextView tv_look;
    @BoundView(R.id.ll_yq)
    private LinearLayout ll_yq;
    @BoundView(R.id.tv_yqyy)
    private TextView tv_yqyy;
    @BoundView(R.id.tv_yqsqqx)
    private TextView tv_yqsqqx;
    @BoundView(R.id.tv_yqsqpzr)
    private TextView tv_yqsqpzr;
    @BoundView(R.id.tv_wpzyy)
    private TextView tv_wpzyy;

    /**
     * Filled once by initView from rectificationPicUrl and handed whole to LookBigPicActivity.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Stays empty unless rectificationAudioUrl has text, and in that case the audio button is
     * disabled.
     */
    private String videoUrl = "";
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * "" means idle and "1" means play was requested. onPrepared starts playback only for "1", so
     * a tap made before preparation finishes still plays.
     */
    private String isPlay = "";
    /**
     * Set only by onPrepared and cleared after reset(). It keeps start() from being called on a
     * player that is not ready.
     */
    private boolean isPrepared = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_detail);
        setTitleName("我的复查");
        setBack();
        listBean = (MyDtoBuIdBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
        initView();
    }

    /**
     * prepareAsync() returns at once, and playback starts when the source at videoUrl is ready if
     * a play was requested. Any exception is only printed, which leaves the player unprepared. The
     * completion listener returns the button to idle so the next tap plays again.
     */
    private void initMediaPlayer() {
        try {
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.setLooping(false);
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
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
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
            tv_fx_name.setText(Utils.setMingCheng(listBean.status, true));
        }
        tv_yhms.setText(listBean.dangerInfo);
        tv_yhwz.setText(listBean.dangerAddress);
        tv_yhfxr.setText(listBean.analysisUserName);
        if (!TextUtils.isEmpty(listBean.hiddenDangersType+"")){
            tv_yhlx.setText(Utils.getDangerType(listBean.hiddenDangersType+""));
        }
        if (!TextUtils.isEmpty(listBean.hiddenDangersLevel+"")){
            tv_yhdj.setText(Utils.getDangerLevel(listBean.hiddenDangersLevel+""));
        }
        tv_yhcs.setText(listBean.rectificationMeasures);
        // Filled only when both ends are present, for example as "<start>-<end>" with each end
        // reduced by Utils.getYearMonthDay.
        if (!TextUtils.isEmpty(listBean.rectificationStartTime) && !TextUtils.isEmpty(listBean.rectificationEndTime)){
            tv_zgqx.setText(Utils.getYearMonthDay(listBean.rectificationStartTime) + "-" + Utils.getYearMonthDay(listBean.rectificationEndTime));
        }
        tv_zgzrr.setText(listBean.rectificationUserName);
        tv_dbr.setText(listBean.superviseUserNames);
        tv_zgqk.setText(listBean.takeRectificationMeasures);
        tv_zgwcrq.setText(listBean.rectificationTime);
        // Only the visibility of the section depends on isAgreeDelay. Its four fields below are
        // filled either way.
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
        // "0", "1" and "2" map to not reviewed, passed and failed. Any other code leaves the
        // layout's text, and reviewResult must not be null because equals is called on it.
        if (listBean.reviewResult.equals("0")) {
            tv_fcjg.setText("未复查");
        }else if (listBean.reviewResult.equals("1")) {
            tv_fcjg.setText("通过");
        }else if (listBean.reviewResult.equals("2")) {
            tv_fcjg.setText("未通过");
        }
        tv_fcjy.setText(listBean.reviewOpition);
        if (TextUtils.isEmpty(listBean.rectificationAudioUrl)) {
            tv_fcyp.setText("暂无");
            tv_fcyp.setEnabled(false);
        }else {
            videoUrl = listBean.rectificationAudioUrl;
            tv_fcyp.setEnabled(true);
            tv_fcyp.setText("收听");
        }
        // A comma-separated value such as "a.jpg,b.jpg" gives two entries, while a value without a
        // comma is added as one. String.split drops trailing empties, so "a.jpg," gives one entry.
        if (!TextUtils.isEmpty(listBean.rectificationPicUrl)) {
            tv_fczp.setEnabled(true);
            tv_fczp.setText("查看");
            if (listBean.rectificationPicUrl.contains(",")) {
                String[] arr = listBean.rectificationPicUrl.split(",");
                for (int i = 0;i < arr.length; i++) {
                    list.add(arr[i]);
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_fcyp:
                // Request code 1 ties into onRequestPermissionsResult, which prepares the player
                // once access is granted. With access already granted, preparation happens here on
                // each tap. The toggle below runs at once either way.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                } else {
                    initMediaPlayer();
                }
                // Idle to playing: start now if already prepared. Otherwise isPlay = "1" lets
                // onPrepared start the player when it is ready.
                if (isPlay.equals("")){
                    if (isPrepared && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                    isPlay = "1";
                    tv_fcyp.setText("停止");
                }else if (isPlay.equals("1")){
                    // Stopping is done with reset() and a fresh preparation so the next tap can
                    // play again. If nothing is playing yet, only the flag and label are cleared.
                    if (mediaPlayer.isPlaying()){
                        mediaPlayer.reset();
                        isPrepared = false;
                        initMediaPlayer();
                    }
                    isPlay = "";
                    tv_fcyp.setText("收听");
                }
                break;
            case R.id.tv_fczp:
                // The list is sent as a Serializable extra, and the viewer opens at the first
                // picture.
                startActivity(new Intent(context, LookBigPicActivity.class)
                        .putExtra("pic", (Serializable) list)
                        .putExtra("pos",0));
                break;
            case R.id.tv_look:
                // Only the record's id is passed, under the key "id".
                startActivity(new Intent(context, LiuZhuanActivity.class)
                        .putExtra("id", listBean.id));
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
        // The code matches the request made in onClick. Refusing the permission shows a toast and
        // closes this screen.
        if (requestCode == 1){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                initMediaPlayer();
            }else {
                Toast.makeText(this, "拒绝权限，将无法使用程序。", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }
}
