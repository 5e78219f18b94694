/*
 * Shows one hidden-danger record, passed in the launching Intent under "data", as a read-only
 * screen, and fills every label once in onCreate. The picture field splits its comma-separated
 * URLs into a list that is handed to the picture viewer. The audio field toggles playback of one
 * MediaPlayer that lives as long as the screen. Taps, the asynchronous prepare callback and the
 * completion callback all share the isPlay flag ("" idle, "1" playing wanted) and the isPrepared
 * flag. A storage-permission request decides whether the player is prepared now or in
 * onRequestPermissionsResult, and onDestroy stops and releases the player.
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
import com.dorvevik.zhianclouddualcontrol.bean.GetStandingBookBean;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaiZhangZhengGaiActivity extends BaseActivity implements View.OnClickListener {

    //项目名称
    @BoundView(R.id.tv_xmmc)
    private TextView tv_xmmc;

    //隐患编号
    @BoundView(R.id.tv_yhbh)
    private TextView tv_yhbh;

    //上报时间
    @BoundView(R.id.tv_sbsj)
    private TextView tv_sbsj;

    //上报人
    @BoundView(R.id.tv_sbr)
    private TextView tv_sbr;

    //协同人
    @BoundView(R.id.tv_xt_people)
    private TextView tv_xt_people;

    //监察类型
    @BoundView(R.id.tv_jclx)
    private TextView tv_jclx;

    //风险点名称
    @BoundView(R.id.tv_fxdmc)
    private TextView tv_fxdmc;

    //状态
    @BoundView(R.id.tv_fx_name)
    private TextView tv_fx_name;

    //隐患类型
    @BoundView(R.id.tv_yhlx)
    private TextView tv_yhlx;

    //隐患描述
    @BoundView(R.id.tv_yhms)
    private TextView tv_yhms;

    //隐患位置
    @BoundView(R.id.tv_yhwz)
    private TextView tv_yhwz;

    //隐患分析人
    @BoundView(R.id.tv_yhfxr)
    private TextView tv_yhfxr;

    //隐患等级
    @BoundView(R.id.tv_yhdj)
    private TextView tv_yhdj;

    //隐患处置措施
    @BoundView(R.id.tv_yhcs)
    private TextView tv_yhcs;

    //整改期限
    @BoundView(R.id.tv_zgqx)
    private TextView tv_zgqx;

    //整改责任人
    @BoundView(R.id.tv_zgzrr)
    private TextView tv_zgzrr;

    //督办人
    @BoundView(R.id.tv_dbr)
    private TextView tv_dbr;

    //隐患图片
    @BoundView(value = R.id.tv_yhzp,isClick = true)
    private TextView tv_yhzp;

    //隐患语音
    @BoundView(value = R.id.tv_yhyp,isClick = true)
    private TextView tv_yhyp;

    //查看流转
    @BoundView(value = R.id.tv_look,isClick = true)
    private TextView tv_look;

    /**
     * The record being shown; onCreate reads its fields without a null check, so the "data" extra
     * must be present.
     */
    private GetStandingBookBean.DataBean.ListBean listBean;
    /**
     * Picture URLs filled once in onCreate and passed whole to LookBigPicActivity, which opens at
     * index 0.
     */
    private List<String> list_yhzp = new ArrayList<>();

    //音频播放器对象
    private MediaPlayer mediaPlayer = new MediaPlayer();
    //播放控制
    private String isPlay = "";
    //音频是否已准备好
    private boolean isPrepared = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taizhang_zhenggai);
        setTitleName("待整改");
        setBack();

        // The extra must be a ListBean; a missing extra gives null and the next line throws.
        listBean = (GetStandingBookBean.DataBean.ListBean) getIntent().getSerializableExtra("data");

        tv_xmmc.setText(listBean.projectName);

        tv_yhbh.setText(listBean.dangerNumber);

        tv_sbsj.setText(listBean.createTime);

        tv_sbr.setText(listBean.createUserName);

        tv_xt_people.setText(listBean.accompanyUserName);

        // Mapped to a label by Utils.setType only when the code is non-empty; otherwise the label
        // keeps its layout text.
        if (!TextUtils.isEmpty(listBean.dangerComing)) {
            tv_jclx.setText(Utils.setType(listBean.dangerComing));
        }

        tv_fxdmc.setText(listBean.riskPointName);

        if (!TextUtils.isEmpty(listBean.status)) {
            tv_fx_name.setText(Utils.setMingCheng(listBean.status, true));
        }

        // The field is turned into text by concatenation before Utils.getDangerType maps it to a
        // label; the level below is handled the same way.
        if (!TextUtils.isEmpty("" + listBean.hiddenDangersType)) {
            tv_yhlx.setText(Utils.getDangerType("" + listBean.hiddenDangersType));
        }

        tv_yhms.setText(listBean.dangerInfo);

        tv_yhwz.setText(listBean.dangerAddress);

        tv_yhfxr.setText(listBean.analysisUserName);

        if (!TextUtils.isEmpty("" + listBean.hiddenDangersLevel)) {
            tv_yhdj.setText(Utils.getDangerLevel("" + listBean.hiddenDangersLevel));
        }

        tv_yhcs.setText(listBean.rectificationMeasures);

        // Filled only when both ends exist, as "start-end" with each date cut to year, month and
        // day by Utils.getYearMonthDay.
        if (!TextUtils.isEmpty(listBean.rectificationStartTime) && !TextUtils.isEmpty(listBean.rectificationEndTime)) {
            String start = Utils.getYearMonthDay(listBean.rectificationStartTime);
            String end = Utils.getYearMonthDay(listBean.rectificationEndTime);
            tv_zgqx.setText(start + "-" + end);
        }

        tv_zgzrr.setText(listBean.rectificationUserName);

        tv_dbr.setText(listBean.superviseUserNames);

        // For example "a.jpg,b.jpg" gives two entries and "a.jpg" one. When there are no URLs the
        // button is disabled and shows "暂无", so the picture case in onClick never runs with an
        // empty list.
        if (!TextUtils.isEmpty(listBean.createPicUrl)) {
            tv_yhzp.setEnabled(true);
            tv_yhzp.setText("查看");
            if (listBean.createPicUrl.contains(",")) {
                String[] array = listBean.createPicUrl.split(",");
                for (int i = 0; i < array.length; i++) {
                    list_yhzp.add(array[i]);
                }
            } else {
                list_yhzp.add(listBean.createPicUrl);
            }
        } else {
            tv_yhzp.setEnabled(false);
            tv_yhzp.setText("暂无");
        }

        // With no audio URL the button is disabled, so the playback code in onClick only runs when
        // there is a source.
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
        // Handles the three views whose @BoundView has isClick = true.
        switch (v.getId()) {
            case R.id.tv_yhzp:
                //查看隐患图片
                startActivity(new Intent(context, LookBigPicActivity.class).putExtra("pic", (Serializable) list_yhzp).putExtra("pos", 0));
                break;
            case R.id.tv_yhyp:
                //收听隐患语音
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED){
                    // Request code 1 is matched in onRequestPermissionsResult, which prepares the
                    // player once access is granted.
                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE },1);
                }else{
                    // Preparation is asynchronous, so the toggle below runs before onPrepared; by
                    // then isPlay is already "1", and onPrepared starts playback.
                    initMediaPlayer();
                }

                // From idle, playback starts now only if the source is already prepared; otherwise
                // setting isPlay to "1" lets onPrepared start it later.
                if (isPlay.equals("")){
                    if (isPrepared && !mediaPlayer.isPlaying()){
                        mediaPlayer.start();
                    }
                    isPlay = "1";
                    tv_yhyp.setText("停止");
                }else if (isPlay.equals("1")){
                    if (mediaPlayer.isPlaying()){
                        mediaPlayer.reset();
                        initMediaPlayer();
                    }
                    isPlay = "";
                    tv_yhyp.setText("收听");
                }
                break;
            case R.id.tv_look:
                //查看流转
                startActivity(new Intent(context, LiuZhuanActivity.class).putExtra("id", listBean.id));
                break;
        }
    }

    //初始化音频播放器
    private void initMediaPlayer() {
        // Sets the source and the listeners, then starts the async prepare; any exception is
        // printed and swallowed, so the button stays usable but nothing plays.
        try {
            mediaPlayer.setDataSource(listBean.createAudioUrl);
            mediaPlayer.setLooping(false);
            // prepareAsync returns at once. Playback starts when the source is ready, if a tap asked for it.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared = true;
                    if (isPlay.equals("1")) {
                        mp.start();
                    }
                }
            });
            // Cleared before each prepare so a tap during preparation waits for onPrepared instead
            // of calling start on an unprepared player.
            isPrepared = false;
            mediaPlayer.prepareAsync();
            // When the clip ends, the label and the flag go back to idle, so the next tap starts
            // playback again.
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
        // The field is set to null after release, so the player is released at most once.
        if (mediaPlayer!=null){
            if (mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer=null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //重写动态权限返回的方法
        if (requestCode == 1) {
            // grantResults can be empty if the request was interrupted; that case counts as a
            // denial, which shows a toast and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initMediaPlayer();
            } else {
                Toast.makeText(this, "拒绝权限，将无法使用程序。", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }
}
