/*
 * Shows one hidden-danger record, received as the "data" intent extra, on a read-only screen
 * titled 待复核, and handles three clickable views. One opens the rectification photos in
 * LookBigPicActivity, one opens LiuZhuanActivity with the record's id, and one toggles playback of
 * rectificationAudioUrl. onCreate must run first because it fills listBean and list_zgzp, which
 * onClick and initMediaPlayer read. The audio toggle shares mediaPlayer, isPlay_zg and isPrepared
 * among onClick, the player listeners and onRequestPermissionsResult, and onDestroy releases the
 * player.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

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
import com.dorvevik.zhianclouddualcontrol.bean.GetStandingBookBean;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaiZhangFuHeActivity extends BaseActivity implements View.OnClickListener {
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
    @BoundView(R.id.tv_yhlx)
    private TextView tv_yhlx;
    @BoundView(R.id.tv_yhms)
    private TextView tv_yhms;
    @BoundView(R.id.tv_yhwz)
    private TextView tv_yhwz;
    @BoundView(R.id.tv_yhfxr)
    private TextView tv_yhfxr;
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
    /**
     * isClick is set here, and onClick handles this id to open the photo viewer.
     */
    @BoundView(value = R.id.tv_zgzp, isClick = true)
    private TextView tv_zgzp;
    @BoundView(R.id.tv_zgqk)
    private TextView tv_zgqk;

    @BoundView(R.id.tv_zgwcrq)
    private TextView tv_zgwcrq;

    /**
     * Container for the delay-application fields; onCreate shows it only when isAgreeDelay is
     * non-empty.
     */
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

    @BoundView(R.id.tv_fcr)
    private TextView tv_fcr;
    @BoundView(value = R.id.tv_zgyp, isClick = true)
    private TextView tv_zgyp;
    @BoundView(value = R.id.tv_look, isClick = true)
    private TextView tv_look;
    /**
     * Photo URLs split from rectificationPicUrl in onCreate; it stays empty when there is no URL,
     * and in that case the photo view is disabled.
     */
    private List<String> list_zgzp = new ArrayList<>();
    /**
     * Set once in onCreate from the intent; the launching intent must carry a "data" extra of this
     * type, since every field read below dereferences it.
     */
    private GetStandingBookBean.DataBean.ListBean listBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taizhang_fuhe);
        setTitleName("待复核");
        setBack();
        listBean =(GetStandingBookBean.DataBean.ListBean)getIntent().getSerializableExtra("data");
        tv_xmmc.setText(listBean.projectName);
        tv_yhbh.setText(listBean.dangerNumber);
        tv_sbsj.setText(listBean.createTime);
        tv_sbr.setText(listBean.createUserName);
        tv_xt_people.setText(listBean.accompanyUserName);
        // Code fields are only mapped through Utils when present; when they are empty, the view
        // keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(listBean.dangerComing)){
            tv_jclx.setText(Utils.setType(listBean.dangerComing));
        }
        tv_fxdmc.setText(listBean.riskPointName);
        if (!TextUtils.isEmpty(listBean.status)) {
            tv_fx_name.setText(Utils.setMingCheng(listBean.status, true));
        }
        // The numeric type is turned into text by appending "" before Utils.getDangerType maps it
        // to a label.
        if (!TextUtils.isEmpty(listBean.hiddenDangersType+"")){
            tv_yhlx.setText(Utils.getDangerType(listBean.hiddenDangersType+""));
        }
        tv_yhms.setText(listBean.dangerInfo);
        tv_yhwz.setText(listBean.dangerAddress);
        tv_yhfxr.setText(listBean.analysisUserName);
        if (!TextUtils.isEmpty(listBean.hiddenDangersLevel+"")){
            tv_yhdj.setText(Utils.getDangerLevel(listBean.hiddenDangersLevel+""));
        }
        tv_yhcs.setText(listBean.rectificationMeasures);
        // Both ends are needed; each is cut to its date part by Utils.getYearMonthDay and the two
        // are joined with "-", giving for example "start-end".
        if (!TextUtils.isEmpty(listBean.rectificationStartTime)&&!TextUtils.isEmpty(listBean.rectificationEndTime)) {
            tv_zgqx.setText(Utils.getYearMonthDay(listBean.rectificationStartTime) + "-" + Utils.getYearMonthDay(listBean.rectificationEndTime));
        }
        tv_zgzrr.setText(listBean.rectificationUserName);
        tv_dbr.setText(listBean.superviseUserNames);
        tv_zgqk.setText(listBean.takeRectificationMeasures);
        tv_zgwcrq.setText(listBean.rectificationTime);
        // The delay texts below are set either way; hiding the container is what keeps them off
        // screen when no delay was requested.
        if (TextUtils.isEmpty(listBean.isAgreeDelay)){
            ll_yq.setVisibility(View.GONE);
        }else{
            ll_yq.setVisibility(View.VISIBLE);
        }
        tv_yqyy.setText(listBean.applyReason);
        tv_yqsqqx.setText(listBean.delayTime);
        tv_yqsqpzr.setText(listBean.delayUserName);
        tv_wpzyy.setText(listBean.delayReason);
        tv_fcr.setText(listBean.reviewUserName);
        if (!TextUtils.isEmpty(listBean.rectificationPicUrl)){
            tv_zgzp.setEnabled(true);
            tv_zgzp.setText("查看");
            // String.split drops trailing empty pieces, so "a.jpg,b.jpg," yields two entries,
            // while a value without a comma is added whole.
            if (listBean.rectificationPicUrl.contains(",")){
                String[] ss=listBean.rectificationPicUrl.split(",");
                for (int i = 0; i < ss.length; i++) {
                    list_zgzp.add(ss[i]);
                }
            }else{
                list_zgzp.add(listBean.rectificationPicUrl);
            }
        }else{
            // A disabled view gets no clicks, so LookBigPicActivity is never opened with an empty
            // list.
            tv_zgzp.setEnabled(false);
            tv_zgzp.setText("暂无");
        }
        if (!TextUtils.isEmpty(listBean.rectificationAudioUrl)){
            tv_zgyp.setEnabled(true);
            tv_zgyp.setText("收听");
        }else{
            tv_zgyp.setEnabled(false);
            tv_zgyp.setText("暂无");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_zgzp:
                // The ArrayList is passed as a Serializable extra, and the viewer opens at index
                // 0, the first photo.
                startActivity(new Intent(context, LookBigPicActivity.class).putExtra("pic", (Serializable) list_zgzp).putExtra("pos", 0));
                break;
            case R.id.tv_look:
                startActivity(new Intent(context,LiuZhuanActivity.class).putExtra("id",listBean.id));
                break;
            case R.id.tv_zgyp:
                // If storage permission is missing, the player is prepared later in
                // onRequestPermissionsResult. Otherwise it is prepared here. The play/stop toggle
                // below runs in the same click either way, and playback starts once prepared.
                if (ContextCompat.checkSelfPermission(TaiZhangFuHeActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(TaiZhangFuHeActivity.this,new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                }else{
                    initMediaPlayer();
                }
                // isPlay_zg is "" when idle and "1" once playback was requested. On the first
                // click isPrepared is still false, so start is skipped and onPrepared starts
                // playback later because the flag is already "1". If the second click comes before
                // sound begins, isPlaying is false, so only the flag clears and onPrepared then
                // does not start.
                if (isPlay_zg.equals("")){
                    if (isPrepared && !mediaPlayer.isPlaying()){
                        mediaPlayer.start();
                    }
                    isPlay_zg="1";
                    tv_zgyp.setText("停止");
                }else if (isPlay_zg.equals("1")){
                    if (mediaPlayer.isPlaying()){
                        // reset returns the player to its idle state, which a new setDataSource
                        // needs, and the player is then prepared again for the next click.
                        mediaPlayer.reset();
                        initMediaPlayer();
                    }
                    isPlay_zg="";
                    tv_zgyp.setText("收听");
                }
                break;
        }
    }


    /**
     * One player is created with the activity, reused across clicks, and released in onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private String isPlay_zg="";//是否正在播放
    /**
     * True only from onPrepared until the next initMediaPlayer call; onClick starts the player
     * directly only while it is true.
     */
    private boolean isPrepared = false;

    /**
     * Loads rectificationAudioUrl and prepares it asynchronously; playback starts once it is
     * prepared if a click asked for it. Any failure is only printed.
     */
    private void initMediaPlayer() {
        try {
            mediaPlayer.setDataSource(listBean.rectificationAudioUrl);
            mediaPlayer.setLooping(false); //是否循环播放
            // Cleared before preparing so that a click arriving mid-preparation does not call
            // start on an unprepared player.
            isPrepared = false;
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared = true;
                    // Playback starts only if the toggle still asks for it when preparation ends.
                    if (isPlay_zg.equals("1")) {
                        mp.start();
                    }
                }
            });
            mediaPlayer.prepareAsync();
            // On natural end, the label and flag return to idle so that the next click plays
            // again.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    tv_zgyp.setText("收听");
                    isPlay_zg = "";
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
                // grantResults can be empty when the request is interrupted, which is treated as a
                // denial: a toast is shown and the screen closes.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // onClick has already set isPlay_zg to "1" in the same click, so onPrepared
                    // starts playback once preparation finishes.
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
