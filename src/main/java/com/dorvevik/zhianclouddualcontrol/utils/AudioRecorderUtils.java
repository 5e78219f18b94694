/*
 * Wraps one MediaRecorder session. startRecord chooses the output file, prepares and starts the
 * recorder and schedules a one-second tick on a main-looper Handler; stopRecord removes the tick,
 * stops and releases the recorder and reports duration and file. A failed start releases and posts
 * onError; a failed stop releases, deletes the file and calls onError. A null mMediaRecorder is
 * the idle state stopRecord checks.
 */
package com.dorvevik.zhianclouddualcontrol.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * 录音：麦克风录成 AAC（MPEG-4 容器）。录音中每秒回调一次 onUpdate，参数是已录秒数；
 * 停止后回调 onStop 给出本地文件路径和文件名。回调都在主线程。
 */
public class AudioRecorderUtils {
    private MediaRecorder mMediaRecorder;
    private String filePath;
    private String fileName;
    /**
     * Wall-clock millis taken once start() has returned; stopRecord subtracts it, so a stop 5.2 s
     * later reports 5200.
     */
    private long startTime;
    /**
     * Tick count, reset to 0 on each successful start, so the first onUpdate carries 1 and the
     * fifth carries 5.
     */
    private int seconds;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnAudioStatusUpdateListener audioStatusUpdateListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            // Posted again before the callback, which may stop the recording and so remove it.
            handler.postDelayed(this, 1000);
            if (audioStatusUpdateListener != null) {
                audioStatusUpdateListener.onUpdate(seconds);
            }
        }
    };

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener audioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }

    /**
     * The file goes to the app's own music folder, named by the local time as yyyyMMdd_HHmmss.
     */
    public void startRecord(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // getExternalFilesDir returns null when shared storage is not available; the internal
        // files dir is the fallback.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        FileUtils.makeFolder(dir.getAbsolutePath());
        // Second resolution: two starts within the same second get the same name and write to the
        // same file.
        fileName = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".mp3";
        filePath = new File(dir, fileName).getAbsolutePath();
        try {
            // MediaRecorder needs this setter order: source, output format, encoder and file, then
            // prepare before start; a wrong order throws IllegalStateException, which the catch
            // below turns into onError.
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            startTime = System.currentTimeMillis();
            seconds = 0;
            handler.postDelayed(tick, 1000);
        } catch (Exception e) {
            release();
            // The listener is usually set right after startRecord, so the error is posted.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (audioStatusUpdateListener != null) {
                        audioStatusUpdateListener.onError();
                    }
                }
            });
        }
    }

    /**
     * Does nothing when not recording. A recording too short to be valid is deleted and reported
     * through onError.
     */
    public void stopRecord() {
        if (mMediaRecorder == null) {
            return;
        }
        // Removed first so no tick fires between stopping and the onStop callback.
        handler.removeCallbacks(tick);
        try {
            // MediaRecorder.stop throws RuntimeException when no valid data was recorded, for
            // example when stopping right after start.
            mMediaRecorder.stop();
            release();
            if (audioStatusUpdateListener != null) {
                audioStatusUpdateListener.onStop(System.currentTimeMillis() - startTime, filePath, fileName);
            }
        } catch (RuntimeException e) {
            release();
            new File(filePath).delete();
            if (audioStatusUpdateListener != null) {
                audioStatusUpdateListener.onError();
            }
        }
    }

    /**
     * Nulling the field makes a second call a no-op and returns the object to the idle state
     * stopRecord checks.
     */
    private void release() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    public interface OnAudioStatusUpdateListener {
        /**
         * 已录秒数
         */
        void onUpdate(int db);

        /**
         * time 为录音时长（毫秒）
         */
        void onStop(long time, String filePath, String fileName);

        void onError();
    }
}
