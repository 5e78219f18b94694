// Plain stand-in for the Aliyun player SDK (com.aliyun.player, not served by any registry): no video is decoded; the
// player runs a clock (prepare, start, position every second, seek, completion) and reports it through the listeners.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

/** Callbacks arrive on the main thread, posted after the call that causes them. */
public class AliPlayer implements IPlayer {
    /** Length the stand-in gives every source (there is no decoder to read the real one). */
    static final long DURATION = 60_000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private OnPreparedListener onPrepared;
    private OnRenderingStartListener onRenderingStart;
    private OnInfoListener onInfo;
    private OnSeekCompleteListener onSeekComplete;
    private OnCompletionListener onCompletion;
    private UrlSource source;
    private boolean autoPlay;
    private boolean prepared;
    private boolean rendered;
    private boolean playing;
    private long position;

    AliPlayer() {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        onRenderingStart = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
    }

    /** No frames are drawn here. */
    public void setDisplay(SurfaceHolder holder) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void prepare() {
        if (source == null) return;
        handler.post(() -> {
            prepared = true;
            rendered = false;
            position = 0;
            if (onPrepared != null) onPrepared.onPrepared();
            if (autoPlay) {
                info(InfoCode.AutoPlayStart, 0);
                start();
            }
        });
    }

    public void start() {
        if (!prepared || playing) return;
        if (position >= DURATION) position = 0;
        playing = true;
        if (!rendered) {
            rendered = true;
            handler.post(() -> { if (onRenderingStart != null) onRenderingStart.onRenderingStart(); });
        }
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void stop() {
        pause();
        prepared = false;
        position = 0;
    }

    public void seekTo(long position) {
        if (!prepared) return;
        this.position = Math.max(0, Math.min(DURATION, position));
        handler.post(() -> {
            info(InfoCode.CurrentPosition, this.position);
            if (onSeekComplete != null) onSeekComplete.onSeekComplete();
        });
    }

    /**
     * Only stops, cancels pending posts and drops the listeners; the source and autoPlay stay set,
     * so a later prepare() still plays (without callbacks). The SDK's release frees the player,
     * which cannot be used afterwards.
     */
    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
        onPrepared = null;
        onRenderingStart = null;
        onInfo = null;
        onSeekComplete = null;
        onCompletion = null;
    }

    public long getDuration() {
        return prepared ? DURATION : 0;
    }

    private void tick() {
        position = Math.min(DURATION, position + 1000);
        info(InfoCode.CurrentPosition, position);
        if (position >= DURATION) {
            playing = false;
            if (onCompletion != null) onCompletion.onCompletion();
        } else {
            handler.postDelayed(tick, 1000);
        }
    }

    private void info(InfoCode code, long value) {
        if (onInfo == null) return;
        InfoBean bean = new InfoBean();
        bean.setCode(code);
        bean.setExtraValue(value);
        onInfo.onInfo(bean);
    }
}
