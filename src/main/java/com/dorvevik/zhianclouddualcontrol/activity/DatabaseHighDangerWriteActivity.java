/*
 * Lets the user fill in a hidden-danger report for one risk item: a description, a location, a
 * selected person, up to four photos and one audio recording. With a network connection,
 * submitting starts a chain of calls: compress the photos, upload them, upload the audio if one
 * was recorded, save the danger, then save the leader-inspection record, and only after that
 * notify the list screens and close. Without a network, the form goes into a local HighDangerWrite
 * record and the screen closes. The upload callbacks pass results to each other through activity
 * fields such as createPicUrl, createAudioUrl and path.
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
import com.ralrerex.test.greendao.HighDangerWrite;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.PicAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.bean.HiddenDangerSaveBean;
import com.dorvevik.zhianclouddualcontrol.bean.LeaderInspectsSaveBean;
import com.dorvevik.zhianclouddualcontrol.bean.UpdateFileBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostDangerSave;
import com.dorvevik.zhianclouddualcontrol.conn.PostLeaderInspectsSave;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdateFile;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdateFiles;
import com.dorvevik.zhianclouddualcontrol.dialog.VideoDialog;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.dorvevik.zhianclouddualcontrol.view.DBManager;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Handles clicks for the views whose ids appear in onClick. It holds the whole form state in
 * fields, so every upload callback and the offline save read the same values the user entered.
 */
public class DatabaseHighDangerWriteActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    @BoundView(R.id.et_describe)
    private EditText et_describe;
    @BoundView(R.id.et_location)
    private EditText et_location;
    @BoundView(R.id.tv_name)
    private TextView tv_name;
    @BoundView(R.id.tv_fx_name)
    private TextView tv_fx_name;
    @BoundView(R.id.tv_event)
    private TextView tv_event;
    @BoundView(value = R.id.ll_select_people, isClick = true)
    private LinearLayout ll_select_people;
    @BoundView(R.id.tv_select_people)
    private TextView tv_select_people;
    @BoundView(value = R.id.tv_submit, isClick = true)
    private TextView tv_submit;
    @BoundView(value = R.id.tv_upload_pic, isClick = true)
    private TextView tv_upload_pic;
    /**
     * Shared request code, value 1. onActivityResult uses it to accept picked photos, and the
     * storage-permission request before audio playback uses it too.
     */
    private final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 1;
    /**
     * Number of photo slots still free, kept as 4 minus the size of list_pic. For example, three
     * chosen photos leave 1, and that value is passed to selectPic.
     */
    private int count = 4;
    /**
     * Local file paths of the chosen photos. Submitting compresses and uploads them, and the
     * offline save stores them as the list's toString text.
     */
    private List<String> list_pic = new ArrayList<>();
    private PicAdapter picAdapter;
    /**
     * Position of the item in the calling list, passed back to
     * DatabaseHighLevelCheckActivity.refreshListener.updateData after a save.
     */
    private int pos;
    //音频文件地址
    private String path = "";
    private String xt_people = "", xt_people_id = "";
    public String dangerAddress = "";
    /**
     * Starts as "2", so the empty-type check on submit passes unless clearData has reset this to
     * "".
     */
    public String dangerType = "2";
    public String dangerInfo = "";
    //来源Id
    public String riskGradeId = "";
    //选中人员id
    public String nextUserId = "";
    //图片url
    public String createPicUrl = "";
    //音频url
    public String createAudioUrl = "";
    private HighDangerWrite highDangerWrite;
    /**
     * Detail id from the intent. It is the danger_id key for local records, and it is sent to the
     * server as riskGradeId and riskGradeIds.
     */
    private String id = "";
    /**
     * Static, so another screen can reach the instance that initView last assigned and report the
     * chosen person back here.
     */
    public static SetSelectPeopleListener setSelectPeopleListener;
    private String selectPeople = "";
    /**
     * Created up front so the first stop check in onClick has an object to test. After a stop or
     * onDestroy it may be null, and initMediaPlayer replaces it.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private String troubleshootingItems = "";
    private int status;
    private String projectName = "";
    private String riskPointName = "";
    private String projectId = "";
    @BoundView(R.id.ll_video_show)
    private LinearLayout ll_video_show;
    @BoundView(value = R.id.tv_start_video, isClick = true)
    private TextView tv_start_video;
    @BoundView(value = R.id.tv_video_name, isClick = true)
    private TextView tv_video_name;
    @BoundView(value = R.id.tv_stop, isClick = true)
    private TextView tv_stop;
    /**
     * "edit" means the form reloads an existing local record in initView and updates that record
     * on an offline save instead of inserting a new one.
     */
    private String flag = "";
    //音频文件名
    private String yinpinName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_write);
        setTitleName("隐患填报");
        setBack();
        // flag must be read before initView runs, because initView branches on it to decide
        // whether to restore a saved local record.
        pos = getIntent().getIntExtra("pos", 0);
        flag = getIntent().getStringExtra("flag");
        initView();
    }

    //上传图片
    private synchronized void shangchuan(List<String> file_str) {
        // Wraps each compressed path in a File and starts the multi-file upload. The method is
        // synchronized because Luban's onSuccess callback calls it once the last compressed file
        // arrives.
        List<File> list = new ArrayList<>();
        for (int i = 0; i < file_str.size(); i++) {
            list.add(new File(file_str.get(i)));
        }
        postUpdateFile.fileList = list;
        postUpdateFile.execute(false);
    }

    @Override
    public void onClick(View v) {
        // Each case handles one clickable view. tv_submit branches between a network upload chain
        // and a local database save.
        switch (v.getId()) {
            case R.id.ll_select_people:
                // Passes the ids chosen last time, so the picker can show them as selected. The
                // result comes back through setSelectPeopleListener, not through onActivityResult.
                startActivity(new Intent(context, SelectPeopleActivity.class).putExtra("selectPeople", selectPeople)
                        .putExtra("title", "选择隐患分析人"));
                break;
            case R.id.tv_start_video:
                // Stops and releases any playback before a new recording, so the player is not
                // holding the file that the new recording writes. The field becomes null, and
                // initMediaPlayer creates a new player later.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop(); // 停止播放并释放资源
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                tv_stop.setVisibility(View.GONE);
                tv_video_name.setEnabled(true);
                // The recording dialog opens only when both audio and storage permissions are
                // granted ("all" is true). A partial grant does nothing.
                XXPermissions.with(activity)
                        .permission(Permission.RECORD_AUDIO)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    //音频
                                    VideoDialog videoDialog = new VideoDialog(context) {
                                        @Override
                                        public void onComplete(String videoName, String filePath) {
                                            // Keeps the local file path and name of the new
                                            // recording. A non-empty path later makes the upload
                                            // chain send the audio before saving the danger.
                                            path = filePath;
                                            yinpinName = videoName;
                                            ll_video_show.setVisibility(View.VISIBLE);
                                            tv_start_video.setText("重新录音");
                                            tv_video_name.setText(videoName);
                                        }
                                    };
                                    videoDialog.show();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // "never" means the user blocked the permission for good, so the
                                // only remaining route is the app's system permission settings
                                // page.
                                if (never) {
                                    XXPermissions.startPermissionActivity(activity, permissions);
                                }
                            }
                        });
                break;
            case R.id.tv_stop:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop(); // 停止播放并释放资源
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                tv_video_name.setEnabled(true);
                break;
            case R.id.tv_submit:
                // Trimmed input. Text of spaces only counts as empty in the checks below.
                dangerAddress = et_location.getText().toString().trim();
                dangerInfo = et_describe.getText().toString().trim();
                // Online, the form is sent to the server. Offline, it is written to the local
                // database so it can be sent later.
                if (Utils.isNetworkAvailable(context)) {
                    // Checks run in order and stop at the first missing field, showing one toast
                    // each. Type, project name, description, location and then the selected person
                    // must be filled.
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
                    // Shows the shared progress display. It is dismissed in postDangerSave's onEnd
                    // or in one of the failure callbacks below.
                    Http.getInstance().show();
                    List<File> list = new ArrayList<>();
                    List<String> list_path = new ArrayList<>();
                    // Photos go through compression first. With no photos, an empty list is still
                    // sent through postUpdateFile, so its onSuccess carries the chain on to the
                    // audio upload or uploadData.
                    if (list_pic.size() != 0) {
                        // Compresses every chosen photo into the app's target directory, with
                        // files under the size threshold of 100 left as they are. The filter skips
                        // empty paths and GIF files.
                        Luban.with(this)
                                .load(list_pic)
                                .ignoreBy(100)
                                .setTargetDir(getPath())
                                .setFocusAlpha(false)
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        // Returns false for empty paths and for names ending in
                                        // .gif in any letter case, and true for everything else.
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // Results arrive one at a time into a shared list. Only
                                        // when the count equals the number of chosen photos does
                                        // the upload start. With three photos, the third onSuccess
                                        // triggers shangchuan.
                                        list_path.add(file.getAbsolutePath());
                                        if (list_pic.size() == list_path.size()) {//处理完毕
                                            shangchuan(list_path);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A compression failure ends the submission here: the
                                        // progress display is closed and nothing is uploaded.
                                        Http.getInstance().dismiss();
                                        Utils.myToast(context, "图片压缩失败");
                                    }
                                }).launch();
                    } else {
                        // Empty list: the upload still runs, so the same callback chain handles a
                        // report with no photos.
                        postUpdateFile.fileList = list;
                        postUpdateFile.execute(false);
                    }
                } else {
                    // Offline edit: overwrites the record loaded in initView with the current form
                    // values and a fresh timestamp.
                    if (flag.equals("edit")) {
                        highDangerWrite.setUser_id(BaseApplication.basePreferences.readUserID());
                        highDangerWrite.setDangerType(dangerType);
                        highDangerWrite.setProjectName(projectName);
                        highDangerWrite.setDangerInfo(dangerInfo);
                        highDangerWrite.setDangerAddress(dangerAddress);
                        highDangerWrite.setAccompanyUserName(xt_people);
                        highDangerWrite.setAccompanyUserIds(xt_people_id);
                        highDangerWrite.setCreateAudioUrl(path);
                        highDangerWrite.setCreateAudioName(yinpinName);
                        // The list's toString gives text such as "[/a.jpg, /b.jpg]". initView
                        // takes off the brackets and splits on commas to rebuild the paths.
                        highDangerWrite.setCreatePicUrl(list_pic.toString());
                        highDangerWrite.setNextUserId(nextUserId);
                        highDangerWrite.setProjectId(projectId);
                        highDangerWrite.setRiskGradeId(riskGradeId);
                        highDangerWrite.setDanger_id(id);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(System.currentTimeMillis());
                        highDangerWrite.setTime(sdf.format(date));
                        DBManager.getInstance(context).updateHighDangerWrite(highDangerWrite);
                        Utils.myToast(context, "数据已更新");
                    } else {
                        // This local variable shadows the field, so a new record is built and
                        // inserted, and the loaded record stays untouched.
                        HighDangerWrite highDangerWrite = new HighDangerWrite();
                        //本地图片
                        if (list_pic.size() != 0) {
                            highDangerWrite.setCreatePicUrl(list_pic.toString());
                        }
                        highDangerWrite.setUser_id(BaseApplication.basePreferences.readUserID());
                        highDangerWrite.setDangerType(dangerType);
                        highDangerWrite.setProjectName(projectName);
                        highDangerWrite.setDangerInfo(dangerInfo);
                        highDangerWrite.setDangerAddress(dangerAddress);
                        highDangerWrite.setAccompanyUserName(xt_people);
                        highDangerWrite.setAccompanyUserIds(nextUserId);
                        // Source code "6", the same value uploadData sends as dangerComing online.
                        highDangerWrite.setDangerComing("6");
                        if (!TextUtils.isEmpty(path)) {
                            highDangerWrite.setCreateAudioUrl(path);
                            highDangerWrite.setCreateAudioName(yinpinName);
                        }
                        highDangerWrite.setNextUserId(nextUserId);
                        highDangerWrite.setProjectId(projectId);
                        highDangerWrite.setRiskGradeId(riskGradeId);
                        highDangerWrite.setDanger_id(id);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(System.currentTimeMillis());
                        highDangerWrite.setTime(sdf.format(date));
                        DBManager.getInstance(context).insertHighDangerWrite(highDangerWrite);
                        Utils.myToast(context, "数据已保存");
                    }
                    // The static listeners are set by the list screens. A null check is needed
                    // because either screen may not exist. "edit" and "1" mark the item as saved
                    // locally.
                    if (DatabaseHighLevelCheckActivity.refreshListener != null) {
                        DatabaseHighLevelCheckActivity.refreshListener.updateData(pos, "edit", "1");
                    }
                    if (HighMissionDatabaseActivity.refreshListener != null) {
                        HighMissionDatabaseActivity.refreshListener.refresh();
                    }
                    finish();
                }
                break;
            case R.id.tv_upload_pic://照片
                // Photo picking needs camera and storage permission. The four-photo limit is
                // checked only after both are granted.
                XXPermissions.with(activity)
                        .permission(Permission.CAMERA)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    // At four or more photos the picker is not opened. Otherwise
                                    // count tells selectPic how many more may be chosen.
                                    if (list_pic.size() >= 4) {
                                        Utils.myToast(context, "最多上传4张");
                                    } else {
                                        selectPic(1, count);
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
            // Plays the recorded audio at path. Without storage permission it asks for it first,
            // and onRequestPermissionsResult starts playback once it is granted.
            case R.id.tv_video_name:
                //检查应用是否有存储权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    //未获得存储权限，请求权限
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_CHOOSE_PHOTO_ALBUM);
                } else {
                    //已有权限，初始化MediaPlayer
                    initMediaPlayer();
                }
                break;
        }
    }

    /**
     * Step four of the online chain: saves the danger. On status "200" it starts the
     * leader-inspection save with the same id, project and accompanying person.
     */
    private PostDangerSave postDangerSave = new PostDangerSave(new AsyCallBack<HiddenDangerSaveBean>() {
        @Override
        public void onSuccess(String toast, int type, HiddenDangerSaveBean data) throws Exception {
            // Only a "200" status moves on to the next request. Any other status just shows the
            // server's message in onEnd.
            if (data.statusCode.equals("200")) { //提交成功
                postLeaderInspectsSave.nicknames = xt_people;
                postLeaderInspectsSave.riskGradeIds = id;
                postLeaderInspectsSave.status = "1";
                // Appending "" turns a null projectId into the text "null", and leaves any other
                // value as it is.
                postLeaderInspectsSave.projectId = projectId + "";
                postLeaderInspectsSave.userIds = xt_people_id;
                postLeaderInspectsSave.execute();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Runs after success or failure, so the server's message is always shown and the
            // progress display always closes.
            Utils.myToast(context, toast);
            Http.getInstance().dismiss();
        }
    });
    //提交 领导带班检查
    private PostLeaderInspectsSave postLeaderInspectsSave = new PostLeaderInspectsSave(new AsyCallBack<LeaderInspectsSaveBean>() {
        @Override
        public void onSuccess(String toast, int type, LeaderInspectsSaveBean data) throws Exception {
            // Last step: on "200" the list screens are told to refresh, with empty strings marking
            // the item as submitted, and the activity closes.
            if (data.statusCode.equals("200")) { //提交成功
                if (DatabaseHighLevelCheckActivity.refreshListener != null) {
                    DatabaseHighLevelCheckActivity.refreshListener.updateData(pos, "", "");
                }
                if (HighMissionDatabaseActivity.refreshListener != null) {
                    HighMissionDatabaseActivity.refreshListener.refresh();
                }
                finish();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            Utils.myToast(context, toast);
        }
    });

    //上传多张图片
    private PostUpdateFiles postUpdateFile = new PostUpdateFiles(new AsyCallBack<UpdateFileBean>() {
        // Step two of the chain: receives the uploaded photo URLs, then uploads the audio if path
        // is set, or goes straight to uploadData.
        @Override
        public void onSuccess(String toast, int type, UpdateFileBean data) throws Exception {
            // Joins the returned URLs with commas and drops the trailing comma. For example, "a"
            // and "b" build "a,b," and end as "a,b". The result replaces any earlier value of
            // createPicUrl.
            createPicUrl = "";
            // With no returned URLs, createPicUrl stays empty and the request's picture field is
            // left as it was.
            if (data.data.size() != 0) {
                for (int i = 0; i < data.data.size(); i++) {
                    createPicUrl = createPicUrl + data.data.get(i).url + ",";
                }
                createPicUrl = createPicUrl.substring(0, createPicUrl.length() - 1);
                postDangerSave.createPicUrl = createPicUrl;
            }
            // An empty path means nothing was recorded, so the audio upload is skipped.
            if (path.equals("")) {
                uploadData();
            } else {
                postUpdateFileVideo.fileList = new File(path);
                postUpdateFileVideo.execute(false);
            }
        }
    });

    //上传音频
    private PostUpdateFile postUpdateFileVideo = new PostUpdateFile(new AsyCallBack<UpdateFileBean>() {
        @Override
        public void onSuccess(String toast, int type, UpdateFileBean data) throws Exception {
            // Takes only the first returned URL. With an empty result, createAudioUrl keeps its
            // earlier value, which may be "".
            if (data.data.size() != 0) {
                createAudioUrl = data.data.get(0).url;
            }
            postDangerSave.createAudioUrl = createAudioUrl;
            uploadData();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // Failure closes the progress display and ends the chain, so the danger is not saved.
            Http.getInstance().dismiss();
        }
    });

    //清空数据
    private void clearData() {
        // Resets every form field and the photo list, sets count back to 4 and replaces the
        // adapter, so the grid shows no photos.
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
        recyclerView.setAdapter(picAdapter = new PicAdapter(context, list_pic));
        picAdapter.notifyDataSetChanged();
    }

    //上传数据
    private void uploadData() {
        // Copies the current field values into the save request just before sending, so the
        // request carries the URLs stored by the upload steps.
        postDangerSave.dangerComing = "6";
        postDangerSave.dangerType = dangerType;
        postDangerSave.accompanyUserIds = xt_people_id;
        postDangerSave.accompanyUserName = xt_people;
        postDangerSave.dangerInfo = dangerInfo;
        postDangerSave.dangerAddress = dangerAddress;
        postDangerSave.nextUserId = nextUserId;
        postDangerSave.projectId = projectId + "";
        postDangerSave.projectName = projectName;
        // The request's riskGradeId is filled from the detail id, not from the riskGradeId field.
        postDangerSave.riskGradeId = id + "";
        postDangerSave.createAudioUrl = createAudioUrl;
        postDangerSave.createPicUrl = createPicUrl;
        postDangerSave.execute(false);
    }

    /**
     * Reads the item's details from the intent and shows them. In edit mode it restores the saved
     * local record, and at the end it sets up the person-selection listener.
     */
    private void initView() {
        //隐患类型来源(主信息ID)
        riskGradeId = getIntent().getStringExtra("riskGradeId");
        //明细id
        id = getIntent().getStringExtra("id");
        //安全隐患类型名称
        troubleshootingItems = getIntent().getStringExtra("troubleshootingItems");
        //隐患项目名
        projectName = getIntent().getStringExtra("projectName");
        //隐患项目Id
        projectId = getIntent().getStringExtra("projectId");
        //隐患等级
        status = getIntent().getIntExtra("status", 0);
        //隐患名称
        riskPointName = getIntent().getStringExtra("riskPointName");
        // Reads pos again with the same default of 0, so the value matches the one set in
        // onCreate.
        pos = getIntent().getIntExtra("pos", 0);
        xt_people = getIntent().getStringExtra("xt_people");
        xt_people_id = getIntent().getStringExtra("xt_people_id");
        tv_event.setText(troubleshootingItems);
        tv_name.setText(riskPointName);
        // "" + status is always at least one digit, so this branch always runs, using 0 when the
        // extra is missing.
        if (!TextUtils.isEmpty("" + status)) {
            tv_fx_name.setText(Utils.setMingCheng("" + status, false));
        }
        // Four columns, one for each allowed photo.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        //编辑本地隐患填报
        if (flag.equals("edit")) {
            // Runs the user's local query again on every use and keeps the last record whose
            // danger_id equals id.
            if (DBManager.queryHighByUserIdWrite(context).size() != 0) {
                for (int i = 0; i < DBManager.queryHighByUserIdWrite(context).size(); i++) {
                    if (DBManager.queryHighByUserIdWrite(context).get(i).danger_id.equals(id)) {
                        highDangerWrite = DBManager.queryHighByUserIdWrite(context).get(i);
                    }
                }
                et_describe.setText(highDangerWrite.getDangerInfo());
                et_location.setText(highDangerWrite.getDangerAddress());
                dangerType = highDangerWrite.getDangerType();
                projectName = highDangerWrite.getProjectName();
                projectId = highDangerWrite.getProjectId();
                // With no saved next user, the person label shows the prompt and the person fields
                // keep their intent values.
                if (TextUtils.isEmpty(highDangerWrite.getNextUserId())) {
                    tv_select_people.setText("请选择");
                } else {
                    tv_select_people.setText(highDangerWrite.getAccompanyUserName());
                    nextUserId = highDangerWrite.getNextUserId();
                    xt_people = highDangerWrite.getAccompanyUserName();
                    xt_people_id = highDangerWrite.getAccompanyUserIds();
                }
                //音频
                if (TextUtils.isEmpty(highDangerWrite.createAudioName)) {
                    ll_video_show.setVisibility(View.GONE);
                    tv_start_video.setText("开始录音");
                } else {
                    // A saved audio name means a recording exists. Its local path goes back into
                    // path, so submitting uploads it again.
                    ll_video_show.setVisibility(View.VISIBLE);
                    tv_start_video.setText("重新录音");
                    tv_video_name.setText(highDangerWrite.createAudioName);
                    path = highDangerWrite.createAudioUrl;
                    yinpinName = highDangerWrite.createAudioName;
                }
                //照片
                if (!TextUtils.isEmpty(highDangerWrite.createPicUrl) && !highDangerWrite.createPicUrl.equals("[]")) {
                    //判断字符串都包含","
                    if (highDangerWrite.createPicUrl.contains(",")) {
                        //去掉list前后[]
                        String[] strArray = highDangerWrite.createPicUrl.substring(1, highDangerWrite.createPicUrl.length() - 1).split(",");
                        // Example: "[/a.jpg, /b.jpg]" loses its brackets, splits on the comma and
                        // is trimmed into "/a.jpg" and "/b.jpg".
                        for (int i = 0; i < strArray.length; i++) {
                            //去掉空格
                            list_pic.add(strArray[i].trim());
                        }
                    } else {
                        // A single path has no comma, so only the brackets are removed: "[/a.jpg]"
                        // becomes "/a.jpg".
                        list_pic.add(highDangerWrite.createPicUrl.substring(1, highDangerWrite.createPicUrl.length() - 1));
                    }
                    // Free slots follow the restored photos. Two saved photos leave count at 2.
                    count = 4 - list_pic.size();
                    recyclerView.setAdapter(picAdapter = new PicAdapter(context, list_pic));
                    picAdapter.notifyDataSetChanged();
                    picAdapter.setOnItemClickListener(new PicAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Tapping a thumbnail removes that photo and frees its slot again.
                            list_pic.remove(list_pic.get(position));
                            count = 4 - list_pic.size();
                            picAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
        //选中负责人
        setSelectPeopleListener = new SetSelectPeopleListener() {
            @Override
            public void setSelectPeople(String xt_people, String user_id) {
                // The same user id fills selectPeople, xt_people_id and nextUserId. The name shows
                // on the label, or the prompt shows when the name is empty.
                selectPeople = user_id;
                DatabaseHighDangerWriteActivity.this.xt_people = xt_people;
                xt_people_id = user_id;
                if (TextUtils.isEmpty(xt_people)) {
                    tv_select_people.setText("请选择");
                } else {
                    tv_select_people.setText(xt_people);
                }
                nextUserId = user_id;
            }
        };
    }

    /**
     * Plays the file at path only when it exists and is not empty. Otherwise it shows a "file not
     * found" toast.
     */
    public void initMediaPlayer() {
        File file = new File(path);
        if (file.exists() && file.length() > 0) {
            try {
                // A new player is created each time, because stopping or releasing elsewhere
                // leaves the field unusable or null.
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(path);// 设置数据源
                mediaPlayer.setLooping(false); // 设置是否循环播放
                // prepare() runs synchronously on this thread. The listeners below are attached
                // after it returns.
                mediaPlayer.prepare(); // 缓冲
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {

                        // When playback starts, the stop button shows and the name is disabled, so
                        // a second tap cannot start another player.
                        mp.start(); // 开始播放

                        tv_stop.setVisibility(View.VISIBLE);

                        tv_video_name.setEnabled(false);

                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        tv_stop.setVisibility(View.GONE);
                        // After playback ends, the player is reset and the name is enabled again,
                        // so the recording can be replayed.
                        mediaPlayer.reset();
                        tv_video_name.setEnabled(true);
                    }
                });
            } catch (Exception e) {
                // Errors while setting up the player are only printed. The user sees no message
                // and no playback.
                e.printStackTrace();
            }

        } else {
            Utils.myToast(context, "文件不存在");
        }
    }

    //选择图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Accepts only a successful result with request code 1, and reads the chosen paths through
        // Matisse.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO_ALBUM && resultCode == RESULT_OK) {//相册
            // New paths are appended after the existing ones. One earlier photo plus two new ones
            // gives three, and count becomes 1.
            List<String> list = Matisse.obtainPathResult(intent);
            for (int i = 0; i < list.size(); i++) {
                list_pic.add(list.get(i));
            }
            count = 4 - list_pic.size();
            // A new adapter is built each time, so the click listener below must be attached to it
            // again.
            recyclerView.setAdapter(picAdapter = new PicAdapter(context, list_pic));
            picAdapter.notifyDataSetChanged();
            picAdapter.setOnItemClickListener(new PicAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    list_pic.remove(list_pic.get(position));
                    count = 4 - list_pic.size();
                    picAdapter.notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * An inner, non-static abstract class, so each instance belongs to one activity instance and
     * can update that screen's fields.
     */
    public abstract class SetSelectPeopleListener {
        public abstract void setSelectPeople(String xt_people, String user_id);
    }

    @Override
    protected void onDestroy() {
        //当Activity被销毁时，确保MediaPlayer正确地释放了资源
        if (mediaPlayer != null) {
            // Stop only works while playing. Release runs either way, so the player's resources
            // are freed before the activity ends.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop(); // 停止播放并释放资源
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only the storage request made before playback. Other request codes are ignored
        // here.
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO_ALBUM) {
            //如果请求被取消，结果数组为空；如果权限被拒绝，则关闭页面
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // When permission is granted but no recording path exists, nothing plays and no
                // message is shown.
                if (!TextUtils.isEmpty(path)) {
                    initMediaPlayer();
                }
            } else {
                //拒绝权限时给出提示并关闭页面
                Toast.makeText(this, "拒绝权限，将无法使用程序。", Toast.LENGTH_LONG).show();
                // Closes the screen, so any unsaved form input on it is lost.
                finish();
            }
        }
    }
}
