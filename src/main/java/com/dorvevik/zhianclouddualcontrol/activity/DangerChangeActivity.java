/*
 * Shows a hidden-danger record, loaded by the integer "id" intent extra, and lets the user either
 * submit a rectification report or ask for a deadline extension. onCreate sets up the grid layouts
 * and then starts postGetById. Its callback fills the read-only fields, keeps dataBean and
 * businessId, and lists the reported photos. Submitting runs a chain in which each step starts the
 * next from its success callback: optional Luban compression, a multi-file upload whose URLs are
 * joined with commas, an optional single audio upload, and then postSubmitRectificationTask. A
 * successful submit or extension request asks DangerWaitActivity's listener to refresh and closes
 * the screen. A shared MediaPlayer plays the record's audio and is released in onDestroy.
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
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.ImageAdapter;
import com.dorvevik.zhianclouddualcontrol.adapter.PicAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.DelayApplyBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetByIdBean;
import com.dorvevik.zhianclouddualcontrol.bean.SubmitRectificationTaskBean;
import com.dorvevik.zhianclouddualcontrol.bean.UpdateFileBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostDelayApply;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetById;
import com.dorvevik.zhianclouddualcontrol.conn.PostSubmitRectificationTask;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdateFile;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdateFiles;
import com.dorvevik.zhianclouddualcontrol.dialog.ApplyDelayDialog;
import com.dorvevik.zhianclouddualcontrol.dialog.VideoDialog;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 功能介绍：整改页面
 */

public class DangerChangeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The six fields bound with isClick true (tv_look, tv_apply_long, tv_upload_pic,
     * tv_start_video, tv_yhyp and tv_submit) are exactly the ids that onClick handles.
     */
    @BoundView(isClick = true, value = R.id.tv_look)
    private TextView tv_look;
    @BoundView(isClick = true, value = R.id.tv_apply_long)
    private TextView tv_apply_long;
    @BoundView(R.id.tv_name)
    private TextView tv_name;
    @BoundView(R.id.tv_type)
    private TextView tv_type;
    @BoundView(R.id.tv_fx_name)
    private TextView tv_fx_name;
    @BoundView(R.id.tv_level)
    private TextView tv_level;
    @BoundView(R.id.tv_describe)
    private TextView tv_describe;
    @BoundView(R.id.tv_project_name)
    private TextView tv_project_name;
    @BoundView(R.id.tv_sb_people)
    private TextView tv_sb_people;
    @BoundView(R.id.tv_sb_department)
    private TextView tv_sb_department;
    @BoundView(R.id.tv_sb_position)
    private TextView tv_sb_position;
    @BoundView(R.id.tv_sb_date)
    private TextView tv_sb_date;
    @BoundView(R.id.tv_xt_people)
    private TextView tv_xt_people;
    @BoundView(R.id.tv_fxr)
    private TextView tv_fxr;
    @BoundView(R.id.tv_dbr)
    private TextView tv_dbr;
    @BoundView(R.id.tv_end_date)
    private TextView tv_end_date;
    @BoundView(R.id.tv_yqsqpzr)
    private TextView tv_yqsqpzr;
    @BoundView(R.id.tv_yqsqqx)
    private TextView tv_yqsqqx;
    @BoundView(R.id.tv_wpzyy)
    private TextView tv_wpzyy;
    @BoundView(R.id.tv_spjg)
    private TextView tv_spjg;
    @BoundView(R.id.tv_fcjg)
    private TextView tv_fcjg;
    @BoundView(R.id.tv_fcjy)
    private TextView tv_fcjy;
    @BoundView(isClick = true, value = R.id.tv_yhyp)
    private TextView tv_yhyp;
    @BoundView(R.id.tv_change_cs)
    private TextView tv_change_cs;
    @BoundView(R.id.ll_show_result)
    private LinearLayout ll_show_result;
    @BoundView(R.id.ll_show_advice)
    private LinearLayout ll_show_advice;
    /**
     * Stays null until postGetById succeeds. The extension check in onClick tolerates null, but
     * uploadData reads analysisUserId from it, so submitting relies on the detail having loaded.
     */
    private GetByIdBean.DataBean dataBean = null;
    @BoundView(R.id.ll_wpzyy)
    private LinearLayout ll_wpzyy;
    @BoundView(R.id.ll_yq)
    private LinearLayout ll_yq;
    @BoundView(R.id.tv_no_data)
    private TextView tv_no_data;
    @BoundView(R.id.tv_video_name)
    private TextView tv_video_name;
    @BoundView(R.id.ll_video_show)
    private LinearLayout ll_video_show;
    @BoundView(isClick = true, value = R.id.tv_upload_pic)
    private TextView tv_upload_pic;
    @BoundView(R.id.et_change_qk)
    private EditText et_change_qk;
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    @BoundView(isClick = true, value = R.id.tv_start_video)
    private TextView tv_start_video;
    @BoundView(isClick = true, value = R.id.tv_submit)
    private TextView tv_submit;
    @BoundView(R.id.recyclerView_show)
    private RecyclerView recyclerView_show;
    private PicAdapter picAdapter;
    //请求识别码
    private final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 1;
    private ImageAdapter imageAdapter;
    /**
     * Picture slots left out of four, passed to selectPic. It is recomputed as 4 minus
     * list_pic.size() after each pick or removal, so three chosen photos leave 1.
     */
    private int count = 4;
    /**
     * Local paths of the rectification photos the user picked; picAdapter shows them and submit
     * compresses them. The reported photos go into a separate local list in the postGetById
     * callback and never enter this one.
     */
    private List<String> list_pic = new ArrayList<>();
    /**
     * Local file path of the recording returned by VideoDialog. An empty value makes the upload
     * chain skip the audio step.
     */
    private String audioUrl = "";
    /**
     * Text form of dataBean.businessId, sent with both the extension request and the final submit.
     */
    private String businessId = "";
    //下一步执行人id
    private String nextUserId = "";
    private String takeRectificationMeasures = "";
    /**
     * Comma-joined server URLs of the uploaded photos; it stays empty when no photo URL comes
     * back.
     */
    private String rectificationPicUrl = "";
    /**
     * Server URL of the uploaded recording; it stays empty unless the audio upload returns at
     * least one entry.
     */
    private String rectificationAudioUrl = "";
    /**
     * Remote audio of the record (createAudioUrl), used as the MediaPlayer data source rather than
     * as video.
     */
    private String videoUrl = "";
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * "" means idle and "1" means the user asked for playback. onPrepared reads it so playback
     * begins as soon as preparation finishes.
     */
    private String isPlay = "";//是否正在播放
    /**
     * Set false before each prepareAsync and true in onPrepared, so onClick calls start() directly
     * only on a prepared player.
     */
    private boolean isPrepared = false;
    /**
     * Record id taken from the intent; it is sent to the detail query and passed on to
     * LiuZhuanActivity.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_change);
        setTitleName("隐患整改");
        setBack();
        // A missing extra yields 0, which is then sent as the query id unchanged.
        id = getIntent().getIntExtra("id", 0);
        // Runs before getData so both RecyclerViews already have layout managers when the detail
        // callback attaches an adapter.
        initView();
        getData();
    }

    private PostGetById postGetById = new PostGetById(new AsyCallBack<GetByIdBean>() {
        @Override
        public void onSuccess(String toast, int type, GetByIdBean getByIdBean) throws Exception {
            // Everything below reads from this data. businessId is concatenated with "" so a
            // numeric id is stored as text.
            dataBean = getByIdBean.data;
            businessId = dataBean.businessId + "";
            tv_project_name.setText(dataBean.projectName);
            //隐患风险类型
            if (!TextUtils.isEmpty(dataBean.dangerComing)) {
                tv_type.setText(Utils.setType(dataBean.dangerComing));
            }
            //风险名称
            if (!TextUtils.isEmpty(dataBean.status)) {
                tv_fx_name.setText(Utils.setMingCheng(dataBean.status, false));
            }
            tv_name.setText(dataBean.riskPointName);
            tv_describe.setText(dataBean.dangerInfo);
            if (!TextUtils.isEmpty(dataBean.hiddenDangersLevel + "")) {
                tv_level.setText(Utils.getDangerLevel(dataBean.hiddenDangersLevel + ""));
            }
            tv_sb_people.setText(dataBean.createUserName);
            tv_sb_department.setText(dataBean.createDeptName);
            tv_sb_position.setText(dataBean.createPostName);
            tv_sb_date.setText(dataBean.createTime);
            tv_xt_people.setText(dataBean.accompanyUserName);
            tv_fxr.setText(dataBean.analysisUserName);
            tv_dbr.setText(dataBean.superviseUserNames);
            tv_end_date.setText(dataBean.rectificationEndTime);
            tv_yqsqpzr.setText(dataBean.delayUserName);
            tv_yqsqqx.setText(dataBean.delayTime);
            // "2" (rejected) shows the reason row and the extension rows. "1" (agreed) shows the
            // extension rows without the reason. Any other or empty value hides both.
            if (!TextUtils.isEmpty(dataBean.isAgreeDelay)) {
                if (dataBean.isAgreeDelay.equals("2")) {//不同意
                    tv_spjg.setText("不同意");
                    ll_wpzyy.setVisibility(View.VISIBLE);
                    tv_wpzyy.setText(dataBean.delayReason);
                    ll_yq.setVisibility(View.VISIBLE);
                } else if (dataBean.isAgreeDelay.equals("1")) {//同意
                    tv_spjg.setText("同意");
                    ll_wpzyy.setVisibility(View.GONE);
                    ll_yq.setVisibility(View.VISIBLE);
                } else {
                    tv_spjg.setText("");
                    ll_wpzyy.setVisibility(View.GONE);
                    ll_yq.setVisibility(View.GONE);
                }
            } else {
                tv_spjg.setText("");
                ll_wpzyy.setVisibility(View.GONE);
                ll_yq.setVisibility(View.GONE);
            }
            // "0" hides result and advice. "1" shows only the result. "2" shows the advice row
            // only when reviewOpition has text. Any other code leaves visibility as the layout
            // defines it.
            if (dataBean.reviewResult.equals("0")) {
                tv_fcjg.setText("未复查");
                ll_show_result.setVisibility(View.GONE);
                ll_show_advice.setVisibility(View.GONE);
            } else if (dataBean.reviewResult.equals("1")) {
                tv_fcjg.setText("通过");
                ll_show_result.setVisibility(View.VISIBLE);
                ll_show_advice.setVisibility(View.GONE);
            } else if (dataBean.reviewResult.equals("2")) {
                tv_fcjg.setText("未通过");
                ll_show_result.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(dataBean.reviewOpition)) {
                    ll_show_advice.setVisibility(View.GONE);
                } else {
                    tv_fcjy.setText(dataBean.reviewOpition);
                    ll_show_advice.setVisibility(View.VISIBLE);
                }
            }
            videoUrl = dataBean.createAudioUrl;
            // With no audio URL the listen button is disabled, so the playback branch of onClick
            // cannot run for this record.
            if (TextUtils.isEmpty(videoUrl)) {
                tv_yhyp.setText("暂无");
                tv_yhyp.setEnabled(false);
            } else {
                tv_yhyp.setEnabled(true);
                tv_yhyp.setText("收听");
            }
            if (TextUtils.isEmpty(dataBean.rectificationMeasures)) {
                tv_change_cs.setText("暂无整改措施");
            } else {
                tv_change_cs.setText(dataBean.rectificationMeasures);
            }
            if (TextUtils.isEmpty(dataBean.createPicUrl)) {
                recyclerView_show.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.VISIBLE);
                tv_no_data.setText("暂无隐患图片");
            } else {
                recyclerView_show.setVisibility(View.VISIBLE);
                tv_no_data.setVisibility(View.GONE);
                // This local list shadows the field, so the reported photos stay apart from the
                // user's upload list.
                List<String> list_pic = new ArrayList<>();
                // For example, "a.jpg,b.jpg" gives two entries, while a value without a comma is
                // added whole as a single entry.
                if (dataBean.createPicUrl.contains(",")) {
                    String[] pics = dataBean.createPicUrl.split(",");
                    for (int i = 0; i < pics.length; i++) {
                        list_pic.add(pics[i]);
                    }
                } else {
                    list_pic.add(dataBean.createPicUrl);
                }
                recyclerView_show.setAdapter(imageAdapter = new ImageAdapter(context, list_pic));
                imageAdapter.notifyDataSetChanged();
                // Opens LookBigPicActivity at the tapped position with the whole list; ArrayList
                // satisfies the Serializable cast.
                imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(context, LookBigPicActivity.class);
                        intent.putExtra("pos", position);
                        intent.putExtra("pic", (Serializable) list_pic);
                        startActivity(intent);
                    }
                });
            }

        }
    });
    /**
     * Only statusCode "200" refreshes the waiting list and closes the screen. onEnd shows the
     * server's message in a toast whatever the outcome.
     */
    private PostDelayApply postDelayApply = new PostDelayApply(new AsyCallBack<DelayApplyBean>() {
        @Override
        public void onSuccess(String toast, int type, DelayApplyBean delayApplyBean) throws Exception {

            if (delayApplyBean.statusCode.equals("200")) {
                /*延期申请成功*/
                if (DangerWaitActivity.refreshListener != null) {
                    // refresh(1) asks the waiting list to reload before this screen finishes.
                    DangerWaitActivity.refreshListener.refresh(1);
                }
                finish();
            }

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            Utils.myToast(DangerChangeActivity.this.context, toast);
        }

    });
    /**
     * First upload step: sends every compressed photo in one request, then moves to the audio
     * upload or straight to the final submit.
     */
    private PostUpdateFiles postUpdateFiles = new PostUpdateFiles(new AsyCallBack<UpdateFileBean>() {
        @Override
        public void onSuccess(String toast, int type, UpdateFileBean updateFileBean) throws Exception {
            // Reset first so a repeated submit doesn't append to URLs left from an earlier
            // attempt.
            rectificationPicUrl = "";
            if (updateFileBean.data.size() != 0) {
                for (int i = 0; i < updateFileBean.data.size(); i++) {
                    // Each URL gets a trailing comma. Two results "u1" and "u2" build "u1,u2,",
                    // and the substring below trims this to "u1,u2".
                    rectificationPicUrl += updateFileBean.data.get(i).url + ",";
                }
                rectificationPicUrl = rectificationPicUrl.substring(0, rectificationPicUrl.length() - 1);
                postSubmitRectificationTask.rectificationPicUrl = rectificationPicUrl;
            }
            // A recorded file path means the audio must be uploaded before the submit; with no
            // recording the chain jumps to uploadData.
            if (!audioUrl.equals("")) {
                postUpdateFileVideo.fileList = new File(audioUrl);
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
    /**
     * Second step: uploads the single recording file and then calls uploadData.
     */
    private PostUpdateFile postUpdateFileVideo = new PostUpdateFile(new AsyCallBack<UpdateFileBean>() {
        @Override
        public void onSuccess(String toast, int type, UpdateFileBean updateFileBean) throws Exception {
            // Takes the first returned URL. An empty result keeps whatever rectificationAudioUrl
            // already held.
            if (updateFileBean.data.size() != 0) {
                rectificationAudioUrl = updateFileBean.data.get(0).url;
            }
            postSubmitRectificationTask.rectificationAudioUrl = rectificationAudioUrl;
            uploadData();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            Http.getInstance().dismiss();
        }
    });
    /**
     * Final step. A "200" status refreshes the waiting list and closes the screen; other statuses
     * leave it open with the message toasted in onEnd.
     */
    private PostSubmitRectificationTask postSubmitRectificationTask = new PostSubmitRectificationTask(new AsyCallBack<SubmitRectificationTaskBean>() {
        @Override
        public void onSuccess(String toast, int type, SubmitRectificationTaskBean submitRectificationTaskBean) throws Exception {
            if (submitRectificationTaskBean.statusCode.equals("200")) {
                if (DangerWaitActivity.refreshListener != null) {
                    DangerWaitActivity.refreshListener.refresh(1);
                }
                finish();
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            Http.getInstance().dismiss();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // The progress dialog from the submit click is dismissed here, at the end of the
            // chain, as well as in onFail.
            Http.getInstance().dismiss();
            Utils.myToast(DangerChangeActivity.this.context, toast);
        }
    });

    /**
     * Sends the record id; the callback above populates the screen when the response arrives.
     */
    private void getData() {
        //查询详情
        postGetById.id = id;
        postGetById.execute(false);
    }

    private void initView() {
        // Both the reported-photo grid and the picked-photo grid use four columns, matching the
        // four-photo limit.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView_show.setLayoutManager(gridLayoutManager);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_look:
                /*查看流转*/
                Intent intent1 = new Intent(context, LiuZhuanActivity.class);
                intent1.putExtra("id", id);
                startActivity(intent1);
                break;
            case R.id.tv_apply_long:
                /*申请延期*/
                if (dataBean != null) {
                    if (dataBean.isApplyDelay.equals("1")) {
                        Utils.myToast(context, "延期审批审核中...");
                        return;
                    }
                }
                ApplyDelayDialog applyDelayDialog = new ApplyDelayDialog(context, this) {
                    @Override
                    public void onSubmit(String day, String people, String reason) {
                        if (TextUtils.isEmpty(day)) {
                            Utils.myToast(DangerChangeActivity.this.context, "请选择延期时间");
                            return;
                        }
                        if (TextUtils.isEmpty(people)) {
                            Utils.myToast(DangerChangeActivity.this.context, "请选择延期批准人");
                            return;
                        }
                        if (TextUtils.isEmpty(reason)) {
                            Utils.myToast(DangerChangeActivity.this.context, "请输入延期原因");
                            return;
                        }
                        postDelayApply.applyReason = reason;
                        postDelayApply.delayTime = day;
                        postDelayApply.nextUserId = people;
                        postDelayApply.businessId = businessId;
                        postDelayApply.execute();
                    }
                };
                applyDelayDialog.show();
                break;
            case R.id.tv_upload_pic:
                /*上传图片*/
                XXPermissions.with(activity).permission(Permission.RECORD_AUDIO).permission(Permission.CAMERA).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if (list_pic.size() < 4) {
                                selectPic(REQUEST_CODE_CHOOSE_PHOTO_ALBUM, count);
                            } else {
                                Utils.myToast(context, "最多上传4张");
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never means the permissions were permanently denied, so the user is sent
                        // to the system settings page instead.
                        if (never) {
                            XXPermissions.startPermissionActivity(activity, permissions);
                        }
                    }
                });
                break;
            case R.id.tv_start_video:
                /*录音*/
                XXPermissions.with(activity).permission(Permission.RECORD_AUDIO).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            VideoDialog videoDialog = new VideoDialog(context) {
                                @Override
                                public void onComplete(String str, String filePath) {
                                    // A new recording replaces audioUrl, so only the latest file
                                    // is uploaded on submit.
                                    audioUrl = filePath;
                                    ll_video_show.setVisibility(View.VISIBLE);
                                    tv_start_video.setText("重新录音");
                                    tv_video_name.setText(str);
                                }
                            };
                            videoDialog.show();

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
            case R.id.tv_yhyp:
                /*收听*/
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_CHOOSE_PHOTO_ALBUM);
                } else {
                    initMediaPlayer();
                }
                // From idle: start now if already prepared, otherwise isPlay "1" lets onPrepared
                // start it. From "1": a playing player is reset and set up again so the next
                // listen starts from the beginning.
                if (isPlay.equals("")) {
                    if (isPrepared && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                    isPlay = "1";
                    tv_yhyp.setText("停止");
                } else if (isPlay.equals("1")) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.reset();
                        initMediaPlayer();
                    }
                    isPlay = "";
                    tv_yhyp.setText("收听");
                }
                break;
            case R.id.tv_submit:
                /*提交*/
                takeRectificationMeasures = et_change_qk.getText().toString().trim();
                if (TextUtils.isEmpty(takeRectificationMeasures)) {
                    Utils.myToast(context, "请输入整改情况");
                    return;
                }
                // This progress dialog stays up across the whole upload chain; each failure
                // callback or the final onEnd dismisses it.
                Http.getInstance().show();
                List<File> fileList_pic = new ArrayList<>();
                List<String> list = new ArrayList<>();
                // With photos, compression runs first and the upload starts from its callback.
                // With none, an empty file list goes straight to the upload step.
                if (list_pic.size() != 0) {
                    Luban.with(this).load(list_pic).ignoreBy(100).setTargetDir(getPath()).setFocusAlpha(false).filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    // Empty paths and GIF files are excluded from compression.
                                    return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                                }
                            }).setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    list.add(file.getAbsolutePath());
                                    // The upload starts only once the number of results equals the
                                    // number of picked paths; with three photos it fires on the
                                    // third onSuccess.
                                    if (list_pic.size() == list.size()) {
                                        shangchuan(list);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Any single compression error ends the submit by hiding the
                                    // dialog and showing a toast.
                                    Http.getInstance().dismiss();
                                    Utils.myToast(context, "图片压缩失败");
                                }
                            }).launch();
                } else {
                    postUpdateFiles.fileList = fileList_pic;
                    postUpdateFiles.execute(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns the compressed paths into File objects and hands them to the multi-file upload. It is
     * synchronized on the activity.
     */
    private synchronized void shangchuan(List<String> file_str) {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < file_str.size(); i++) {
            File file = new File(file_str.get(i));
            files.add(file);
        }
        postUpdateFiles.fileList = files;
        postUpdateFiles.execute(false);
    }

    /**
     * Sets the source and clears isPrepared, then prepares asynchronously. When ready, onPrepared
     * starts playback only if isPlay is "1", and completion puts the label and isPlay back to
     * idle. Any exception is printed and swallowed, which leaves the player unprepared.
     */
    private void initMediaPlayer() {
        try {
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.setLooping(false);
            isPrepared = false;
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared = true;
                    if (isPlay.equals("1")) {
                        mp.start();
                    }
                }
            });
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    tv_yhyp.setText("收听");
                    isPlay = "";
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the collected upload results and the entered text into the request. nextUserId is the
     * record's analysisUserId as text.
     */
    private void uploadData() {
        postSubmitRectificationTask.rectificationPicUrl = rectificationPicUrl;
        postSubmitRectificationTask.rectificationAudioUrl = rectificationAudioUrl; //音频
        postSubmitRectificationTask.takeRectificationMeasures = takeRectificationMeasures;
        postSubmitRectificationTask.nextUserId = dataBean.analysisUserId + "";//风险分析
        postSubmitRectificationTask.businessId = businessId;
        postSubmitRectificationTask.execute(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the photo picker is handled; a cancelled pick changes
        // nothing.
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO_ALBUM && resultCode == RESULT_OK) {
            // 获取图片路径列表
            List<String> photoPath = Matisse.obtainPathResult(data);
            for (int i = 0; i < photoPath.size(); i++) {
                list_pic.add(photoPath.get(i));
            }
            // For example, two photos already chosen plus one new pick leaves count at 1.
            count = 4 - list_pic.size();
            // A new adapter is created on every pick, and its click handler removes the tapped
            // photo.
            recyclerView.setAdapter(picAdapter = new PicAdapter(context, list_pic));
            picAdapter.notifyDataSetChanged();
            picAdapter.setOnItemClickListener(new PicAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Removes by value, so if the same path appears twice, the first occurrence
                    // goes.
                    list_pic.remove(list_pic.get(position));
                    count = 4 - list_pic.size();
                    picAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO_ALBUM) {
            // On grant the player is set up for the listen button. A denial shows a toast and
            // closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initMediaPlayer();
            } else {
                Toast.makeText(this, "拒绝权限，将无法使用程序。", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 正在播放时停止并释放MediaPlayer
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
