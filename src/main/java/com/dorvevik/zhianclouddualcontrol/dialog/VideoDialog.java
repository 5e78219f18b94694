/*
 * Non-cancelable dialog that starts recording audio through AudioRecorderUtils as soon as it is
 * built, and shows each status update value as mm:ss in tv_time. Recording stops when the user
 * taps complete or when an update value reaches 1800; the utility's onStop then delivers the file
 * name and path to the abstract onComplete. A second path built directly on MediaRecorder
 * (startRecord, stopRecord, complete) writes a timestamp-named file under audioSaveDir and counts
 * seconds itself with a Handler. Its complete hands fileName and audioLocalUrl to onComplete
 * before stopping the recorder.
 */
package com.dorvevik.zhianclouddualcontrol.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseDialog;
import com.dorvevik.zhianclouddualcontrol.utils.AudioRecorderUtils;
import com.dorvevik.zhianclouddualcontrol.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public abstract class VideoDialog extends BaseDialog implements View.OnClickListener {
    public TextView tv_complete;
    public TextView tv_time;
    MediaRecorder mMediaRecorder;
    String fileName;//音频文件名称
    String filePath;//音频文件路径
    boolean isRecording;
    String NewFileName = "";
    private String url = "";
    private String audioLocalUrl = "";
    /**
     * A fixed subfolder under the external storage root; startRecord creates it when it is
     * missing.
     */
    final String audioSaveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WisdomSecurity/audiodemo/";
    private int currTime = 0;
    private Handler handler = new MessageHandler();
    private Timer timer;
    private TimerTask timerTask;

    public VideoDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_video);
        setCancelable(false);

        tv_complete = findViewById(R.id.tv_complete);
        tv_complete.setOnClickListener(this);

        tv_time = findViewById(R.id.tv_time);

        mAudioRecorderUtils = new AudioRecorderUtils();
        mAudioRecorderUtils.startRecord(context);
        mAudioRecorderUtils.setOnAudioStatusUpdateListener(new AudioRecorderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(int db) {
                // Values of 1800 or more stop the recorder and close the dialog, and the label is
                // still updated with that same value afterwards.
                if (db >= 1800) {
                    mAudioRecorderUtils.stopRecord();
                    dismiss();
                }
                tv_time.setText(showTimeCount(db));
            }

            @Override
            public void onStop(long time, String filePath, String fileName) {
                // Stores the path and name the utility reports before forwarding them, so
                // audioLocalUrl reflects the last finished recording.
                audioLocalUrl = filePath;
                NewFileName = fileName;
                onComplete(fileName, audioLocalUrl);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_complete:
                // Stops recording before closing; back presses and outside taps cannot close the
                // dialog because of setCancelable(false), so this button is the user's way out.
                mAudioRecorderUtils.stopRecord();
                dismiss();
                break;
        }
    }

    /**
     * Calls onComplete first while fileName and audioLocalUrl are still set; stopRecord clears
     * filePath but leaves those two untouched.
     */
    private void complete() {
        onComplete(fileName, audioLocalUrl);
        stopRecord();
        dismiss();
    }

    private final class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            tv_time.setText("时间：" + msg.arg1);
        }
    }

    /**
     * Seconds counted by the ticker in startRecord.
     */
    public int Count = 0;

    public void startRecord() {
        // Reuses an existing recorder. MediaRecorder requires the source, format and encoder to be
        // set in this order, before setOutputFile, prepare and start.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            //设置音频文件名称
            fileName = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".mp3";
            if (!FileUtils.isFolderExist(FileUtils.getFolderName(audioSaveDir))) {
                FileUtils.makeFolder(audioSaveDir);
            }
            filePath = audioSaveDir + fileName;
            audioLocalUrl = audioSaveDir + fileName;
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();

            final Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Checked before the increment. The first run happens at once with Count 0 and
                    // each later run comes 1000 ms after the one before, so complete() fires on
                    // the run where Count is 1800, about 1800 seconds in.
                    if (Count == 1800) {
                        complete();
                    }
                    Count++;

                    String time = showTimeCount(Count);
                    tv_time.setText(time);
                    handler.postDelayed(this, 1000);
                }
            };
            runnable.run();
        } catch (IllegalStateException e) {
            Log.i("dr", "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
        } catch (IOException e) {
            Log.e("dr", "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
        }
    }

    public void stopRecord() {
        if (null != mMediaRecorder) {
            mMediaRecorder.setOnErrorListener(null);
        } else {
            return;
        }

        try {
            // stop() throws a RuntimeException when nothing valid was recorded. The catch then
            // resets and releases the recorder and deletes the partial file at filePath.
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
            filePath = "";
        } catch (RuntimeException exception) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            filePath = "";
        }

    }

    /**
     * Formats seconds as minutes and seconds within the hour. For example, 125 gives "02:05", and
     * 3725 also gives "02:05" because whole hours are dropped from the output.
     */
    public String showTimeCount(int time) {
        int hour = time / 3600 % 24;
        return String.format("%02d:%02d", Integer.valueOf(time % 3600 / 60), Integer.valueOf(time % 60));
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    private AudioRecorderUtils mAudioRecorderUtils;

    public abstract void onComplete(final String audioName, final String audioPath);
}
