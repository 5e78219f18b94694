/*
 * Collects a hidden-danger report for one task item and submits it through a chain of asynchronous
 * requests. The task and event beans and any collaborator names come from the launching intent.
 * The user can attach up to four photos, record and replay one audio clip, and choose an analyst.
 * The static setPeopleListener is the entry for selections made on another screen. On submit the
 * photos are compressed, then uploaded as one batch, then the audio is uploaded if a recording
 * path exists, then the danger record is saved. Only a 200 status from the save starts the
 * task-completion request, and only a 200 from that refreshes the registered lists and closes the
 * screen.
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

import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.PicAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.CompleteTaskHiddenBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptUserTree;
import com.dorvevik.zhianclouddualcontrol.bean.GetListByDetailIdBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetTaskDetailBean;
import com.dorvevik.zhianclouddualcontrol.bean.HiddenDangerSaveBean;
import com.dorvevik.zhianclouddualcontrol.bean.UpdateFileBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostCompleteTaskHidden;
import com.dorvevik.zhianclouddualcontrol.conn.PostDangerSave;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetDeptUserTree;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdateFile;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdateFiles;
import com.dorvevik.zhianclouddualcontrol.dialog.VideoDialog;
import com.dorvevik.zhianclouddualcontrol.fragment.HomeFragment;
import com.dorvevik.zhianclouddualcontrol.fragment.MissionFragment;
import com.dorvevik.zhianclouddualcontrol.utils.PickerUtils;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

//隐患信息填报
public class DangerWriteActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult checks before it accepts the picker's result and adds the
     * returned paths.
     */
    private final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 1;
    /**
     * Remaining photo quota passed to the picker. It is recomputed as 4 minus list_pic size after
     * each add or removal, so holding 3 photos leaves 1.
     */
    private int count = 4;
    @BoundView(isClick = true, value = R.id.tv_submit)
    private TextView tv_submit;
    @BoundView(value = R.id.et_describe)
    private EditText et_describe;
    @BoundView(value = R.id.et_location)
    private EditText et_location;
    @BoundView(value = R.id.tv_event)
    private TextView tv_event;
    @BoundView(value = R.id.tv_name)
    private TextView tv_name;
    @BoundView(value = R.id.tv_fx_name)
    private TextView tv_fx_name;
    @BoundView(isClick = true, value = R.id.ll_select_people)
    private LinearLayout ll_select_people;
    @BoundView(value = R.id.tv_select_people)
    private TextView tv_select_people;
    @BoundView(isClick = true, value = R.id.tv_upload_pic)
    private TextView tv_upload_pic;
    @BoundView(value = R.id.recyclerView)
    private RecyclerView recyclerView;
    @BoundView(isClick = true, value = R.id.tv_start_video)
    private TextView tv_start_video;
    @BoundView(value = R.id.ll_video_show)
    private LinearLayout ll_video_show;
    @BoundView(isClick = true, value = R.id.tv_video_name)
    private TextView tv_video_name;
    @BoundView(isClick = true, value = R.id.tv_stop)
    private TextView tv_stop;
    /**
     * Local paths of the chosen photos, in the order they were added. The grid adapter renders
     * them, and on submit they are fed to compression.
     */
    private List<String> list_pic = new ArrayList<>();
    /**
     * Local file of the last recording. An empty string means nothing was recorded, so the
     * photo-upload callback skips the audio upload and goes straight to the save.
     */
    private String path = "";
    /**
     * Static so another screen can reach this instance's handler. initView replaces it each time
     * it runs, so the most recently created instance receives the selection.
     */
    public static SetPeopleListener setPeopleListener;
    private PicAdapter picAdapter;
    private PostGetDeptUserTree postGetDeptUserTree;
    private PostDangerSave postDangerSave;
    private PostCompleteTaskHidden postCompleteTaskHidden;//完成任务
    //任务详情的bean
    private GetTaskDetailBean.DataBean.ListBean listBean;
    //隐患事件的bean
    private GetListByDetailIdBean.DataBean dataBean;
    public String dangerAddress = "";//隐患位置
    public String dangerType = "2";//隐患类型
    public String dangerInfo = "";//隐患描述
    public String riskGradeId = "";//记录ID
    /**
     * Stays empty until an analyst is picked, and submit refuses to continue while it is empty.
     */
    public String nextUserId = "";//隐患分析人ID
    private MediaPlayer mediaPlayer = new MediaPlayer();
    public String createPicUrl = "";//图片路径
    public String createAudioUrl = "";//音频路径
    private PostUpdateFiles postUpdateFile;
    private PostUpdateFile postUpdateFileVideo;
    /**
     * Collaborator names and ids. They are first read from the intent and later overwritten by
     * setPeopleListener, and are sent with both the save request and the completion request.
     */
    private String xt_people = "";
    private String xt_people_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_write);
        setTitleName("隐患填报");
        setBack();
        initView();
        // When the department tree arrives it is shown as a two-level wheel. A pick sets the label
        // to "department-person" and looks up the person's id by title.
        postGetDeptUserTree = new PostGetDeptUserTree(new AsyCallBack<GetDeptUserTree>() {
            @Override
            public void onSuccess(String toast, int type, GetDeptUserTree getDeptUserTree) throws Exception {
                PickerUtils.showTwoWheel(activity, Utils.twoLevel(getDeptUserTree.data), new OnLinkagePickedListener() {
                    @Override
                    public void onLinkagePicked(Object first, Object second, Object third) {
                        tv_select_people.setText(first + "-" + second);
                        // Every department's children are scanned without breaking. If two people
                        // share the picked title, the last match wins; if none matches, nextUserId
                        // keeps its previous value.
                        for (int i = 0; i < getDeptUserTree.data.size(); i++) {
                            for (int j = 0; j < getDeptUserTree.data.get(i).children.size(); j++) {
                                if (second.equals(getDeptUserTree.data.get(i).children.get(j).title)) {
                                    nextUserId = getDeptUserTree.data.get(i).children.get(j).id + "";
                                }
                            }
                        }
                    }
                });
            }
        });
        // On a 200 save status the completion request gets the event's riskGradeId as its id, the
        // collaborators and planTaskDetailId, and then runs. Any other status only shows the
        // toast. onEnd shows the server message and dismisses the loading dialog whatever the
        // outcome.
        postDangerSave = new PostDangerSave(new AsyCallBack<HiddenDangerSaveBean>() {
            @Override
            public void onSuccess(String toast, int type, HiddenDangerSaveBean hiddenDangerSaveBean) throws Exception {
                if (hiddenDangerSaveBean.statusCode.equals("200")) {
                    // postCompleteTaskHidden is assigned further down in onCreate, but it is only
                    // read when the save response arrives, after onCreate has finished.
                    postCompleteTaskHidden.id = dataBean.riskGradeId + "";
                    postCompleteTaskHidden.userIds = xt_people_id;//协同人员id
                    postCompleteTaskHidden.userNicknames = xt_people;
                    postCompleteTaskHidden.planTaskDetailId = dataBean.planTaskDetailId + "";
                    postCompleteTaskHidden.execute();
                }
            }

            @Override
            public void onEnd(String toast, int type) throws Exception {
                Utils.myToast(context, toast);
                Http.getInstance().dismiss();
            }
        });
        // On a 200 status each registered list listener that is present is refreshed before the
        // screen closes. onEnd shows the server message in every case.
        postCompleteTaskHidden = new PostCompleteTaskHidden(new AsyCallBack<CompleteTaskHiddenBean>() {
            @Override
            public void onSuccess(String toast, int type, CompleteTaskHiddenBean completeTaskHiddenBean) throws Exception {
                if (completeTaskHiddenBean.statusCode.equals("200")) {
                    if (null != GoExecuteActivity.refreshListener) {
                        GoExecuteActivity.refreshListener.refresh();
                    }
                    if (null != MissionFragment.refreshListener) {
                        MissionFragment.refreshListener.refresh();
                    }
                    if (null != HomeFragment.refreshListener) {
                        HomeFragment.refreshListener.refresh();
                    }
                    finish();
                }
            }

            @Override
            public void onEnd(String toast, int type) throws Exception {
                Utils.myToast(context, toast);
            }
        });
        // The batch photo upload callback joins the returned URLs with commas, so URLs a and b
        // build "a,b," and are trimmed to "a,b". With no URLs, createPicUrl stays empty. Control
        // then moves to the audio upload or straight to uploadData. onFail only dismisses the
        // dialog, which leaves the form ready to submit again.
        postUpdateFile = new PostUpdateFiles(new AsyCallBack<UpdateFileBean>() {
            @Override
            public void onSuccess(String toast, int type, UpdateFileBean updateFileBean) throws Exception {
                // Cleared first so a repeated submit does not append to URLs from an earlier
                // attempt.
                createPicUrl = "";
                if (updateFileBean.data.size() != 0) {
                    for (int i = 0; i < updateFileBean.data.size(); i++) {
                        createPicUrl = createPicUrl + updateFileBean.data.get(i).url + ",";
                    }
                    // This runs only after at least one URL was appended, so the string always
                    // ends with the comma being cut.
                    createPicUrl = createPicUrl.substring(0, createPicUrl.length() - 1);
                    postDangerSave.createPicUrl = createPicUrl;
                }
                // A recorded path means the audio must be uploaded before the save; the audio
                // callback calls uploadData itself.
                if (!path.equals("")) {
                    postUpdateFileVideo.fileList = new File(path);
                    postUpdateFileVideo.execute(false);
                } else {
                    uploadData();
                }
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                Http.getInstance().dismiss();
            }
        });
        // Takes only the first returned URL. If the response holds no data, createAudioUrl keeps
        // whatever value it already had. onEnd dismisses the loading dialog once this step
        // finishes.
        postUpdateFileVideo = new PostUpdateFile(new AsyCallBack<UpdateFileBean>() {
            @Override
            public void onSuccess(String toast, int type, UpdateFileBean updateFileBean) throws Exception {
                if (updateFileBean.data.size() != 0) {
                    createAudioUrl = updateFileBean.data.get(0).url;
                }
                postDangerSave.createAudioUrl = createAudioUrl;
                uploadData();
            }

            @Override
            public void onEnd(String toast, int type) throws Exception {
                Http.getInstance().dismiss();
            }
        });
    }

    /**
     * Called once, after every photo has been compressed. It wraps each compressed path in a File
     * and starts the batch upload.
     */
    private synchronized void shangchuan(List<String> file_str) {
        List<File> list = new ArrayList<>();
        for (int i = 0; i < file_str.size(); i++) {
            list.add(new File(file_str.get(i)));
        }
        postUpdateFile.fileList = list;
        postUpdateFile.execute(false);
    }

    /**
     * Copies the whole form state into the save request. createPicUrl and createAudioUrl are
     * assigned again here, so the save sends the values left by the upload callbacks. listBean and
     * dataBean must be non-null; numeric ids become strings by concatenation.
     */
    private void uploadData() {
        postDangerSave.dangerComing = listBean.taskType;
        postDangerSave.dangerType = dangerType;
        postDangerSave.dangerInfo = dangerInfo;
        postDangerSave.dangerAddress = dangerAddress;
        postDangerSave.nextUserId = nextUserId;
        postDangerSave.projectId = listBean.projectId + "";
        postDangerSave.projectName = listBean.projectName;
        postDangerSave.riskGradeId = dataBean.riskGradeId + "";
        postDangerSave.createAudioUrl = createAudioUrl;
        postDangerSave.createPicUrl = createPicUrl;
        postDangerSave.accompanyUserIds = xt_people_id;
        postDangerSave.accompanyUserName = xt_people;
        postDangerSave.execute(false);
    }

    private void initView() {
        // The launcher must supply "data" and "eventData". Both beans are dereferenced here and in
        // uploadData without null checks.
        listBean = (GetTaskDetailBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
        dataBean = (GetListByDetailIdBean.DataBean) getIntent().getSerializableExtra("eventData");
        // getStringExtra gives null when the launcher omits these extras, and that null is sent as
        // the collaborator value.
        xt_people = getIntent().getStringExtra("xt_people");
        xt_people_id = getIntent().getStringExtra("xt_people_id");
        tv_event.setText(dataBean.troubleshootingItems);
        tv_name.setText(listBean.riskPointName);
        if (!TextUtils.isEmpty(listBean.status + "")) {
            tv_fx_name.setText(Utils.setMingCheng(listBean.status + "", false));
        }
        //九宫格
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        // Four columns, so the four-photo maximum fits in one row.
        recyclerView.setLayoutManager(manager);
        // A selection is stored as the collaborators, and the same id string also becomes the
        // analyst id. An empty name resets the label to the "please select" placeholder.
        setPeopleListener = new SetPeopleListener() {
            @Override
            public void setSelectPeople(String name, String id) {
                xt_people = name;
                xt_people_id = id;
                if (name.equals("")) {
                    tv_select_people.setText("请选择");
                } else {
                    tv_select_people.setText(name);
                }
                nextUserId = id;
            }
        };
    }


    /**
     * Callback type for the people selection. As a non-static inner class, each instance holds the
     * activity that created it.
     */
    public abstract class SetPeopleListener {
        public abstract void setSelectPeople(String name, String id);
    }

    /// 初始化播放器
    public void initMediaPlayer() {
        // Plays back the recording at path. A missing or zero-length file only shows the "file
        // does not exist" toast. Each call builds a new MediaPlayer in the field, and any
        // exception is printed and swallowed, which leaves the buttons unchanged.
        File file = new File(path);
        if (file.exists() && file.length() > 0) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(path);
                mediaPlayer.setLooping(false);
                mediaPlayer.prepare();
                // 音频准备完毕时调用
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start(); // 播放视音频
                        tv_stop.setVisibility(View.VISIBLE);
                        // Disabling the name label stops a second tap from building another player
                        // while this one is playing.
                        tv_video_name.setEnabled(false);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        tv_stop.setVisibility(View.GONE);
                        // Reset returns the player to idle and drops its data source, so the next
                        // replay tap builds a fresh player through initMediaPlayer.
                        mediaPlayer.reset();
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_upload_pic://上传图片
                // Both camera and storage must be granted (all is true) before the picker opens; a
                // partial grant does nothing. A permanent denial opens the app's permission
                // settings page instead.
                XXPermissions.with(activity).permission(Permission.CAMERA)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    // The size check is needed because count only limits one
                                    // picker batch. With 1 photo held, the picker is opened with a
                                    // quota of 3.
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
                                    /* 如果是被永久拒绝就跳转到应用权限系统设置页面 */
                                    XXPermissions.startPermissionActivity(activity, permissions);
                                }
                            }
                        });
                break;
            case R.id.tv_start_video://开始录音
                // Any clip that is playing is stopped and released before recording starts, and
                // the stop button is hidden and the replay label re-enabled.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                tv_stop.setVisibility(View.GONE);
                tv_video_name.setEnabled(true);
                XXPermissions.with(activity).permission(Permission.RECORD_AUDIO)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    // When recording completes, the local path is kept for upload
                                    // and replay, the recording row is shown, the button becomes
                                    // "re-record" and the label shows the returned url.
                                    new VideoDialog(context) {
                                        @Override
                                        public void onComplete(String url, String audioLocalUrl) {
                                            path = audioLocalUrl;
                                            ll_video_show.setVisibility(View.VISIBLE);
                                            tv_start_video.setText("重新录音");
                                            tv_video_name.setText(url);
                                        }
                                    }.show();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    /* 如果是被永久拒绝就跳转到应用权限系统设置页面 */
                                    XXPermissions.startPermissionActivity(activity, permissions);
                                }
                            }
                        });
                break;
            case R.id.ll_select_people://选择隐患分析人
                // Passes the current analyst id so the picker can mark it. The choice comes back
                // through setPeopleListener, not through onActivityResult.
                startActivity(new Intent(context, SelectPeopleActivity.class).putExtra("selectPeople", nextUserId).putExtra("title", "选择隐患分析人"));
                break;
            case R.id.tv_video_name://播放录音
                // Replay needs write-external-storage. If it is missing, a request with code 1 is
                // made, and onRequestPermissionsResult starts playback once it is granted.
                if (ContextCompat.checkSelfPermission(DangerWriteActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(DangerWriteActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    initMediaPlayer();
                }
                break;
            case R.id.tv_stop:
                // Same stop-and-release as before recording, leaving mediaPlayer null until the
                // next replay creates one.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                tv_video_name.setEnabled(true);
                break;
            case R.id.tv_submit://提交
                // Checked in order: description, location, then analyst. The first missing one
                // shows its toast and nothing is sent.
                dangerAddress = et_location.getText().toString().trim();
                dangerInfo = et_describe.getText().toString().trim();
                if (TextUtils.isEmpty(dangerInfo)) {
                    Utils.myToast(context, "请输入隐患描述");
                } else if (TextUtils.isEmpty(dangerAddress)) {
                    Utils.myToast(context, "请输入隐患位置");
                } else if (nextUserId.equals("")) {
                    Utils.myToast(context, "请选择隐患分析人");
                } else {
                    Http.getInstance().show();
                    List<File> list1 = new ArrayList<>();
                    List<String> list = new ArrayList<>();
                    // With no photos, an empty list is still uploaded so the same callback chain
                    // continues into the audio upload and the save.
                    if (list_pic.size() == 0) {
                        postUpdateFile.fileList = list1;
                        postUpdateFile.execute(false);
                    } else {
                        // Luban leaves files under 100 KB uncompressed and writes output to
                        // getPath(). The filter keeps empty paths and GIFs out of compression.
                        Luban.with(this).load(list_pic)//传人要压缩的图片列表
                                .ignoreBy(100)     // 忽略不压缩的图片大小
                                .setTargetDir(getPath())
                                .setFocusAlpha(false)
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));

                                    }
                                })
                                .setCompressListener(new OnCompressListener() { //设置回调
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // Called once per image. The upload starts only when the
                                        // collected count equals list_pic size, so with 3 photos
                                        // the third callback calls shangchuan. Paths are kept in
                                        // callback order.
                                        list.add(file.getAbsolutePath());
                                        if (list_pic.size() == list.size()) {
                                            shangchuan(list);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A compression failure dismisses the loading dialog and
                                        // shows the "image compression failed" toast.
                                        Http.getInstance().dismiss();
                                        Utils.myToast(context, "图片压缩失败");
                                    }
                                }).launch();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Appends the picked paths, recomputes the quota, and rebuilds the adapter on every
        // result.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO_ALBUM) {
            List<String> results = Matisse.obtainPathResult(data);
            for (int i = 0; i < results.size(); i++) {
                list_pic.add(results.get(i));
            }
            count = 4 - list_pic.size();
            picAdapter = new PicAdapter(context, list_pic);
            recyclerView.setAdapter(picAdapter);
            picAdapter.notifyDataSetChanged();
            picAdapter.setOnItemClickListener(new PicAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Removes by value: the path at the tapped position is looked up and the first
                    // equal entry is removed. With duplicate paths, the earliest copy goes.
                    list_pic.remove(list_pic.get(postion));
                    count = 4 - list_pic.size();
                    picAdapter.notifyDataSetChanged();
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        // The mission list is refreshed even when the screen is left without submitting, before
        // the player is released.
        if (null != MissionFragment.refreshListener) {
            MissionFragment.refreshListener.refresh();
        }
        // The player may already be null here, because the stop button and the start-recording
        // button both release it and clear the field.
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
        // Code 1 is the storage request made before replay. A grant replays the recording when a
        // path exists. A denial shows the "permission refused, the program cannot be used" toast
        // and closes the screen.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限授予，可以进行读写文件操作
                if (!TextUtils.isEmpty(path)) {
                    initMediaPlayer();
                }
            } else {
                // 权限被拒绝，提示用户或者做出相应处理
                Toast.makeText(this, "拒绝权限，将无法使用程序。", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }
}
