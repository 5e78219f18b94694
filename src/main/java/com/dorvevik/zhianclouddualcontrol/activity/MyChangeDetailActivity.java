/*
 * Displays one rectification record, passed as the Serializable "data" extra, as read-only labels.
 * initView fills every field and hides the delay section when isAgreeDelay is empty. It also
 * enables the audio and photo buttons only when their URLs exist, and splits the photo URLs into
 * list. Taps open the record's flow screen by id, open the photo viewer at the first picture, or
 * toggle audio playback. Audio playback runs through one MediaPlayer after a storage-permission
 * check. isPlay and isPrepared are shared between the tap handler and the player's prepared and
 * completion listeners, and onDestroy releases the player.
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

public class MyChangeDetailActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(value = R.id.tv_look, isClick = true)
    private TextView tv_look;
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
    @BoundView(R.id.tv_dbr)
    private TextView tv_dbr;
    @BoundView(R.id.tv_wpzyy)
    private TextView tv_wpzyy;
    @BoundView(R.id.tv_yqyy)
    private TextView tv_yqyy;
    @BoundView(R.id.tv_yqsqqx)
    private TextView tv_yqsqqx;
    @BoundView(R.id.tv_yqsqpzr)
    private TextView tv_yqsqpzr;
    @BoundView(R.id.ll_yq)
    private LinearLayout ll_yq;
    @BoundView(R.id.tv_zgwcrq)
    private TextView tv_zgwcrq;
    @BoundView(value = R.id.tv_zgyp, isClick = true)
    private TextView tv_zgyp;
    @BoundView(R.id.tv_zgqk)
    private TextView tv_zgqk;
    @BoundView(value = R.id.tv_zgzp, isClick = true)
    private TextView tv_zgzp;
    /**
     * Record shown by this screen. initView reads it without a null check, so the "data" extra
     * must hold this type.
     */
    private MyDtoBuIdBean.DataBean.ListBean listBean;
    /**
     * Photo URLs in display order, filled by initView and handed to the picture viewer.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Stays "" when the record has no audio. In that case the button is disabled, so no tap
     * reaches the player.
     */
    private String videoUrl="";
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * "1" while playback is requested or running, "" when idle. onPrepared starts playback only if
     * this is "1" when preparation ends.
     */
    private String isPlay = "";
    /**
     * Set true only in onPrepared and cleared at each initMediaPlayer, so start() is called
     * directly only on a prepared player.
     */
    private boolean isPrepared = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_change_detail);
        setTitleName("我整改的");
        setBack();
        listBean = (MyDtoBuIdBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
        initView();
    }
    private void initMediaPlayer() {
        try {
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.setLooping(false); // 设置音频文件不循环播放
            // prepareAsync() returns at once, and playback starts when the source is ready if a
            // tap asked for it. Any failure here is only logged.
            isPrepared = false;
            // Registered before prepareAsync so the prepared event cannot be missed.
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
            // When the clip ends, the button shows the listen label again and isPlay is cleared,
            // so the next tap starts a new play.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    tv_zgyp.setText("收听");
                    isPlay = "";
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initView(){
        tv_xmmc.setText(listBean.projectName);
        tv_yhbh.setText(listBean.dangerNumber);
        tv_sbsj.setText(listBean.createTime);
        tv_sbr.setText(listBean.createUserName);
        tv_xt_people.setText(listBean.accompanyUserName);
        // The Utils mappers are called only for non-empty codes; otherwise the label keeps its
        // layout text.
        if (!TextUtils.isEmpty(listBean.dangerComing))
            tv_jclx.setText(Utils.setType(listBean.dangerComing));
        tv_fxdmc.setText(listBean.riskPointName);
        if (!TextUtils.isEmpty(listBean.status))
            tv_fx_name.setText(Utils.setMingCheng(listBean.status,true));
        tv_yhms.setText(listBean.dangerInfo);
        tv_yhwz.setText(listBean.dangerAddress);
        tv_yhfxr.setText(listBean.analysisUserName);
        if (!TextUtils.isEmpty(listBean.hiddenDangersType+""))
            tv_yhlx.setText(Utils.getDangerType(listBean.hiddenDangersType+""));
        if (!TextUtils.isEmpty(listBean.hiddenDangersLevel+""))
            tv_yhdj.setText(Utils.getDangerLevel(listBean.hiddenDangersLevel+""));
        tv_yhcs.setText(listBean.rectificationMeasures);
        // Shown as "start-end" through getYearMonthDay only when both dates exist.
        if(!TextUtils.isEmpty(listBean.rectificationStartTime)&&!TextUtils.isEmpty(listBean.rectificationEndTime))
            tv_zgqx.setText(Utils.getYearMonthDay(listBean.rectificationStartTime)+"-"+Utils.getYearMonthDay(listBean.rectificationEndTime));
        tv_zgzrr.setText(listBean.rectificationUserName);
        tv_dbr.setText(listBean.superviseUserNames);
        tv_zgqk.setText(listBean.takeRectificationMeasures);
        tv_zgwcrq.setText(listBean.rectificationTime);
        // The delay block is visible whenever isAgreeDelay has any text. Its labels below are
        // filled either way.
        if(TextUtils.isEmpty(listBean.isAgreeDelay)){
            ll_yq.setVisibility(View.GONE);
        }else{
            ll_yq.setVisibility(View.VISIBLE);
        }
        tv_yqyy.setText(listBean.applyReason);
        tv_yqsqqx.setText(listBean.delayTime);
        tv_yqsqpzr.setText(listBean.delayUserName);
        tv_wpzyy.setText(listBean.delayReason);
        // With no audio URL, the button reads "暂无" and is disabled; otherwise its URL becomes the
        // player source.
        if(TextUtils.isEmpty(listBean.rectificationAudioUrl)){
            tv_zgyp.setText("暂无");
            tv_zgyp.setEnabled(false);
        }else {
            videoUrl = listBean.rectificationAudioUrl;
            tv_zgyp.setEnabled(true);
            tv_zgyp.setText("收听");
        }
        if(!TextUtils.isEmpty(listBean.rectificationPicUrl)){
            tv_zgzp.setEnabled(true);
            tv_zgzp.setText("查看");
            // Example: "a.jpg,b.jpg" gives list [a.jpg, b.jpg]. String.split drops trailing empty
            // parts, so "a.jpg," gives [a.jpg], and a single URL is added whole.
            if(listBean.rectificationPicUrl.contains(",")){
                String [] split = listBean.rectificationPicUrl.split(",");
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }
            }else{
                list.add(listBean.rectificationPicUrl);
            }
        }else{
            tv_zgzp.setText("暂无");
            tv_zgzp.setEnabled(false);
        }
    }
    @Override
    public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_look:
                    // The flow screen receives only the record id.
                    startActivity(new Intent(context,LiuZhuanActivity.class).putExtra("id",listBean.id));
                    break;
                // The player is initialised right away only when permission is held. Otherwise
                // onRequestPermissionsResult does it after a grant. The toggle below runs only
                // when permission is already held.
                case R.id.tv_zgyp:
                    // 检查是否有存储权限
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // 没有权限，请求权限
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                        // Leaves without toggling, so the tap has to be repeated once permission
                        // is granted.
                        break;
                    } else {
                        initMediaPlayer();
                    }
                    // From idle, playback starts at once if the player is prepared. Otherwise
                    // isPlay = "1" lets onPrepared start it later, and the label switches to stop.
                    if(isPlay.equals("")){
                        if (isPrepared && !mediaPlayer.isPlaying()){
                            mediaPlayer.start();
                        }
                        isPlay = "1";
                        tv_zgyp.setText("停止");
                    }else{
                        // Stopping resets a playing player and prepares it again so a later tap
                        // can start it. isPlay is cleared even if nothing was playing.
                        if(isPlay.equals("1")){
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.reset();
                                initMediaPlayer();
                            }
                            isPlay = "";
                            tv_zgyp.setText("收听");

                        }
                    }

                    break;
                case R.id.tv_zgzp:
                    // list is an ArrayList, which is Serializable. The viewer opens at index 0.
                    startActivity(new Intent(context, LookBigPicActivity.class).putExtra("pic", (Serializable) list).putExtra("pos",0));
                    break;
            }
    }
    @Override
    protected void onDestroy() {
        // 在Activity销毁时释放MediaPlayer资源
        if (mediaPlayer != null) {
            // Stops only a playing player, then releases it. Nulling the field keeps later code
            // from touching the released instance.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // Matches the request code 1 used for the storage request in onClick.
            case 1: {
                // 用户已授予权限，可以继续执行
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant only prepares the source. Playback still waits for the next tap.
                    initMediaPlayer();
                } else {
                    // 用户拒绝了权限，无法使用该功能，关闭Activity
                    Toast.makeText(this, "拒绝权限，将无法使用程序。", Toast.LENGTH_LONG).show();
                    // A denial closes this detail screen.
                    finish();
                }
                return;
            }
        }
    }
}
