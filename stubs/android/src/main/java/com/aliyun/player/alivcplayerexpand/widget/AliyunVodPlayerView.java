// Plain stand-in for the Aliyun player SDK (com.aliyun.player, not served by any registry): no video is decoded; the
// player runs a clock (prepare, start, position every second, seek, completion) and reports it through the listeners.
package com.aliyun.player.alivcplayerexpand.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.listener.OnAutoPlayListener;
import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.view.tipsview.TipsView;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

/** Player view: a SurfaceView for the player and a control bar that follows the position and seeks when dragged. */
public class AliyunVodPlayerView extends FrameLayout {
    public ControlView mControlView;
    private final TipsView tipsView;
    private final AliPlayer player;
    private IPlayer.OnPreparedListener onPrepared;
    private IPlayer.OnInfoListener onInfo;
    private OnAutoPlayListener onAutoPlay;
    private OnOrientationChangeListener onOrientationChange;

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public AliyunVodPlayerView(Context context) {
        super(context);
        SurfaceView surface = new SurfaceView(context);
        addView(surface, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mControlView = new ControlView(context);
        addView(mControlView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        tipsView = new TipsView(context);
        addView(tipsView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        player = AliPlayerFactory.createAliPlayer(context);
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder holder) { player.setDisplay(holder); }
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }
            public void surfaceDestroyed(SurfaceHolder holder) { player.setDisplay(null); }
        });
        player.setOnPreparedListener(() -> {
            mControlView.setMax((int) player.getDuration());
            if (onPrepared != null) onPrepared.onPrepared();
        });
        player.setOnInfoListener(info -> {
            if (info.getCode() == InfoCode.CurrentPosition) mControlView.setVideoPosition((int) info.getExtraValue());
            if (info.getCode() == InfoCode.AutoPlayStart && onAutoPlay != null) onAutoPlay.onAutoPlayStarted();
            if (onInfo != null) onInfo.onInfo(info);
        });
        mControlView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { }
            public void onStartTrackingTouch(SeekBar seekBar) { }
            public void onStopTrackingTouch(SeekBar seekBar) { seekTo(seekBar.getProgress()); }
        });
    }

    /** Danmaku (bullet comments) are not part of the stand-in. */
    public void hideDanmakuView() {
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        onInfo = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener);
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        player.setOnRenderingStartListener(listener);
    }

    public void setOnAutoPlayListener(OnAutoPlayListener listener) {
        onAutoPlay = listener;
    }

    /** The stand-in network never drops, so this listener is not called. */
    public void setNetConnectedListener(NetConnectedListener listener) {
    }

    /** Only the error tip's exit button calls this listener. */
    public void setOnTipClickListener(TipsView.OnTipClickListener listener) {
        tipsView.setOnTipClickListener(listener);
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        onOrientationChange = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    /** false: the control bar cannot be dragged to seek. */
    public void setSeek(boolean isSeek) {
        mControlView.setEnabled(isSeek);
    }

    /** Sets the source and prepares it; a source without an address can't be opened: the error tip shows. */
    public void setLocalSource(UrlSource source) {
        if (source.getUri() == null || source.getUri().isEmpty()) {
            tipsView.showErrorTip();
            return;
        }
        player.setDataSource(source);
        player.prepare();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    public int getDuration() {
        return (int) player.getDuration();
    }

    /** Host stopped: playback pauses. */
    public void onStop() {
        player.pause();
    }

    public void onDestroy() {
        player.stop();
        player.release();
    }

    public void changedToLandForwardScape(boolean fromPort) {
        changeScreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, fromPort, AliyunScreenMode.Full);
    }

    public void changedToPortrait(boolean fromPort) {
        changeScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, fromPort, AliyunScreenMode.Small);
    }

    private void changeScreen(int orientation, boolean from, AliyunScreenMode mode) {
        if (getContext() instanceof Activity) ((Activity) getContext()).setRequestedOrientation(orientation);
        if (onOrientationChange != null) onOrientationChange.orientationChange(from, mode);
    }
}
