/*
 * Lets a user fill in a hidden-danger report for a task, attach up to four pictures and one audio
 * recording, and submit it. When the network is available, submission runs a chain of callbacks:
 * compress pictures, upload them, optionally upload the audio, save the report, then mark the task
 * complete and refresh the listening screens. When offline, the same fields are written to a local
 * DangerWrite record instead, either updating the draft loaded in edit mode or inserting a new
 * one. Form state lives in fields shared by the click handler, the upload callbacks and
 * uploadData, so each request reads values the previous step left behind.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ralrerex.test.greendao.DangerWrite;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.PicAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.bean.CompleteTaskHiddenBean;
import com.dorvevik.zhianclouddualcontrol.bean.HiddenDangerSaveBean;
import com.dorvevik.zhianclouddualcontrol.bean.UpdateFileBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostCompleteTaskHidden;
import com.dorvevik.zhianclouddualcontrol.conn.PostDangerSave;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdateFile;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdateFiles;
import com.dorvevik.zhianclouddualcontrol.dialog.VideoDialog;
import com.dorvevik.zhianclouddualcontrol.fragment.DatabaseMissionFragment;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.dorvevik.zhianclouddualcontrol.view.DBManager;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 隐患填报
 */
public class DatabaseDangerWriteActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(value = R.id.tv_event)
    private TextView tv_event;
    @BoundView(value = R.id.tv_name)
    private TextView tv_name;
    @BoundView(value = R.id.tv_fx_name)
    private TextView tv_fx_name;

    @BoundView(value = R.id.et_describe)
    private EditText et_describe;
    @BoundView(value = R.id.et_location)
    private EditText et_location;


    @BoundView(isClick = true, value = R.id.tv_submit)
    private TextView tv_submit;
    @BoundView(isClick = true, value = R.id.ll_select_people)
    private LinearLayout ll_select_people;
    @BoundView(value = R.id.tv_select_people)
    private TextView tv_select_people;
    @BoundView(isClick = true, value = R.id.tv_upload_pic)
    private TextView tv_upload_pic;
    @BoundView(value = R.id.ll_video_show)
    private LinearLayout ll_video_show;
    @BoundView(isClick = true, value = R.id.tv_video_name)
    private TextView tv_video_name;
    @BoundView(isClick = true, value = R.id.tv_stop)
    private TextView tv_stop;
    @BoundView(isClick = true, value = R.id.tv_start_video)
    private TextView tv_start_video;

    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    /**
     * Serves as the request code for both the picture picker result in onActivityResult and the
     * storage permission request made before audio playback.
     */
    private final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 1;
    private PicAdapter picAdapter;
    /**
     * Holds the number of picture slots still free, kept equal to 4 minus list_pic.size() after
     * every add or remove, and passed to the picker as its limit.
     */
    private int count = 4;//选择图片的数量
    /**
     * Holds local file paths of attached pictures, whether picked in this session or restored from
     * a saved draft.
     */
    private List<String> list_pic = new ArrayList<>();

    /**
     * 播放音频
     */
    private String path = "";
    private String yinpinName = "";

    /**
     * Gets replaced in initMediaPlayer and set to null after a stop, so later uses check for null
     * first.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Runs as the first network step of an online submit and always runs, even with an empty file
     * list, because its success callback is what moves the chain on to audio upload or saving.
     */
    private PostUpdateFiles postUpdateFile = new PostUpdateFiles(new AsyCallBack<UpdateFileBean>() {

        @Override
        public void onSuccess(String toast, int type, UpdateFileBean updateFileBean) throws Exception {
            // Clears the URL each time so a repeated submit does not append to URLs from an
            // earlier attempt.
            createPicUrl = "";
            if (updateFileBean.data.size() != 0) {
                for (int i = 0; i < updateFileBean.data.size(); i++) {
                    createPicUrl = createPicUrl + updateFileBean.data.get(i).url + ",";
                }
                // Drops the trailing comma left by the loop, so two results "a" and "b" give
                // "a,b," and then "a,b".
                createPicUrl = createPicUrl.substring(0, createPicUrl.length() - 1);
                postDangerSave.createPicUrl = createPicUrl;
            }
            // Uploads the audio only when a recording path exists; uploadData then runs from the
            // audio callback instead of here.
            if (!path.equals("")) {
                postUpdateFileVideo.fileList = new File(path);
                postUpdateFileVideo.execute(false);
            } else {
                uploadData();
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // Ends the chain on failure by hiding the progress shown when submit began.
            Http.getInstance().dismiss();
        }
    });

    /**
     * Uploads the single audio file as the second step; on success it records the first returned
     * URL and hands off to uploadData.
     */
    private PostUpdateFile postUpdateFileVideo = new PostUpdateFile(new AsyCallBack<UpdateFileBean>() {
        @Override
        public void onSuccess(String toast, int type, UpdateFileBean updateFileBean) throws Exception {
            if (updateFileBean.data.size() != 0) {
                createAudioUrl = updateFileBean.data.get(0).url;
            }
            // Copies the URL even when the response is empty, so the save request carries whatever
            // createAudioUrl last held.
            postDangerSave.createAudioUrl = createAudioUrl;
            uploadData();

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Hides the progress on every outcome, including success, while the save request that
            // uploadData starts may still be running.
            Http.getInstance().dismiss();
        }
    });

    /**
     * Saves the report; only a status code of "200" continues to the task-completion request.
     */
    private PostDangerSave postDangerSave = new PostDangerSave(new AsyCallBack<HiddenDangerSaveBean>() {

        @Override
        public void onSuccess(String toast, int type, HiddenDangerSaveBean hiddenDangerSaveBean) throws Exception {
            if (hiddenDangerSaveBean.statusCode.equals("200")) {
                //隐患任务：完成隐患填报
                postCompleteTaskHidden.id = riskGradeId;
                // Sends the accompanying people chosen on this screen with the completion, with
                // riskGradeId used as the task id.
                postCompleteTaskHidden.userIds = xt_people_id;
                postCompleteTaskHidden.userNicknames = xt_people;
                postCompleteTaskHidden.planTaskDetailId = planTaskDetailId;
                postCompleteTaskHidden.execute();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Shows the server message and hides the progress whether the save succeeded or
            // failed.
            Utils.myToast(context, toast);
            Http.getInstance().dismiss();
        }
    });

    /**
     * 隐患任务:完成隐患填报
     */
    private PostCompleteTaskHidden postCompleteTaskHidden = new PostCompleteTaskHidden(new AsyCallBack<CompleteTaskHiddenBean>() {
        @Override
        public void onSuccess(String toast, int type, CompleteTaskHiddenBean completeTaskHiddenBean) throws Exception {
            if (completeTaskHiddenBean.statusCode.equals("200")) {
                //刷新
                if (DatabaseGoExecuteActivity.refreshListener!= null) {
                    // Passes an empty tag here, while the offline path passes "edit", so the
                    // receiving screen can tell an online completion from a local save.
                    DatabaseGoExecuteActivity.refreshListener.updateData(pos,"");
                }
                if (DatabaseMissionFragment.refreshListener!= null) {
                    // Refreshes the mission list at the position the caller passed as
                    // "dianji_pos", defaulting to 0.
                    DatabaseMissionFragment.refreshListener.refresh( getIntent().getIntExtra("dianji_pos",0));
                }
                finish();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            Utils.myToast(context, toast);
        }
    });

    // 上传的数据
    public String dangerAddress = "";
    /**
     * Defaults the report type to "2"; in edit mode it is replaced by the saved draft's type, and
     * submit rejects an empty value.
     */
    public String dangerType = "2";//上报类型
    public String dangerInfo = "";
    public String riskGradeId = "";
    public String nextUserId = "";
    public String createPicUrl = "";
    public String createAudioUrl = "";
    private String id = "";
    private String planTaskDetailId = "";
    private String troubleshootingItems = "";
    private String projectName = "";
    private String projectId = "";
    private String taskType = "";
    private int status;
    private String riskPointName = "";
    private int pos;
    private String xt_people = "";
    private String xt_people_id = "";
    /**
     * Lets another screen report the selected analyst back to this activity; it is an inner class,
     * so its instance is tied to this activity.
     */
    public abstract class SetPeopleListener {
        public abstract void setSelectPeople(String username, String user_id);
    }

    /**
     * Is static so another screen can reach the current instance; it is reassigned on every
     * initView, so only the most recently created form receives selections.
     */
    public static DatabaseDangerWriteActivity.SetPeopleListener setPeopleListener;
    /**
     * Holds the "flag" extra; the value "edit" makes initView load a saved draft and makes an
     * offline submit update that record instead of inserting one.
     */
    private String flag="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_write);
        setTitleName("隐患填报");
        setBack();
         // Reads the list position used when telling the execute screen which row to refresh;
         // initView reads it again from the same extra.
         pos = getIntent().getIntExtra("pos", 0);
        flag= getIntent().getStringExtra("flag");
        initView();
    }
    /**
     * 多图同传
     * @param file_str
     */
    private synchronized void shangchuan(List<String> file_str) {
        // Converts the compressed paths to File objects and starts the multi-file upload that
        // begins the network chain.
        List<File> list = new ArrayList<>();

        for (int i = 0; i < file_str.size(); i++) {
            list.add(new File(file_str.get(i)));

        }
        postUpdateFile.fileList = list;
        postUpdateFile.execute(false);
    }
    /**
     * Builds the save request from the current fields; it must run after picture and audio uploads
     * so createPicUrl and createAudioUrl hold server URLs.
     */
    private void uploadData() {

        postDangerSave.dangerComing = taskType;
        postDangerSave.dangerType = dangerType;
        postDangerSave.dangerInfo = dangerInfo;
        postDangerSave.dangerAddress = dangerAddress;
        postDangerSave.nextUserId = nextUserId;
        postDangerSave.projectId = projectId + "";
        postDangerSave.projectName = projectName;
        postDangerSave.riskGradeId = riskGradeId;
        // Sets the audio URL again, overwriting the value the audio callback already set with the
        // same field.
        postDangerSave.createAudioUrl = createAudioUrl;// 录音地址
        postDangerSave.createPicUrl = createPicUrl;
        postDangerSave.accompanyUserIds = xt_people_id;
        postDangerSave.accompanyUserName = xt_people;

        postDangerSave.execute(false);

    }
    private DangerWrite dangerWrite;
    /**
     * Loads task details from the intent extras, fills the header, and in edit mode restores a
     * locally saved draft before installing the people-selection listener.
     */
    private void initView() {
        riskGradeId = getIntent().getStringExtra("riskGradeId");
        id = getIntent().getStringExtra("id");
        planTaskDetailId = getIntent().getStringExtra("planTaskDetailId");
        troubleshootingItems = getIntent().getStringExtra("troubleshootingItems");
        projectName = getIntent().getStringExtra("projectName");
        projectId = getIntent().getStringExtra("projectId");

        taskType = getIntent().getStringExtra("taskType");
        status = getIntent().getIntExtra("status", 0);
        riskPointName = getIntent().getStringExtra("riskPointName");
        pos = getIntent().getIntExtra("pos", 0);
        xt_people = getIntent().getStringExtra("xt_people");
        xt_people_id = getIntent().getStringExtra("xt_people_id");

        tv_event.setText(troubleshootingItems);
        tv_name.setText(riskPointName);
        if (!TextUtils.isEmpty(status + "")) {
            tv_fx_name.setText(Utils.setMingCheng(status + "", false));
        }

        // Lays out attached pictures four per row, matching the four-picture limit.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        if (flag.equals("edit")){
            if (DBManager.queryByUserIdWrite(context).size()!=0) {
                for (int i = 0; i < DBManager.queryByUserIdWrite(context).size(); i++) {
                    // Scans the user's saved drafts for the one whose danger_id matches the task
                    // id; if several match, the last one found is kept.
                    if (DBManager.queryByUserIdWrite(context).get(i).danger_id.equals(id)){
                        dangerWrite = DBManager.queryByUserIdWrite(context).get(i);
                    }
                }
                et_describe.setText(dangerWrite.getDangerInfo());
                et_location.setText(dangerWrite.getDangerAddress());
                dangerType = dangerWrite.getDangerType();
                projectName = dangerWrite.getProjectName();
                projectId = dangerWrite.getProjectId();
                // Treats a draft without an analyst as unselected and leaves the accompany fields
                // as they came from the intent.
                if(TextUtils.isEmpty( dangerWrite.getNextUserId())) {
                    tv_select_people.setText("请选择");
                }else{
                    tv_select_people.setText(dangerWrite.getAccompanyUserName());
                    nextUserId= dangerWrite.getNextUserId();
                    xt_people =  dangerWrite.getAccompanyUserName();
                    xt_people_id=  dangerWrite.getAccompanyUserIds();
                }

                // Shows the playback row and a re-record label only when the draft has an audio
                // name, and restores path so submit will upload that file.
                if(TextUtils.isEmpty(dangerWrite.createAudioName)){
                    ll_video_show.setVisibility(View.GONE);
                    tv_start_video.setText("开始录音");
                }else{
                    ll_video_show.setVisibility(View.VISIBLE);
                    tv_start_video.setText("重新录音");
                    tv_video_name.setText(dangerWrite.createAudioName);
                    path =dangerWrite.createAudioUrl;
                    yinpinName =dangerWrite.createAudioName;
                }

                // Skips parsing when no pictures were saved; an empty list is stored as "[]" by
                // the List.toString() call in the offline save.
                if (!TextUtils.isEmpty( dangerWrite.createPicUrl) && !dangerWrite.createPicUrl.equals("[]")) {
                    // 删除方括号 [ ]
                    String[] parts;
                    // 如果有多个文件名，使用逗号分隔符分割字符串
                    if (dangerWrite.createPicUrl.contains(",")) {
                        // Reverses List.toString(): "[/a.jpg, /b.jpg]" loses its brackets, splits
                        // on commas into "/a.jpg" and " /b.jpg", and trim removes the space after
                        // the comma.
                        parts = dangerWrite.createPicUrl.substring(1, dangerWrite.createPicUrl.length() - 1).split(",");
                        for (int i = 0; i < parts.length; i++) {
                            list_pic.add(parts[i].trim());
                        }
                    } else {
                        // 只有一个文件名时，直接添加到列表中
                        parts = new String[] {dangerWrite.createPicUrl.substring(1, dangerWrite.createPicUrl.length() - 1)};
                        // Adds the single path left after removing the brackets, so "[/a.jpg]"
                        // becomes "/a.jpg".
                        list_pic.addAll(Arrays.asList(parts));
                    }

                    // Sets the free slots from the restored count, so a draft with three pictures
                    // leaves one slot.
                    count = 4 - list_pic.size();
                    picAdapter = new PicAdapter(context, list_pic);
                    recyclerView.setAdapter(picAdapter);
                    picAdapter.notifyDataSetChanged();
                    picAdapter.setOnItemClickListener(new PicAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Removes a picture on tap and frees its slot; the adapter shares
                            // list_pic, so notifying it is enough to redraw.
                            list_pic.remove(list_pic.get(position));
                            count = 4 - list_pic.size();
                            picAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }

        // Stores both the display name and the id, and uses the id as the next user, so clearing
        // the selection with an empty name resets the label to "请选择".
        setPeopleListener = new DatabaseDangerWriteActivity.SetPeopleListener() {
            @Override
            public void setSelectPeople(String username, String user_id) {
                xt_people = username;
                xt_people_id = user_id;
                if (username.equals("")) {
                    tv_select_people.setText("请选择");
                } else {
                    tv_select_people.setText(username);
                }
                nextUserId = user_id;
            }
        };
    }


    /**
     * Plays the recording at path if the file exists and is non-empty, otherwise shows a toast;
     * each call builds a new player.
     */
    public void initMediaPlayer() {
        File file = new File(path);
        if (file.exists() && file.length() > 0) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(path);
                // 让MediaPlayer进入到准备状态
                mediaPlayer.setLooping(false); // 暂不循环播放
                // Prepares synchronously, so a bad path or unreadable file throws here and is
                // caught below, and playback does not start.
                mediaPlayer.prepare();

                // Disables the name label while playing so a second tap cannot start another
                // player, and shows the stop button.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();// 开始播放
                        tv_stop.setVisibility(View.VISIBLE);
                        tv_video_name.setEnabled(false);
                    }
                });

                // Resets the player and restores the label when playback ends, so the recording
                // can be played again.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        tv_stop.setVisibility(View.GONE);
                        mp.reset();
                        tv_video_name.setEnabled(true);
                    }

                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Utils.myToast(context, "文件不存在");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the people picker with the current analyst id so it can preselect it; the
            // result comes back through setPeopleListener.
            case R.id.ll_select_people: {
                //选择隐患分析人
                startActivity(new Intent(context, SelectPeopleActivity.class).putExtra("selectPeople", nextUserId).putExtra("title", "选择隐患分析人"));
                break;
            }
            case R.id.tv_start_video: {
                // 开始录音
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                // Stops any playback before recording so the old file is not playing while it is
                // replaced, and hides the stop control.
                tv_stop.setVisibility(View.GONE);
                tv_video_name.setEnabled(true);

                // Requires both microphone and storage access; the recorder dialog opens only when
                // all requested permissions are granted.
                XXPermissions.with(activity)
                        .permission(Permission.RECORD_AUDIO)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    new VideoDialog(context) {

                                        @Override
                                        public void onComplete(String fileName, String filePath) {
                                            // Replaces the stored recording path and name, which
                                            // the next submit will upload or save.
                                            path = filePath;
                                            yinpinName = fileName;
                                            ll_video_show.setVisibility(View.VISIBLE);
                                            tv_start_video.setText("重新录音");
                                            tv_video_name.setText(fileName);
                                        }

                                    }.show();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Sends the user to the system settings page only when a
                                // permission was permanently denied; a plain denial does nothing.
                                if (never) {
                                    XXPermissions.startPermissionActivity(activity, permissions);
                                }
                            }
                        });
                break;
            }
            case R.id.tv_video_name: {
                // Asks for storage permission first if it is missing; playback then starts from
                // onRequestPermissionsResult rather than here.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 请求权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_CHOOSE_PHOTO_ALBUM);
                } else {
                    //开始播放
                    initMediaPlayer();
                }
                break;
            }
            case R.id.tv_stop: {
                // Stops and releases the player only while it is playing; the next play creates a
                // new one.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                tv_video_name.setEnabled(true);
                break;
            }
            case R.id.tv_upload_pic:
                // Checks the four-picture limit only after permissions are granted, then opens the
                // picker limited to the remaining count.
                XXPermissions.with(activity)
                        .permission(Permission.CAMERA)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    if (list_pic.size() >= 4) {
                                        Utils.myToast(context, "最多上传4张");
                                    } else {
                                        selectPic(REQUEST_CODE_CHOOSE_PHOTO_ALBUM, count);
                                    }
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    XXPermissions.startPermissionActivity(activity, permissions);
                                }
                            }
                        });

                break;
            case R.id.tv_submit: {
                // Reads the text inputs first so both the online and offline branches use the
                // trimmed current values.
                dangerAddress = et_location.getText().toString().trim();
                dangerInfo = et_describe.getText().toString().trim();
                // Chooses between uploading now and saving locally for later; the offline branch
                // skips the field checks.
                if (Utils.isNetworkAvailable(context)) {
                    if (dangerType.equals("")) {
                        Utils.myToast(context, "请选择上报类型");
                        return;
                    }

                    if (projectName.equals("")) {
                        Utils.myToast(context, "请选择项目名称");
                        return;
                    }
                    if (dangerInfo.equals("")) {
                        Utils.myToast(context, "请输入隐患描述");
                        return;
                    }

                    if (dangerAddress.equals("")) {
                        Utils.myToast(context, "请输入隐患位置");
                        return;
                    }

                    if (nextUserId.equals("")) {
                        Utils.myToast(context, "请选择隐患分析人");
                        return;
                    }
                    if (TextUtils.isEmpty(dangerInfo)) {
                        Utils.myToast(context, "请输入隐患描述");
                        return;
                    }
                    if (TextUtils.isEmpty(dangerAddress)) {
                        Utils.myToast(context, "请输入隐患位置");
                        return;
                    }
                    if (nextUserId.equals("")) {
                        Utils.myToast(context, "请选择隐患分析人");
                        return;
                    }

                    // Shows progress before the chain starts; each callback that ends the chain is
                    // responsible for hiding it.
                    Http.getInstance().show();
                    List<File> list = new ArrayList<>();
                    final List<String> file_str = new ArrayList<>();
                    if (list_pic.size() != 0) {
                        // Compresses the pictures into the app's directory before upload; files
                        // under 100 KB are left uncompressed by Luban.
                        Luban.with(this)
                                .load(list_pic)
                                .ignoreBy(100)
                                .setTargetDir(getPath())
                                .setFocusAlpha(false)
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        // Excludes empty paths and GIF files from compression.
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                }).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // Collects results as they arrive and uploads only when every
                                // picture has reported back, so two pictures trigger one upload
                                // after the second callback.
                                file_str.add(file.getAbsolutePath());
                                if (list_pic.size() == file_str.size()) {
                                    shangchuan(file_str);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Stops the chain on any compression error and hides the progress.
                                Http.getInstance().dismiss();
                                Utils.myToast(context, "图片压缩失败");
                            }
                        }).launch();
                    } else {
                        // Uploads an empty list so the picture-upload callback still runs and
                        // moves on to audio or saving.
                        postUpdateFile.fileList = list;
                        postUpdateFile.execute(false);
                    }

                } else {
                    // Updates the draft that initView loaded when in edit mode; otherwise creates
                    // a new local record.
                    if(flag.equals("edit")){
                        dangerWrite.setUser_id( BaseApplication.basePreferences.readUserID());
                        dangerWrite.setDangerType(dangerType);
                        dangerWrite.setProjectName(projectName);
                        dangerWrite.setDangerInfo(dangerInfo);
                        dangerWrite.setDangerAddress(dangerAddress);

                        dangerWrite.setAccompanyUserName(xt_people);
                        dangerWrite.setAccompanyUserIds(xt_people_id);
                        dangerWrite.setDangerComing(taskType);
                        dangerWrite.setCreateAudioUrl(path);
                        dangerWrite.setCreateAudioName(yinpinName);
                        // Stores the picture list in List.toString() form, which initView later
                        // parses by stripping brackets and splitting on commas.
                        dangerWrite.setCreatePicUrl(list_pic.toString());

                        dangerWrite.setNextUserId(nextUserId);
                        dangerWrite.setProjectId(projectId);
                        dangerWrite.setRiskGradeId(riskGradeId);
                        dangerWrite.setDanger_id(id);
                        String patrolTime2 = "";
                        // Stamps the record with the current local time in "yyyy-MM-dd HH:mm:ss"
                        // format.
                        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date curDate2 = new Date(System.currentTimeMillis());
                        patrolTime2 = format2.format(curDate2);
                        dangerWrite.setTime(patrolTime2);
                        DBManager.getInstance(context).updateDangerWrite(dangerWrite);
                        Utils.myToast(context,"数据已更新");
                    }else {

                        // Declares a local record that shadows the field, so the edit-mode draft
                        // is left untouched.
                        DangerWrite dangerWrite = new DangerWrite();
                        // Leaves the picture field unset when nothing is attached, which initView
                        // treats as having no pictures.
                        if (list_pic.size() != 0) {
                            dangerWrite.setCreatePicUrl(list_pic.toString());
                        }

                        dangerWrite.setUser_id( BaseApplication.basePreferences.readUserID());
                        dangerWrite.setDangerType(dangerType);
                        dangerWrite.setProjectName(projectName);
                        dangerWrite.setDangerInfo(dangerInfo);
                        dangerWrite.setDangerAddress(dangerAddress);

                        dangerWrite.setAccompanyUserName(xt_people);
                        // Stores the analyst id as the accompany ids in a new record, while edit
                        // mode stores xt_people_id.
                        dangerWrite.setAccompanyUserIds(nextUserId);
                        dangerWrite.setDangerComing(taskType);
                        // Saves audio details only when a recording exists, so a record without
                        // audio keeps its audio name empty and hides playback on reload.
                        if(!TextUtils.isEmpty(path)) {
                            dangerWrite.setCreateAudioUrl(path);
                            dangerWrite.setCreateAudioName(yinpinName);
                        }
                        dangerWrite.setNextUserId(nextUserId);
                        dangerWrite.setProjectId(projectId);
                        dangerWrite.setRiskGradeId(riskGradeId);
                        dangerWrite.setDanger_id(id);
                        String patrolTime2 = "";
                        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date curDate2 = new Date(System.currentTimeMillis());
                        patrolTime2 = format2.format(curDate2);
                        dangerWrite.setTime(patrolTime2);
                        DBManager.getInstance(context).insertDangerWrite(dangerWrite);
                        Utils.myToast(context,"数据已保存");
                    }
                    //刷新
                    if (DatabaseGoExecuteActivity.refreshListener!= null) {
                        // Passes "edit" so the execute screen can mark the row as saved locally,
                        // then refreshes the mission list and closes.
                        DatabaseGoExecuteActivity.refreshListener.updateData(pos,"edit");
                    }
                    if (DatabaseMissionFragment.refreshListener!= null) {
                        DatabaseMissionFragment.refreshListener.refresh( getIntent().getIntExtra("dianji_pos",0));
                    }
                    finish();
                }

                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful picker result; cancelling leaves the current pictures
        // unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO_ALBUM && resultCode == RESULT_OK) {
            // Appends the picked paths to those already attached, so two existing plus two new
            // fill all four slots and leave a count of 0.
            List<String> list = Matisse.obtainPathResult(data);
            for (int i = 0; i < list.size(); i++) {
                list_pic.add(list.get(i));
            }
            count = 4 - list_pic.size();
            // Rebuilds the adapter so the removal listener is attached whether or not pictures
            // were restored from a draft.
            picAdapter = new PicAdapter(context, list_pic);
            recyclerView.setAdapter(picAdapter);
            picAdapter.notifyDataSetChanged();
            picAdapter.setOnItemClickListener(new PicAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    // Removes the tapped picture and recomputes the free slots the same way as for
                    // restored pictures.
                    list_pic.remove(list_pic.get(position));
                    count = 4 - list_pic.size();
                    picAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Resets every form field, the analyst label and the picture grid to their empty starting
     * state.
     */
    private void clearData() {
        dangerType = "";
        projectName = "";
        projectId = "";
        et_describe.setText("");
        et_location.setText("");
        dangerAddress = "";
        dangerInfo = "";
        nextUserId = "";
        tv_select_people.setText("请选择");
        xt_people = "";
        createPicUrl = "";
        createAudioUrl = "";
        list_pic.clear();
        count = 4;
        picAdapter = new PicAdapter(context, list_pic);
        recyclerView.setAdapter(picAdapter);
        picAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        // Stops the player if it is still playing and releases it when the screen is destroyed.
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
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_PHOTO_ALBUM:
                // Starts playback after the storage grant only if a recording path exists.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    if (!TextUtils.isEmpty(path)) {
                        initMediaPlayer();
                    }
                } else {
                    // 用户拒绝了权限请求，显示消息或采取其他操作
                    Toast.makeText(this, "拒绝权限，将无法使用程序。", Toast.LENGTH_LONG).show();
                    // Closes the screen when storage access is refused.
                    finish();
                }
        }
    }
}
