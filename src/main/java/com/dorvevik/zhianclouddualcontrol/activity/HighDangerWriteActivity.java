/*
 * Collects a hidden-danger report for one risk point and grade item passed in through the Intent:
 * a description, a location, an analyst, up to four photos and an optional audio recording.
 * Pressing submit starts a callback chain: photos are compressed and uploaded, then the audio file
 * if one exists, then the report is saved, then a leader-inspection record is saved, and finally
 * the calling screen is refreshed and this one closes. Each network object's callback starts the
 * next step, and the public String fields carry returned URLs and ids between the steps. The
 * analyst selection comes back through the static setSelectPeopleListener installed in initView.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.Manifest;
import android.app.Activity;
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
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptUserTree;
import com.dorvevik.zhianclouddualcontrol.bean.HiddenDangerSaveBean;
import com.dorvevik.zhianclouddualcontrol.bean.LeaderInspectsSaveBean;
import com.dorvevik.zhianclouddualcontrol.bean.ProjectGradeBean;
import com.dorvevik.zhianclouddualcontrol.bean.ProjectRiskPoints;
import com.dorvevik.zhianclouddualcontrol.bean.UpdateFileBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostDangerSave;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetDeptUserTree;
import com.dorvevik.zhianclouddualcontrol.conn.PostLeaderInspectsSave;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdateFile;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdateFiles;
import com.dorvevik.zhianclouddualcontrol.dialog.VideoDialog;
import com.dorvevik.zhianclouddualcontrol.utils.PickerUtils;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Clicks on every bound view whose BoundView has isClick set arrive in the single onClick switch
 * below.
 */
public class HighDangerWriteActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(isClick = true, value = R.id.tv_submit)
    private TextView tv_submit;
    @BoundView(isClick = true, value = R.id.ll_select_people)
    private LinearLayout ll_select_people;
    @BoundView(R.id.tv_select_people)
    private TextView tv_select_people;
    @BoundView(R.id.tv_event)
    private TextView tv_event;
    @BoundView(R.id.tv_name)
    private TextView tv_name;
    @BoundView(R.id.tv_fx_name)
    private TextView tv_fx_name;
    @BoundView(R.id.et_describe)
    private EditText et_describe;
    @BoundView(R.id.et_location)
    private EditText et_location;
    @BoundView(isClick = true, value = R.id.tv_upload_pic)
    private TextView tv_upload_pic;
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    @BoundView(value = R.id.tv_start_video, isClick = true)
    private TextView tv_start_video;
    @BoundView(value = R.id.tv_stop, isClick = true)
    private TextView tv_stop;
    @BoundView(value = R.id.tv_video_name, isClick = true)
    private TextView tv_video_name;
    @BoundView(value = R.id.ll_video_show)
    private LinearLayout ll_video_show;
    /**
     * onActivityResult only accepts photo picks that come back with this request code.
     */
    private final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 1;

    private PicAdapter picAdapter;
    /**
     * Number of photo slots left, kept equal to 4 minus list_pic.size() and passed to selectPic as
     * the pick limit; for example, with 3 photos chosen it is 1.
     */
    private int count = 4;
    /**
     * Paths of the chosen photos. PicAdapter is built over this same list, so removing an entry
     * here and notifying the adapter updates the grid.
     */
    private List<String> list_pic = new ArrayList<>();
    /**
     * Path of the recorded audio file. While it is empty the upload chain skips the audio upload
     * and goes straight to uploadData.
     */
    private String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_write);
        setTitleName("隐患填报");
        setBack();
        initView();
    }

    /**
     * Called once with all compressed photo paths. It wraps each path in a File and starts the
     * multi-file upload, whose callback continues the chain.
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
     * Must run after both uploads, because it copies createPicUrl and createAudioUrl, which the
     * upload callbacks fill in. dangerComing is fixed at "6", and numeric ids are turned into
     * strings by concatenating them with "".
     */
    private void uploadData() {
        postDangerSave.dangerComing = "6";
        postDangerSave.dangerType = dangerType;
        postDangerSave.accompanyUserIds = xt_people_id;
        postDangerSave.accompanyUserName = xt_people;
        postDangerSave.dangerInfo = dangerInfo;
        postDangerSave.dangerAddress = dangerAddress;
        postDangerSave.nextUserId = nextUserId;
        postDangerSave.projectId = listBean.projectId + "";
        postDangerSave.projectName = listBean.projectName;
        postDangerSave.riskGradeId = dataBean.id + "";
        postDangerSave.createAudioUrl = createAudioUrl;
        postDangerSave.createPicUrl = createPicUrl;
        postDangerSave.execute(false);
    }

    /**
     * Row index from the caller, passed back through
     * HighLevelCheckActivity.setXieTongPeople.refresh once the save succeeds.
     */
    private int pos;
    private ProjectRiskPoints.DataBean listBean;
    private ProjectGradeBean.DataBean dataBean;
    private String xt_people = "";
    private String xt_people_id = "";
    /**
     * The "data" and "eventData" extras must be present, because their fields are read right away.
     * getStringExtra returns null for a missing key, and that null replaces the "" defaults of the
     * two people fields.
     */
    private void initView() {
        pos = getIntent().getIntExtra("pos", 0);
        listBean = (ProjectRiskPoints.DataBean) getIntent().getSerializableExtra("data");
        dataBean = (ProjectGradeBean.DataBean) getIntent().getSerializableExtra("eventData");
        xt_people_id = getIntent().getStringExtra("xt_people_id");
        xt_people = getIntent().getStringExtra("xt_people");
        tv_event.setText(dataBean.troubleshootingItems);
        tv_name.setText(listBean.name);
        if (!TextUtils.isEmpty(listBean.status + "")) {
            tv_fx_name.setText(Utils.setMingCheng(listBean.status + "", false));
        }
        // Four columns, so the maximum of four photos fills one row.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(manager);
        // Stored in a static field, so code holding that reference can push a selection back to
        // this screen. The chosen ids become the accompanying users, nextUserId and the
        // selectPeople value sent when the picker is reopened.
        setSelectPeopleListener = new SetSelectPeopleListener() {
            @Override
            public void setSelectPeople(String xt_people, String xt_people_id) {
                selectPeople = xt_people_id;
                HighDangerWriteActivity.this.xt_people = xt_people;
                HighDangerWriteActivity.this.xt_people_id = xt_people_id;
                if (TextUtils.isEmpty(xt_people)) {
                    tv_select_people.setText("请选择");
                } else {
                    tv_select_people.setText(xt_people);
                }
                nextUserId = xt_people_id;
            }
        };
    }

    /**
     * Plays the recorded file only when it exists and is not empty; otherwise it shows a toast.
     * When playback completes, the player is reset, the stop button is hidden and the file name
     * can be tapped again.
     */
    public void initMediaPlayer() {
        File file = new File(path);
        if (file.exists() && file.length() > 0) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(path);
                mediaPlayer.setLooping(false);
                mediaPlayer.prepare();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        tv_stop.setVisibility(View.VISIBLE);
                        tv_video_name.setEnabled(false);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        tv_stop.setVisibility(View.GONE);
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

    /**
     * An inner, non-static class, so each listener instance holds a reference to the activity that
     * created it.
     */
    public abstract class SetSelectPeopleListener {
        public abstract void setSelectPeople(String xt_people, String xt_people_id);
    }
    /**
     * Holds the listener from the most recently initialized instance of this activity.
     */
    public static SetSelectPeopleListener setSelectPeopleListener;

    /**
     * Ids of the current selection, forwarded to SelectPeopleActivity so the picker opens with the
     * previous choice.
     */
    private String selectPeople = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_video_name:
                // Playback needs the storage permission. Request code 1 is handled in
                // onRequestPermissionsResult, which plays only when a recording path exists.
                if (ContextCompat.checkSelfPermission(HighDangerWriteActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(HighDangerWriteActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    initMediaPlayer(); // 初始化MediaPlayer
                }
                break;
            // Releasing and nulling the player here means the next play builds a fresh one, and
            // onDestroy skips it.
            case R.id.tv_stop:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                tv_video_name.setEnabled(true);
                break;
            // Any playback is stopped before a new recording starts, and the playback controls are
            // reset. The recording dialog opens only when all requested permissions are granted.
            case R.id.tv_start_video:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                tv_stop.setVisibility(View.GONE);
                tv_video_name.setEnabled(true);
                XXPermissions.with(activity)
                        .permission(Permission.RECORD_AUDIO)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    new VideoDialog(context) {
                                        @Override
                                        public void onComplete(String fileName, String path) {
                                            // Replaces any earlier recording. Only the latest path
                                            // is uploaded on submit.
                                            HighDangerWriteActivity.this.path = path;
                                            ll_video_show.setVisibility(View.VISIBLE);
                                            tv_start_video.setText("重新录音");
                                            tv_video_name.setText(fileName);
                                        }
                                    }.show();
                                }
                            }
                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // The never flag means the user denied the permission permanently,
                                // so the user is sent to the system permission page instead.
                                if (never) {
                                    XXPermissions.startPermissionActivity(activity, permissions);
                                }
                            }
                        });
                break;
            case R.id.tv_upload_pic:
                XXPermissions.with(activity)
                        .permission(Permission.CAMERA)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    // Enforces the four-photo cap before opening the picker. count
                                    // limits how many more can be picked.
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
            // Validation checks the description, then the location, then the analyst, and the
            // first empty one shows a toast. nextUserId is set only through the selection
            // listener.
            case R.id.tv_submit:
                dangerAddress = et_location.getText().toString().trim();
                dangerInfo = et_describe.getText().toString().trim();
                if (TextUtils.isEmpty(dangerInfo)) {
                    Utils.myToast(context, "请输入隐患描述");
                } else if (TextUtils.isEmpty(dangerAddress)) {
                    Utils.myToast(context, "请输入隐患位置");
                } else if (nextUserId.equals("")) {
                    Utils.myToast(context, "请选择隐患分析人");
                } else {
                    // The progress dialog shown here is dismissed in postDangerSave's onEnd or on
                    // a compression or audio-upload failure.
                    Http.getInstance().show();
                    List<File> list1 = new ArrayList<>();
                    final List<String> list = new ArrayList<>();
                    if (list_pic.size() != 0) {
                        // Luban skips compressing files under 100 KB, and the filter excludes
                        // empty paths and .gif files from compression. Compressed files go to
                        // getPath().
                        Luban.with(this)
                                .load(list_pic)
                                .ignoreBy(100)
                                .setTargetDir(getPath())
                                .setFocusAlpha(false)
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        list.add(file.getAbsolutePath());
                                        // The upload starts only when the number of reported
                                        // results equals the number of chosen photos; with 3
                                        // photos, the third onSuccess calls shangchuan. If any
                                        // image reports an error, the dialog closes and no upload
                                        // happens.
                                        if (list_pic.size() == list.size()) {
                                            shangchuan(list);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Http.getInstance().dismiss();
                                        Utils.myToast(context, "图片压缩失败");
                                    }
                                }).launch();
                    } else {
                        // With no photos, an empty list is still uploaded, so the same callback
                        // moves on to the audio upload or uploadData.
                        postUpdateFile.fileList = list1;
                        postUpdateFile.execute(false);
                    }
                }
                break;
            case R.id.ll_select_people:
                startActivity(new Intent(context, SelectPeopleActivity.class)
                        .putExtra("selectPeople", selectPeople)
                        .putExtra("title", "选择隐患分析人"));
                break;
            default:
                break;
        }
    }

    /**
     * Appends the picked paths and recomputes the free slots; with 1 photo kept and 2 picked,
     * count becomes 1. Tapping a grid item removes that photo and frees its slot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO_ALBUM && resultCode == Activity.RESULT_OK) {
            List<String> list = Matisse.obtainPathResult(data);
            for (int i = 0; i < list.size(); i++) {
                list_pic.add(list.get(i));
            }
            count = 4 - list_pic.size();
            picAdapter = new PicAdapter(context, list_pic);
            recyclerView.setAdapter(picAdapter);
            picAdapter.notifyDataSetChanged();
            picAdapter.setOnItemClickListener(new PicAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    list_pic.remove(list_pic.get(position));
                    count = 4 - list_pic.size();
                    picAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Releases the player before the activity is torn down, whether or not it is playing.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
    /**
     * Request code 1 comes only from the tv_video_name branch. Denying that permission closes the
     * screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!TextUtils.isEmpty(path)) {
                    initMediaPlayer(); // 初始化MediaPlayer
                }
            } else {
                Toast.makeText(this, "拒绝权限，将无法使用程序。",
                        Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Comma-joined URLs of the uploaded photos, set by the postUpdateFile callback.
     */
    public String createPicUrl = "";
    /**
     * URL of the uploaded audio, taken from the first item of the audio upload response.
     */
    public String createAudioUrl = "";
    private String id = "";
    public String dangerAddress = "";
    /**
     * Danger type sent in every report. No shown code changes it.
     */
    public String dangerType = "2";
    public String dangerInfo = "";
    public String riskGradeId = "";
    public String nextUserId = "";

    private MediaPlayer mediaPlayer = new MediaPlayer();

    private PostGetDeptUserTree postGetDeptUserTree = new PostGetDeptUserTree(new AsyCallBack<GetDeptUserTree>() {
        @Override
        public void onSuccess(String toast, int type, final GetDeptUserTree getDeptUserTree) throws Exception {
            PickerUtils.showTwoWheel(activity, Utils.twoLevel(getDeptUserTree.data), new OnLinkagePickedListener() {
                @Override
                public void onLinkagePicked(Object first, Object second, Object third) {
                    tv_select_people.setText(first + "-" + second);
                    if (getDeptUserTree.data.size() != 0) {
                        for (int i = 0; i < getDeptUserTree.data.size(); i++) {
                            for (int j = 0; j < getDeptUserTree.data.get(i).children.size(); j++) {
                                if (second.equals(getDeptUserTree.data.get(i).children.get(j).title)) {
                                    nextUserId = getDeptUserTree.data.get(i).children.get(j).id + "";
                                }
                            }
                        }
                    }
                }
            });
        }
    });


    /**
     * A "200" status starts the leader-inspection save with the same people, grade id and project.
     * onEnd shows the server toast and closes the progress dialog, whatever the outcome.
     */
    private PostDangerSave postDangerSave = new PostDangerSave(new AsyCallBack<HiddenDangerSaveBean>() {
        @Override
        public void onSuccess(String toast, int type, HiddenDangerSaveBean hiddenDangerSaveBean) throws Exception {
            if (hiddenDangerSaveBean.statusCode.equals("200")){
                //隐患提交成功
                id = dataBean.id + "";
                postLeaderInspectsSave.nicknames = xt_people;
                postLeaderInspectsSave.riskGradeIds = dataBean.id + "";
                postLeaderInspectsSave.status = "1";
                postLeaderInspectsSave.projectId = listBean.projectId + "";
                postLeaderInspectsSave.userIds = xt_people_id;
                postLeaderInspectsSave.execute();
            }
        }
        @Override
        public void onEnd(String toast, int type) throws Exception {
            Utils.myToast(context,toast);
            Http.getInstance().dismiss();
        }
    });


    /**
     * On a "200" status it asks HighLevelCheckActivity to refresh row pos, if that callback is
     * set, and then closes this screen.
     */
    private PostLeaderInspectsSave postLeaderInspectsSave = new PostLeaderInspectsSave(new AsyCallBack<LeaderInspectsSaveBean>() {
        @Override
        public void onSuccess(String toast, int type, LeaderInspectsSaveBean leaderInspectsSaveBean) throws Exception {
            if (leaderInspectsSaveBean.statusCode.equals("200")){
                if (HighLevelCheckActivity.setXieTongPeople != null){
                    HighLevelCheckActivity.setXieTongPeople.refresh(pos);
                }
                finish();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            Utils.myToast(context,toast);
        }
    });

    /**
     * Joins the returned URLs with commas and strips the trailing comma; for example, "a,b,"
     * becomes "a,b". An empty response leaves createPicUrl as "".
     */
    private PostUpdateFiles postUpdateFile = new PostUpdateFiles(new AsyCallBack<UpdateFileBean>() {
        @Override
        public void onSuccess(String toast, int type, UpdateFileBean updateFileBean) throws Exception {
            createPicUrl = "";
            if (updateFileBean.data.size() != 0) {
                for (int i = 0; i < updateFileBean.data.size(); i++) {
                    createPicUrl += updateFileBean.data.get(i).url + ",";
                }
                createPicUrl = createPicUrl.substring(0, createPicUrl.length() - 1);
                postDangerSave.createPicUrl = createPicUrl;
            }
            // A recorded file sends control through the audio upload before saving. Without one,
            // the report is saved immediately.
            if (!path.equals("")) {
                postUpdateFileVideo.fileList = new File(path);
                postUpdateFileVideo.execute(false);
            } else {
                uploadData();
            }
        }
    });

    /**
     * Takes only the first returned URL. On failure it only closes the progress dialog, so the
     * report is not saved.
     */
    private PostUpdateFile postUpdateFileVideo = new PostUpdateFile(new AsyCallBack<UpdateFileBean>() {
        @Override
        public void onSuccess(String toast, int type, UpdateFileBean updateFileBean) throws Exception {
            if (updateFileBean.data.size() != 0) {
                createAudioUrl = updateFileBean.data.get(0).url;
            }
            postDangerSave.createAudioUrl = createAudioUrl;
            uploadData();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            Http.getInstance().dismiss();
        }
    });
}
