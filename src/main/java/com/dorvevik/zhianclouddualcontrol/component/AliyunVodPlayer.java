/*
 * Wraps an Aliyun VOD player view as a uni-app native component. initComponentHostView builds the
 * view and turns its player callbacks into fireEvent calls named by the Event strings. Page props
 * (autoPlay, isSeek, src) and JS methods (start, pause, stop, seek, getDuration, switchScreen,
 * destroy) all forward to that same view, so they need the host view to exist first. The mode
 * field is shared state: the orientation callback records whether the view is in full screen, and
 * destroy reads it to return the Activity to portrait.
 */
package com.dorvevik.zhianclouddualcontrol.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.listener.OnAutoPlayListener;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.view.tipsview.TipsView;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;
import io.dcloud.feature.uniapp.ui.component.UniComponentProp;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 阿里云视频播放器插件
 */
public class AliyunVodPlayer extends UniComponent<AliyunVodPlayerView> {
    /**
     * Event names passed to fireEvent; the page listens on these exact strings, so renaming one
     * changes the component's JS-facing events.
     */
    public static class Event{
        public static String PREPARED = "prepared";
        public static String AUTOPLAY = "autoPlay";
        public static String SEEKED = "seeked";
        public static String ENDED = "ended";
        public static String EXIT = "exit";
        public static String TIMEUPDATE = "timeupdate";
        public static String RENDERINGSTART = "renderingStart";
        public static String ORIENTATIONCHANGE = "orientationChange";
    }
    /**
     * Assigned only in initComponentHostView; every prop setter and JS method dereferences it, so
     * a call made before the host view is created would throw NullPointerException.
     */
    private AliyunVodPlayerView aliyunVodPlayerView;
    /**
     * Kept so destroy can reach the Activity; destroy casts it to Activity when mode is "full".
     */
    private Context context;
    /**
     * Holds "small" or "full", written by the orientation listener and read by destroy; starting
     * as "small" means destroy leaves orientation untouched if no orientation change was ever
     * reported.
     */
    private String mode = "small";
    public AliyunVodPlayer(UniSDKInstance instance, AbsVContainer parent, int type, AbsComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    public AliyunVodPlayer(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected AliyunVodPlayerView initComponentHostView(Context context) {
        this.context = context;
        aliyunVodPlayerView = new AliyunVodPlayerView(context);
        aliyunVodPlayerView.hideDanmakuView();
        // The completion, seek-complete, prepared, auto-play and first-frame listeners each fire
        // their event with no payload.
        aliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                AliyunVodPlayer.this.fireEvent(Event.ENDED);
            }
        });
        aliyunVodPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                AliyunVodPlayer.this.fireEvent(Event.SEEKED);
            }
        });
        aliyunVodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                AliyunVodPlayer.this.fireEvent(Event.PREPARED);
            }
        });

        aliyunVodPlayerView.setOnInfoListener(new IPlayer.OnInfoListener() {

            @Override
            public void onInfo(InfoBean infoBean) {
                //监听当前播放位置
                if(infoBean.getCode() == InfoCode.CurrentPosition){
                    long extraValue = infoBean.getExtraValue();
                    Map<String,Object> map = new HashMap<>();
                    Map detail = new HashMap<>();
                    detail.put("currentPosition",extraValue);
                    map.put("detail",detail);
                    AliyunVodPlayer.this.fireEvent(Event.TIMEUPDATE,map);
                }
            }
        });

        aliyunVodPlayerView.setOnAutoPlayListener(new OnAutoPlayListener() {
            @Override
            public void onAutoPlayStarted() {
                AliyunVodPlayer.this.fireEvent(Event.AUTOPLAY);
            }
        });

        aliyunVodPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                AliyunVodPlayer.this.fireEvent(Event.RENDERINGSTART);
            }
        });

        aliyunVodPlayerView.setNetConnectedListener(new AliyunVodPlayerView.NetConnectedListener() {
            @Override
            public void onReNetConnected(boolean isReconnect) {

            }

            @Override
            public void onNetUnConnected() {

            }
        });

        aliyunVodPlayerView.setOnTipClickListener(new TipsView.OnTipClickListener() {
            @Override
            public void onContinuePlay() {

            }

            @Override
            public void onStopPlay() {
                AliyunVodPlayer.this.fireEvent(Event.RENDERINGSTART);
            }

            @Override
            public void onRefreshSts() {

            }

            @Override
            public void onReplay() {

            }

            @Override
            public void onRetryPlay(int tag) {

            }

            @Override
            public void onWait() {

            }

            @Override
            public void onExit() {
                // Exit chosen from the tips view is reported to the page as the exit event.
                AliyunVodPlayer.this.fireEvent(Event.EXIT);
            }
        });

        aliyunVodPlayerView.setOrientationChangeListener(new AliyunVodPlayerView.OnOrientationChangeListener() {
            @Override
            public void orientationChange(boolean from, AliyunScreenMode currentMode) {
                // Reset on every call so any mode other than Full reports "small"; currentMode
                // Full gives {detail: {mode: "full"}}, and the value stays in the field for
                // destroy to read.
                mode = "small";
                if(currentMode == AliyunScreenMode.Full){
                    mode = "full";
                }
                Map<String,Object> map = new HashMap<>();
                Map detail = new HashMap<>();
                detail.put("mode",mode);
                map.put("detail",detail);
                AliyunVodPlayer.this.fireEvent(Event.ORIENTATIONCHANGE,map);
            }
        });
        return aliyunVodPlayerView;
    }

    @UniComponentProp(name = "autoPlay")
    public void setAutoPlay(boolean autoPlay){
        // Forwards straight to the view, so the prop only takes effect once the host view has been
        // created.
        aliyunVodPlayerView.setAutoPlay(autoPlay);
    }

    @UniComponentProp(name = "isSeek")
    public void setIsSeek(boolean isSeek){
        aliyunVodPlayerView.setSeek(isSeek);
    }
    @UniComponentProp(name = "src")
    public void setUrlSource(String src){
        // A new UrlSource is built for each src value and passed to setLocalSource.
        UrlSource source = new UrlSource();
        source.setUri(src);
        aliyunVodPlayerView.setLocalSource(source);
    }

    @UniJSMethod
    public void start(){
        aliyunVodPlayerView.start();
    }
    @UniJSMethod
    public void pause(){
        aliyunVodPlayerView.pause();
    }
    @UniJSMethod
    public void stop(){
        // Calls the view's onStop hook.
        aliyunVodPlayerView.onStop();
    }
    @Override
    @UniJSMethod
    public void destroy() {
        // If the last reported mode was full, the Activity is forced back to portrait before the
        // view is destroyed; the cast requires context to be an Activity, otherwise it throws
        // ClassCastException.
        if(mode.equals("full")){
            ((Activity) context).setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        aliyunVodPlayerView.onDestroy();
    }

    @UniJSMethod
    public void seek(int position){
        // The control bar is given the target position before the player seeks, and both get the
        // same value, so seek(30000) sets the control view to 30000 and then seeks to 30000.
        aliyunVodPlayerView.mControlView.setVideoPosition(position);
        aliyunVodPlayerView.seekTo(position);
    }

    @UniJSMethod
    public void getDuration(UniJSCallback callback){
        // Invokes the callback once, synchronously, with the duration the view reports at that
        // moment.
        callback.invoke(aliyunVodPlayerView.getDuration());
    }

    @UniJSMethod
    public void switchScreen(String mode){
        if(mode.equals("small")){
            aliyunVodPlayerView.changedToLandForwardScape(true);
        }else{
            aliyunVodPlayerView.changedToPortrait(true);
        }

    }
}
