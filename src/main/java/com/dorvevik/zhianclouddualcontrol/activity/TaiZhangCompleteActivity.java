/*
 * Shows one finished hazard record, passed in the launching Intent under "data", as read-only
 * text, and lets the user open its pictures and play its audio clips. onCreate fills the labels
 * once and splits each comma-separated picture URL string into one of three lists. onClick sends
 * those lists to LookBigPicActivity, sends the record id to LiuZhuanActivity, and toggles one of
 * three MediaPlayers for the report, rectification and review audio. Each player has a play-flag
 * string and a prepared boolean, which both the click handler and that player's prepared and
 * completion listeners read and write. Audio needs WRITE_EXTERNAL_STORAGE, and
 * onRequestPermissionsResult resumes from request codes 1 to 3.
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
import com.dorvevik.zhianclouddualcontrol.bean.GetStandingBookBean;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已完成ac
 */
public class TaiZhangCompleteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once in onCreate from the Intent extra; every click and permission callback reads its
     * URLs and id, so it must be non-null before any of them runs.
     */
    private GetStandingBookBean.DataBean.ListBean listBean;
    /**
     * Wraps the delay-application rows; onCreate shows it only when isAgreeDelay is non-empty.
     */
    @BoundView(value = R.id.ll_yq, isClick = false)
    private LinearLayout ll_yq;
    @BoundView(value = R.id.tv_xmmc, isClick = false)
    private TextView tv_xmmc;//项目名称
    @BoundView(value = R.id.tv_fxdmc, isClick = false)
    private TextView tv_fxdmc;//风险点名称
    @BoundView(value = R.id.tv_yhbh, isClick = false)
    private TextView tv_yhbh;//隐患编号
    @BoundView(value = R.id.tv_sbr, isClick = false)
    private TextView tv_sbr;//上报人
    @BoundView(value = R.id.tv_sbsj, isClick = false)
    private TextView tv_sbsj;//上报时间
    @BoundView(value = R.id.tv_yhlx, isClick = false)
    private TextView tv_yhlx;//隐患类型
    @BoundView(value = R.id.tv_yhdj, isClick = false)
    private TextView tv_yhdj;//隐患等级
    @BoundView(value = R.id.tv_yhms, isClick = false)
    private TextView tv_yhms;//隐患描述
    @BoundView(value = R.id.tv_yhcs, isClick = false)
    private TextView tv_yhcs;//隐患措施
    @BoundView(value = R.id.tv_xt_people, isClick = false)
    private TextView tv_xt_people;//携同人员
    @BoundView(value = R.id.tv_yhwz, isClick = false)
    private TextView tv_yhwz;//隐患位置
    @BoundView(value = R.id.tv_zgqx, isClick = false)
    private TextView tv_zgqx;//整改期限
    @BoundView(value = R.id.tv_jclx, isClick = false)
    private TextView tv_jclx;//检查类型
    @BoundView(value = R.id.tv_fx_name, isClick = false)
    private TextView tv_fx_name;//风险级别名称
    @BoundView(value = R.id.tv_yhfxr, isClick = false)
    private TextView tv_yhfxr;//隐患分析人
    @BoundView(value = R.id.tv_zgzrr, isClick = false)
    private TextView tv_zgzrr;//整改责任人
    @BoundView(value = R.id.tv_dbr, isClick = false)
    private TextView tv_dbr;//督办人
    @BoundView(value = R.id.tv_zgqk, isClick = false)
    private TextView tv_zgqk;//整改情况
    @BoundView(value = R.id.tv_zgwcrq, isClick = false)
    private TextView tv_zgwcrq;//整改完成日期
    /**
     * Shows the delay application reason (applyReason).
     */
    @BoundView(value = R.id.tv_yqyy, isClick = false)
    private TextView tv_yqyy;
    @BoundView(value = R.id.tv_yqsqqx, isClick = false)
    private TextView tv_yqsqqx;//延期申请期限
    @BoundView(value = R.id.tv_yqsqpzr, isClick = false)
    private TextView tv_yqsqpzr;//延期申请批准人
    @BoundView(value = R.id.tv_fcr, isClick = false)
    private TextView tv_fcr;//复查人
    @BoundView(value = R.id.tv_fcsj, isClick = false)
    private TextView tv_fcsj;//复查时间
    @BoundView(value = R.id.tv_fcjg, isClick = false)
    private TextView tv_fcjg;//复查结果
    /**
     * Shows the review opinion text (reviewOpition).
     */
    @BoundView(value = R.id.tv_fcjy, isClick = false)
    private TextView tv_fcjy;
    @BoundView(value = R.id.tv_wpzyy, isClick = false)
    private TextView tv_wpzyy;//未批准原因
    /**
     * The six media buttons and tv_look use isClick = true, which routes their taps to onClick;
     * the bound text fields above use false and never reach it.
     */
    @BoundView(value = R.id.tv_yhzp, isClick = true)
    private TextView tv_yhzp;
    @BoundView(value = R.id.tv_yhyp, isClick = true)
    private TextView tv_yhyp;
    @BoundView(value = R.id.tv_zgzp, isClick = true)
    private TextView tv_zgzp;
    @BoundView(value = R.id.tv_zgyp, isClick = true)
    private TextView tv_zgyp;
    @BoundView(value = R.id.tv_fczp, isClick = true)
    private TextView tv_fczp;
    @BoundView(value = R.id.tv_fcyp, isClick = true)
    private TextView tv_fcyp;
    @BoundView(value = R.id.tv_look, isClick = true)
    private TextView tv_look;

    /**
     * Filled only in onCreate from the comma-separated URL strings. Each list is passed whole to
     * the picture viewer, and stays empty when its URL string is empty, in which case its button
     * is disabled.
     */
    private List<String> list_yhzp = new ArrayList<>();
    private List<String> list_zgzp = new ArrayList<>();
    private List<String> list_fczp = new ArrayList<>();

    /**
     * One player per audio source: mediaPlayer for createAudioUrl, mediaPlayer2 for
     * rectificationAudioUrl, mediaPlayer3 for reviewAudioUrl. onDestroy nulls all three.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private MediaPlayer mediaPlayer2 = new MediaPlayer();
    private MediaPlayer mediaPlayer3 = new MediaPlayer();
    /**
     * "" means idle and "1" means the user asked to play. onPrepared starts playback only on "1",
     * and the completion listener sets it back to "".
     */
    private String isPlay = "";
    private String isPlay_zg = "";
    private String isPlay_fc = "";
    /**
     * False from the moment a data source is set until onPrepared fires; while false, onClick
     * leaves starting to the prepared listener.
     */
    private boolean isPrepared = false;
    private boolean isPrepared_zg = false;
    private boolean isPrepared_fc = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_taizhang_complete);

        setTitleName("已完成");

        setBack();

        // Needs the extra "data" to hold a serialized ListBean; the cast and the lines below
        // depend on it.
        listBean = (GetStandingBookBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
        tv_xmmc.setText(listBean.projectName);
        tv_yhbh.setText(listBean.dangerNumber);
        tv_sbsj.setText(listBean.createTime);
        tv_sbr.setText(listBean.createUserName);
        tv_xt_people.setText(listBean.accompanyUserName);
        // Each code is mapped to display text only when non-empty; otherwise the label keeps its
        // layout text.
        if (!TextUtils.isEmpty(listBean.dangerComing)) {
            tv_jclx.setText(Utils.setType(listBean.dangerComing));
        }
        tv_fxdmc.setText(listBean.riskPointName);
        if (!TextUtils.isEmpty(listBean.status)) {
            tv_fx_name.setText(Utils.setMingCheng(listBean.status, true));
        }

        // Concatenating with "" turns the type value into the String key that Utils.getDangerType
        // takes, e.g. 2 becomes "2"; the level below is handled the same way.
        if (!TextUtils.isEmpty("" + listBean.hiddenDangersType)) {
            tv_yhlx.setText(Utils.getDangerType("" + listBean.hiddenDangersType));
        }
        tv_yhms.setText(listBean.dangerInfo);
        tv_yhwz.setText(listBean.dangerAddress);
        tv_yhfxr.setText(listBean.analysisUserName);
        if (!TextUtils.isEmpty("" + listBean.hiddenDangersLevel)) {
            tv_yhdj.setText(Utils.getDangerLevel("" + listBean.hiddenDangersLevel));
        }
        //隐患措施--整改措施
        tv_yhcs.setText(listBean.rectificationMeasures);
        // The period is shown only when both ends exist, as the two dates from
        // Utils.getYearMonthDay joined by "-".
        if (!TextUtils.isEmpty(listBean.rectificationStartTime) && !TextUtils.isEmpty(listBean.rectificationEndTime)) {
            tv_zgqx.setText(Utils.getYearMonthDay(listBean.rectificationStartTime) + "-" + Utils.getYearMonthDay(listBean.rectificationEndTime));
        }

        tv_zgzrr.setText(listBean.rectificationUserName);
        tv_dbr.setText(listBean.superviseUserNames);

        //整改信息
        tv_zgqk.setText(listBean.takeRectificationMeasures);
        tv_zgwcrq.setText(listBean.rectificationTime);

        //延期信息
        if (TextUtils.isEmpty(listBean.isAgreeDelay)) {
            ll_yq.setVisibility(View.GONE);
        } else {
            ll_yq.setVisibility(View.VISIBLE);
        }
        tv_yqyy.setText(listBean.applyReason);
        tv_yqsqqx.setText(listBean.delayTime);
        tv_yqsqpzr.setText(listBean.delayUserName);

        tv_wpzyy.setText(listBean.delayReason);

        //复查信息
        tv_fcr.setText(listBean.reviewUserName);
        tv_fcsj.setText(listBean.reviewTime);

        // Review codes map "0" to not reviewed, "1" to passed and "2" to failed; any other code
        // leaves the layout text.
        if (listBean.reviewResult.equals("0")) {
            tv_fcjg.setText("未复查");
        } else if (listBean.reviewResult.equals("1")) {
            tv_fcjg.setText("通过");
        } else if (listBean.reviewResult.equals("2")) {
            tv_fcjg.setText("未通过");
        }
        tv_fcjy.setText(listBean.reviewOpition);

        // A string with commas yields one list entry per piece, e.g. "a.jpg,b.jpg" gives two
        // entries. String.split drops trailing empty pieces, so "a.jpg," gives one. A string
        // without commas is added as a single entry.
        if (!TextUtils.isEmpty(listBean.createPicUrl)) {
            tv_yhzp.setEnabled(true);
            tv_yhzp.setText("查看");
            if (listBean.createPicUrl.contains(",")) {
                String[] split = listBean.createPicUrl.split(",");
                for (int i = 0; i < split.length; i++) {
                    list_yhzp.add(split[i]);
                }
            } else {
                list_yhzp.add(listBean.createPicUrl);
            }
        } else {
            // A disabled view receives no clicks, so the viewer is never opened with this empty
            // list.
            tv_yhzp.setEnabled(false);
            tv_yhzp.setText("暂无");
        }

        // Audio buttons are only enabled here; no player gets a data source until the button is
        // tapped.
        if (!TextUtils.isEmpty(listBean.createAudioUrl)) {
            tv_yhyp.setEnabled(true);
            tv_yhyp.setText("收听");
        } else {
            tv_yhyp.setEnabled(false);
            tv_yhyp.setText("暂无");
        }

        if (!TextUtils.isEmpty(listBean.rectificationPicUrl)) {
            tv_zgzp.setEnabled(true);
            tv_zgzp.setText("查看");
            if (listBean.rectificationPicUrl.contains(",")) {
                String[] split = listBean.rectificationPicUrl.split(",");
                for (int i = 0; i < split.length; i++) {
                    list_zgzp.add(split[i]);
                }
            } else {
                list_zgzp.add(listBean.rectificationPicUrl);
            }
        } else {
            tv_zgzp.setEnabled(false);
            tv_zgzp.setText("暂无");
        }

        if (!TextUtils.isEmpty(listBean.rectificationAudioUrl)) {
            tv_zgyp.setEnabled(true);
            tv_zgyp.setText("收听");
        } else {
            tv_zgyp.setEnabled(false);
            tv_zgyp.setText("暂无");
        }

        if (!TextUtils.isEmpty(listBean.reviewPicUrl)) {
            tv_fczp.setEnabled(true);
            tv_fczp.setText("查看");
            if (listBean.reviewPicUrl.contains(",")) {
                String[] split = listBean.reviewPicUrl.split(",");
                for (int i = 0; i < split.length; i++) {
                    list_fczp.add(split[i]);
                }
            } else {
                list_fczp.add(listBean.reviewPicUrl);
            }
        } else {
            tv_fczp.setEnabled(false);
            tv_fczp.setText("暂无");
        }

        if (!TextUtils.isEmpty(listBean.reviewAudioUrl)) {
            tv_fcyp.setEnabled(true);
            tv_fcyp.setText("收听");
        } else {
            tv_fcyp.setEnabled(false);
            tv_fcyp.setText("暂无");
        }
    }

    @Override
    public void onClick(View v) {
        // Cases are keyed by view id, and only views bound with isClick = true can arrive here.
        switch (v.getId()) {
            case R.id.tv_yhzp:
                // "pos" 0 opens the viewer on the first picture of the list.
                startActivity(new Intent(context, LookBigPicActivity.class).putExtra("pic", (Serializable) list_yhzp).putExtra("pos", 0));
                break;

            case R.id.tv_yhyp:
                //判断权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    break;
                } else {
                    // Each permitted tap prepares the player first and then runs the toggle. On a
                    // first tap isPrepared is still false, so start is skipped here. isPlay
                    // becomes "1", and onPrepared starts playback once preparation finishes.
                    initMediaPlayer(listBean.createAudioUrl);
                }
                if (isPlay.equals("")) {
                    if (isPrepared && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                    isPlay = "1";
                    tv_yhyp.setText("停止");
                } else if (isPlay.equals("1")) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.reset();
                        initMediaPlayer(listBean.createAudioUrl);
                    }
                    isPlay = "";
                    tv_yhyp.setText("收听");
                }
                break;

            case R.id.tv_zgzp:
                startActivity(new Intent(context, LookBigPicActivity.class).putExtra("pic", (Serializable) list_zgzp).putExtra("pos", 0));
                break;

            case R.id.tv_zgyp:
                //判断权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Same flow as the report audio, using code 2, mediaPlayer2 and the isPlay_zg
                    // and isPrepared_zg pair.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    break;
                } else {
                    initMediaPlayer2(listBean.rectificationAudioUrl);
                }
                if (isPlay_zg.equals("")) {
                    if (isPrepared_zg && !mediaPlayer2.isPlaying()) {
                        mediaPlayer2.start();
                    }
                    isPlay_zg = "1";
                    tv_zgyp.setText("停止");
                } else if (isPlay_zg.equals("1")) {
                    if (mediaPlayer2.isPlaying()) {
                        mediaPlayer2.reset();
                        initMediaPlayer2(listBean.rectificationAudioUrl);
                    }
                    isPlay_zg = "";
                    tv_zgyp.setText("收听");
                }
                break;

            case R.id.tv_fczp:
                startActivity(new Intent(context, LookBigPicActivity.class).putExtra("pic", (Serializable) list_fczp).putExtra("pos", 0));
                break;

            case R.id.tv_fcyp:
                //判断权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Same flow again with code 3, mediaPlayer3 and the isPlay_fc and
                    // isPrepared_fc pair.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                    break;
                } else {
                    initMediaPlayer3(listBean.reviewAudioUrl);
                }
                if (isPlay_fc.equals("")) {
                    if (isPrepared_fc && !mediaPlayer3.isPlaying()) {
                        mediaPlayer3.start();
                    }
                    isPlay_fc = "1";
                    tv_fcyp.setText("停止");
                } else if (isPlay_fc.equals("1")) {
                    if (mediaPlayer3.isPlaying()) {
                        mediaPlayer3.reset();
                        initMediaPlayer3(listBean.reviewAudioUrl);
                    }
                    isPlay_fc = "";
                    tv_fcyp.setText("收听");
                }
                break;

            case R.id.tv_look:
                // The flow screen receives only the record id under "id".
                startActivity(new Intent(context, LiuZhuanActivity.class).putExtra("id", listBean.id));
                break;
            default:
                break;
        }
    }

    /**
     * Sets the URL on mediaPlayer, starts async preparation and wires the listeners that close the
     * loop with onClick. If setDataSource throws, the catch only logs it and every later step in
     * the try, including the isPrepared reset, is skipped.
     */
    private void initMediaPlayer(String audioUrl) {
        try {
            mediaPlayer.setDataSource(audioUrl);
            // Cleared before preparation so a true value from an earlier preparation cannot make
            // onClick call start on a player that is not ready.
            isPrepared = false;
            //设置是否循环播放
            mediaPlayer.setLooping(false);
            //准备播放
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Preparation can finish after the user has already tapped stop; checking the
                    // flag here keeps playback from starting in that case.
                    isPrepared = true;
                    if (isPlay.equals("1")) {
                        mp.start();
                    }
                }
            });
            // prepareAsync returns at once, and the prepared listener set above runs when the
            // stream is ready.
            mediaPlayer.prepareAsync();
            //音乐播放完成监听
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

    /**
     * Same steps as initMediaPlayer for mediaPlayer2, with isPrepared_zg, isPlay_zg and the
     * tv_zgyp label.
     */
    private void initMediaPlayer2(String audioUrl) {
        try {
            mediaPlayer2.setDataSource(audioUrl);
            isPrepared_zg = false;
            //设置是否循环播放
            mediaPlayer2.setLooping(false);
            //准备播放
            mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared_zg = true;
                    if (isPlay_zg.equals("1")) {
                        mp.start();
                    }
                }
            });
            mediaPlayer2.prepareAsync();
            //音乐播放完成监听
            mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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

    /**
     * Same steps as initMediaPlayer for mediaPlayer3, with isPrepared_fc, isPlay_fc and the
     * tv_fcyp label.
     */
    private void initMediaPlayer3(String audioUrl) {
        try {
            mediaPlayer3.setDataSource(audioUrl);
            isPrepared_fc = false;
            //设置是否循环播放
            mediaPlayer3.setLooping(false);
            //准备播放
            mediaPlayer3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared_fc = true;
                    if (isPlay_fc.equals("1")) {
                        mp.start();
                    }
                }
            });
            mediaPlayer3.prepareAsync();
            //音乐播放完成监听
            mediaPlayer3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    tv_fcyp.setText("收听");
                    isPlay_fc = "";
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Every player is released, and one that is currently playing is stopped first. Stop comes before
        // release, and the field is then nulled so it is not used again.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaPlayer2 != null) {
            if (mediaPlayer2.isPlaying()) {
                mediaPlayer2.stop();
            }
            mediaPlayer2.release();
            mediaPlayer2 = null;
        }
        if (mediaPlayer3 != null) {
            if (mediaPlayer3.isPlaying()) {
                mediaPlayer3.stop();
            }
            mediaPlayer3.release();
            mediaPlayer3 = null;
        }
        // The superclass teardown runs only after all three players are released.
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 1, 2 and 3 match the report, rectification and review audio buttons. A grant
        // prepares the matching player but leaves its play flag at "", so onPrepared does not
        // start it; the user taps again to play.
        switch (requestCode) {
            case 1:
                // grantResults can be empty when the permission request is interrupted, so its
                // length is checked before index 0 is read.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initMediaPlayer(listBean.createAudioUrl);
                } else {
                    // A denial shows a long toast and finishes the whole activity, not just the
                    // audio action.
                    Toast.makeText(this, "拒绝权限，将无法使用程序。", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;

            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initMediaPlayer2(listBean.rectificationAudioUrl);
                } else {
                    Toast.makeText(this, "拒绝权限，将无法使用程序。", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;

            case 3:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initMediaPlayer3(listBean.reviewAudioUrl);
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
