/*
 * Shows one hazard record fetched by the "id" extra and lets the user either record a review
 * result or hand the review to another person. onCreate prepares the views, then postGetById fills
 * the read-only fields and stores businessId and the rectification audio URL. On submit, choosing
 * a reviewer (select_fcr "1") sends only postChangeReviewUser. Otherwise the picked pictures are
 * compressed, then uploaded through postUpdateFiles, then any recording through
 * postUpdateFileVideo, and uploadData finally sends postSubmitReviewTask. Either path, on status
 * "200", asks DangerWaitActivity to refresh with 3 and closes the screen. One MediaPlayer, steered
 * by the isPlay and isPrepared flags, plays the rectification audio.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.ImageAdapter;
import com.dorvevik.zhianclouddualcontrol.adapter.PicAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.ChangeReviewUserBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetByIdBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptUserTree;
import com.dorvevik.zhianclouddualcontrol.bean.SubmitReviewTaskBean;
import com.dorvevik.zhianclouddualcontrol.bean.UpdateFileBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostChangeReviewUser;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetById;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetDuBanUserTree;
import com.dorvevik.zhianclouddualcontrol.conn.PostSubmitReviewTask;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdateFile;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdateFiles;
import com.dorvevik.zhianclouddualcontrol.dialog.VideoDialog;
import com.dorvevik.zhianclouddualcontrol.utils.PickerUtils;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/*
 **************************************************************************************
 * @说明：复查
 **************************************************************************************
 */


public class DangerReviewActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.tv_project_name)
    private TextView tv_project_name;     //区域
    @BoundView(R.id.tv_type)
    private TextView tv_type;  //隐患类型
    @BoundView(R.id.tv_fx_name)
    private TextView tv_fx_name;   //发现方式
    @BoundView(R.id.tv_name)
    private TextView tv_name;   //名称
    @BoundView(R.id.tv_describe)
    private TextView tv_describe;     //描述
    @BoundView(R.id.tv_fxr)
    private TextView tv_fxr;    //发现人
    @BoundView(R.id.tv_xt_people)
    private TextView tv_xt_people;     //协同人
    @BoundView(R.id.tv_dbr)
    private TextView tv_dbr;  //监督人
    @BoundView(R.id.tv_zrr)
    private TextView tv_zrr;    //整改负责人
    @BoundView(R.id.tv_change_qx)
    private TextView tv_change_qx;  //整改期限
    @BoundView(R.id.ll_yq)
    private LinearLayout ll_yq;    //延期布局
    @BoundView(R.id.tv_apply_qx)
    private TextView tv_apply_qx;//申请期限
    @BoundView(R.id.tv_qx_pzr)
    private TextView tv_qx_pzr;//期限审批人
    @BoundView(R.id.tv_spjg)
    private TextView tv_spjg;//审批结果
    @BoundView(R.id.ll_wpzyy)
    private LinearLayout ll_wpzyy;//未批准原因布局
    @BoundView(R.id.tv_wpzyy)
    private TextView tv_wpzyy;//未批准原因
    @BoundView(R.id.tv_complete_date)
    private TextView tv_complete_date;//完成时间
    @BoundView(R.id.tv_change_describe)
    private TextView tv_change_describe;//整改描述
    /**
     * Clicking it toggles playback of videoUrl. The response handler disables it and shows a
     * placeholder when the record has no audio URL, so onClick is never reached with an empty
     * source.
     */
    @BoundView(isClick = true, value = R.id.tv_zgyp)
    private TextView tv_zgyp;//整改音频
    @BoundView(R.id.recyclerView_show)
    private RecyclerView recyclerView_show;//显示图片
    @BoundView(R.id.tv_no_data)
    private TextView tv_no_data;//暂无图片提示
    @BoundView(R.id.iv_result_pass)
    private ImageView iv_result_pass;//选择通过
    @BoundView(R.id.iv_result_no_pass)
    private ImageView iv_result_no_pass;//选择不通过
    @BoundView(R.id.ll_advice)
    private LinearLayout ll_advice;//复查意见布局
    @BoundView(R.id.et_advice)
    private EditText et_advice;//复查意见
    /**
     * The handlers hide it when a result is chosen, advice is typed, pictures are added or audio
     * is recorded, and they show it once a reviewer is picked or the form is reset.
     */
    @BoundView(R.id.ll_select_fcr)
    private LinearLayout ll_select_fcr;
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    @BoundView(isClick = true, value = R.id.tv_upload_pic)
    private TextView tv_upload_pic;//上传图片
    @BoundView(isClick = true, value = R.id.tv_start_video)
    private TextView tv_start_video;//开始录音
    @BoundView(R.id.ll_video_show)
    private LinearLayout ll_video_show;//视频显示布局
    @BoundView(R.id.tv_video_name)
    private TextView tv_video_name;//视频文件名称
    @BoundView(isClick = true, value = R.id.tv_submit)
    private TextView tv_submit;//提交
    @BoundView(isClick = true, value = R.id.tv_reset)
    private TextView tv_reset;//重置
    @BoundView(isClick = true, value = R.id.tv_look)
    private TextView tv_look;
    /**
     * Shows the picked reviewer name, or the "请选择" placeholder whenever the pick is cleared.
     */
    @BoundView(R.id.tv_fcr)
    private TextView tv_fcr;
    /**
     * Hidden once a reviewer is picked, through either the static listener or the wheel picker,
     * and shown again only by onReset.
     */
    @BoundView(R.id.ll)
    private LinearLayout ll;
    @BoundView(isClick = true, value = R.id.ll_fcr)
    private LinearLayout ll_fcr;
    @BoundView(isClick = true, value = R.id.ll_result_pass)
    private LinearLayout ll_result_pass;
    @BoundView(isClick = true, value = R.id.ll_result_no_pass)
    private LinearLayout ll_result_no_pass;
    /**
     * Read from the launching intent with 0 as the default; it is sent to postGetById and passed
     * on to LiuZhuanActivity.
     */
    private int id;
    private GetByIdBean.DataBean dataBean;
    private ImageAdapter imageAdapter;
    /**
     * Request code for the picture picker, matched in onActivityResult; onRequestPermissionsResult
     * uses the same number 1 for a separate permission callback.
     */
    private final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 1;
    /**
     * Slots left for pictures, always recomputed as 4 minus list_pic.size(); for example, 3 picked
     * paths leave 1. It is passed to selectPic as the most that may be picked at once.
     */
    private int count = 4;
    /**
     * Local paths picked for upload, at most 4. The response handler builds a separate local list
     * with the same name for the preview images, so the two never mix.
     */
    private List<String> list_pic = new ArrayList<>();
    private PicAdapter picAdapter;
    /**
     * Empty until a result is chosen, "1" for pass, "0" for not pass; submit refuses to continue
     * while it is empty, and uploadData sends it as the result.
     */
    private String pass = "";
    /**
     * Local path of the latest recording from VideoDialog; when it is non-empty, the
     * picture-upload callback uploads it before submitting.
     */
    private String audioUrl = "";
    /**
     * Comma-joined server URLs of the uploaded pictures, rebuilt on every upload success.
     */
    private String reviewPicUrl = "";
    private String reviewAudioUrl = "";
    /**
     * User id of the chosen reviewer; the change-reviewer request is blocked with a toast while it
     * is empty.
     */
    private String nextUserId = "";
    /**
     * Read from et_advice, trimmed, at the moment of submit, and cleared whenever the result
     * choice changes.
     */
    private String option = "";
    /**
     * Filled from the loaded record as a string and sent by both the change-reviewer and the
     * submit requests.
     */
    private String businessId = "";
    /**
     * "1" switches submit to the change-reviewer request; every other edit to the form sets it
     * back to "".
     */
    private String select_fcr = "";//是否选择指定复查人
    /**
     * Rectification audio URL from the loaded record, used as the MediaPlayer data source.
     */
    private String videoUrl = "";
    /**
     * A single player is reused across taps; onDestroy releases it and sets the field to null.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * "" means idle and "1" means playback was asked for; onPrepared reads it to decide whether to
     * start once preparation finishes.
     */
    private String isPlay = "";
    /**
     * Set only in onPrepared, so a tap that arrives before preparation ends does not call start on
     * an unprepared player.
     */
    private boolean isPrepared = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_review);
        setTitleName("隐患复查");
        setBack();
        // The id is read before getData runs, because getData copies it into the request.
        id = getIntent().getIntExtra("id", 0);
        initView();
        getData();
    }

    private void getData() {
        postGetById.id = id;
        postGetById.execute(false);
    }

    /**
     * @说明: 初始化控件
     */
    private void initView() {
        // Each RecyclerView gets its own four-column GridLayoutManager, because one LayoutManager
        // cannot be attached to two RecyclerViews at once.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(context, 4);
        recyclerView_show.setLayoutManager(gridLayoutManager1);
        // Typing advice cancels any reviewer choice, which keeps the review result and the
        // reviewer hand-off mutually exclusive.
        et_advice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only non-empty text resets the choice. The setText("") calls in the result
                // handlers give length 0, so they do not trigger this, and those handlers reset
                // the choice themselves.
                if (charSequence.length() != 0) {
                    ll_select_fcr.setVisibility(View.GONE);//隐藏指定复查人布局
                    tv_fcr.setText("请选择");
                    select_fcr = "";//是否选择指定复查人
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Stored in a static field so the screen opened from ll_fcr can report a pick back. The
        // anonymous instance captures this activity until another assignment replaces it.
        setPeopleListener = new SetPeopleListener() {
            @Override
            public void setPeople(String peopleStr, String userId) {
                // A pick hides ll, shows the chosen name, and sets select_fcr to "1" so that
                // submit takes the change-reviewer path. An empty userId is still stored, and
                // submit then rejects it with a toast.
                ll.setVisibility(View.GONE);
                select_fcr = "1";//是否选择指定复查人
                ll_select_fcr.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(peopleStr)) {
                    tv_fcr.setText("请选择");
                } else {
                    tv_fcr.setText(peopleStr);
                }
                nextUserId = userId;//下次执行人
            }
        };
    }

    /**
     * An inner non-static class, so every instance is bound to an enclosing DangerReviewActivity.
     */
    public abstract class SetPeopleListener {
        public abstract void setPeople(String peopleStr, String userId);
    }

    public static SetPeopleListener setPeopleListener;

    @Override
    public void onClick(View view) {
        // Only views bound with isClick = true reach this switch.
        switch (view.getId()) {
            case R.id.ll_fcr://选择下次执行人
                // The current nextUserId is passed as "selectPeople", so the picker receives any
                // earlier choice.
                startActivity(new Intent(context, SelectPeopleActivity.class).putExtra("selectPeople",nextUserId).putExtra("title","选择指定复查人"));
                break;
            // Choosing pass clears any reviewer choice, hides the advice box and empties it, so a
            // pass is always submitted with an empty option.
            case R.id.ll_result_pass://通过
                ll_select_fcr.setVisibility(View.GONE);//隐藏指定复查人布局
                tv_fcr.setText("请选择");
                select_fcr = "";//是否选择指定复查人
                pass = "1";
                iv_result_pass.setImageResource(R.mipmap.xz);
                iv_result_no_pass.setImageResource(R.mipmap.wxz);
                ll_advice.setVisibility(View.GONE);//隐藏意见布局
                et_advice.setText("");//清空内容
                option = "";
                break;
            // Choosing not pass shows the advice box, empty, and clears any reviewer choice the
            // same way as pass.
            case R.id.ll_result_no_pass://不通过
                ll_select_fcr.setVisibility(View.GONE);//隐藏指定复查人布局
                tv_fcr.setText("请选择");
                select_fcr = "";//是否选择指定复查人
                pass = "0";
                iv_result_no_pass.setImageResource(R.mipmap.xz);
                iv_result_pass.setImageResource(R.mipmap.wxz);
                ll_advice.setVisibility(View.VISIBLE);
                et_advice.setText("");//清空内容
                option = "";
                break;
            case R.id.tv_look://查看
                startActivity(new Intent(context, LiuZhuanActivity.class).putExtra("id", id));
                break;
            case R.id.tv_upload_pic://上传图片
                // The picker opens only when every requested permission is granted (all is true).
                // If one is denied permanently, the permission settings page opens instead.
                XXPermissions.with(activity)
                        .permission(Manifest.permission.CAMERA)
                        .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    ll_select_fcr.setVisibility(View.GONE);//隐藏指定复查人布局
                                    tv_fcr.setText("请选择");
                                    select_fcr = "";//是否选择指定复查人
                                    if (list_pic.size() >= 4) {
                                        Utils.myToast(context, "最多上传4张");
                                    } else {
                                        // The picked paths come back in onActivityResult under
                                        // REQUEST_CODE_CHOOSE_PHOTO_ALBUM, where they are appended
                                        // to list_pic.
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
            case R.id.tv_start_video://开始录音
                XXPermissions.with(activity)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    // onComplete supplies the file name and local path. The
                                    // audioUrl parameter hides the field, hence the qualified
                                    // assignment. A new recording replaces the previous path, and
                                    // the button then reads "重新录音".
                                    new VideoDialog(context) {
                                        @Override
                                        public void onComplete(String videoName, String audioUrl) {
                                            ll_select_fcr.setVisibility(View.GONE);//隐藏指定复查人布局
                                            tv_fcr.setText("请选择");
                                            select_fcr = "";//是否选择指定复查人
                                            DangerReviewActivity.this.audioUrl = audioUrl;
                                            ll_video_show.setVisibility(View.VISIBLE);
                                            tv_start_video.setText("重新录音");
                                            tv_video_name.setText(videoName);
                                        }
                                    }.show();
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
            case R.id.tv_submit://提交
                // The advice is captured before branching, although only the result path sends it.
                option = et_advice.getText().toString().trim();
                if (select_fcr.equals("1")) {//选择了指定复查人
                    if (TextUtils.isEmpty(nextUserId)) {
                        Utils.myToast(context, "请选择复查人");
                        return;
                    }
                    // The hand-off sends only the reviewer and businessId. Any chosen result,
                    // pictures or recording are ignored on this path.
                    postChangeReviewUser.nextUserId = nextUserId;
                    postChangeReviewUser.businessId = businessId;
                    postChangeReviewUser.execute();
                } else {
                    if (TextUtils.isEmpty(pass)) {
                        Utils.myToast(context, "请选择复查结果");
                        return;
                    }
                    // Each failure callback in the chain (compression error and the three request
                    // onFail handlers) calls dismiss, and postSubmitReviewTask's onEnd calls it as
                    // well.
                    Http.getInstance().show();
                    List<File> file_list = new ArrayList<>();
                    List<String> file_str = new ArrayList<>();
                    if (list_pic.size() != 0) {
                        // Luban skips compression for images smaller than ignoreBy(100), and the
                        // filter declines empty paths and .gif files. Compressed files are written
                        // under getPath().
                        Luban.with(this)
                                .load(list_pic)                                   // 传人要压缩的图片列表
                                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                                .setTargetDir(getPath())                        // 设置压缩后文件存储位置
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
                                        // onSuccess runs once per image. The upload starts only
                                        // when the number collected equals the number picked; for
                                        // example, with 3 pictures the third callback calls
                                        // shangchuan.
                                        file_str.add(file.getAbsolutePath());
                                        if (list_pic.size() == file_str.size()) {
                                            shangchuan(file_str);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A compression error ends the chain here, so nothing is
                                        // uploaded or submitted.
                                        Http.getInstance().dismiss();
                                        Utils.myToast(context, "图片压缩失败");
                                    }
                                }).launch();
                    } else {
                        // With no pictures, an empty list still goes through postUpdateFiles, so
                        // its success callback continues to the audio upload and the submit
                        // exactly as in the picture case.
                        postUpdateFiles.fileList = file_list;
                        postUpdateFiles.execute(false);
                    }
                }
                break;
            case R.id.tv_reset://重置
                onReset();
                break;
            case R.id.tv_zgyp:
                // 检查权限是否已经被授予
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 权限未被授予，请求权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    // Each tap made while the permission is held re-runs initMediaPlayer before
                    // the toggle below.
                    initMediaPlayer();
                }
                if (isPlay.equals("")) {
                    // If preparation is still running, start is skipped here. isPlay is then set
                    // to "1", which lets onPrepared start playback later.
                    if (isPrepared && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                    isPlay = "1";
                    tv_zgyp.setText("停止");
                } else if (isPlay.equals("1")) {
                    if (mediaPlayer.isPlaying()) {
                        // reset returns the player to its idle state, which lets initMediaPlayer
                        // set the same data source again, so the next tap plays from the
                        // beginning.
                        mediaPlayer.reset();
                        initMediaPlayer();
                    }
                    isPlay = "";
                    tv_zgyp.setText("收听");
                }
                break;
        }
    }

    /**
     * Returns the form to its opening state. Both ll and ll_select_fcr are shown, every choice and
     * URL is cleared, and the picture grid is rebuilt over the emptied list with all 4 slots free.
     */
    private void onReset() {
        ll.setVisibility(View.VISIBLE);
        ll_select_fcr.setVisibility(View.VISIBLE);
        tv_fcr.setText("请选择");
        select_fcr = "";//是否选择指定复查人
        pass = "";
        option = "";
        audioUrl = "";
        reviewAudioUrl = "";
        reviewPicUrl = "";
        et_advice.setText("");
        iv_result_pass.setImageResource(R.mipmap.wxz);
        iv_result_no_pass.setImageResource(R.mipmap.wxz);
        count = 4;//可添加图片的最大数量
        nextUserId = "";
        list_pic.clear();
        recyclerView.setAdapter(picAdapter = new PicAdapter(context, list_pic));
        picAdapter.notifyDataSetChanged();
        tv_start_video.setText("开始录音");
        ll_video_show.setVisibility(View.GONE);
    }

    /**
     * Wraps the compressed paths as Files and sends them through postUpdateFiles. The compression
     * callback calls it only once, when the last image is done.
     */
    private synchronized void shangchuan(List<String> file_str) {
        List<File> file_list = new ArrayList<>();
        for (int i = 0; i < file_str.size(); i++) {
            File file = new File(file_str.get(i));
            file_list.add(file);
        }
        postUpdateFiles.fileList = file_list;
        postUpdateFiles.execute(false);
    }

    /*************照片选择****************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the photo picker is handled; a cancelled pick leaves list_pic
        // and count unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO_ALBUM && resultCode == RESULT_OK) {
            List<String> list = Matisse.obtainPathResult(data);
            for (int i = 0; i < list.size(); i++) {
                list_pic.add(list.get(i));
            }
            //计算图片还能添加的数量
            int integer = 4 - list_pic.size();
            // The slots are recomputed from the list size; for example, 1 existing picture plus 2
            // new ones gives count 1.
            count = integer;
            recyclerView.setAdapter(picAdapter = new PicAdapter(context, list_pic));
            picAdapter.notifyDataSetChanged();
            picAdapter.setOnItemClickListener(new PicAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A tap on a thumbnail removes that picture and frees its slot again.
                    list_pic.remove(list_pic.get(position));
                    //计算图片还能添加的数量
                    int integer = 4 - list_pic.size();
                    count = integer;
                    picAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private MediaPlayer.OnCompletionListener mediaPlayerCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // 这里是音乐播放完成之后需要处理的代码
            tv_zgyp.setText("收听");
            isPlay = "";
        }
    };

    private PostGetById postGetById = new PostGetById(new AsyCallBack<GetByIdBean>() {
        @Override
        public void onSuccess(String toast, int type, GetByIdBean getByIdBean) throws Exception {
            // businessId is kept as a string because both the change-reviewer and the submit
            // requests send it as text.
            dataBean = getByIdBean.data;
            businessId = dataBean.businessId + "";
            tv_project_name.setText(dataBean.projectName);
            if (!TextUtils.isEmpty(dataBean.dangerComing)) {
                tv_type.setText(Utils.setType(dataBean.dangerComing));
            }
            if (!TextUtils.isEmpty(dataBean.status)) {
                tv_fx_name.setText(Utils.setMingCheng(dataBean.status, false));
            }
            tv_name.setText(dataBean.riskPointName);
            tv_describe.setText(dataBean.dangerInfo);

            tv_fxr.setText(dataBean.analysisUserName);//发现人
            tv_xt_people.setText(dataBean.accompanyUserName);//协同人
            tv_dbr.setText(dataBean.superviseUserNames);//督办人
            tv_zrr.setText(dataBean.rectificationUserName);//整改负责人

            // The period is shown as start-end only when both times are present; otherwise the
            // field keeps its layout text.
            if (!TextUtils.isEmpty(dataBean.rectificationStartTime) && !TextUtils.isEmpty(dataBean.rectificationEndTime)) {
                tv_change_qx.setText(Utils.getYearMonthDay(dataBean.rectificationStartTime) + "-" + Utils.getYearMonthDay(dataBean.rectificationEndTime));//期限
            }

            // The delay section is shown only when a delay user name exists. isAgreeDelay "2"
            // shows disagreement with its reason, "1" shows agreement, and any other value or an
            // empty one leaves the result blank and hides the reason.
            if (TextUtils.isEmpty(dataBean.delayUserName)) {//申请延期人（若无申请延期人，不用显示这个部分）
                ll_yq.setVisibility(View.GONE);
            } else {
                ll_yq.setVisibility(View.VISIBLE);
                tv_apply_qx.setText(dataBean.delayTime);//申请期限
                tv_qx_pzr.setText(dataBean.delayUserName);//期限审批人
                if (!TextUtils.isEmpty(dataBean.isAgreeDelay)) {
                    if (dataBean.isAgreeDelay.equals("2")) {
                        tv_spjg.setText("不同意");
                        tv_wpzyy.setText(dataBean.delayReason);//未批准原因
                        ll_wpzyy.setVisibility(View.VISIBLE);
                    } else if (dataBean.isAgreeDelay.equals("1")) {
                        tv_spjg.setText("同意");
                        ll_wpzyy.setVisibility(View.GONE);
                    } else {
                        tv_spjg.setText("");
                        ll_wpzyy.setVisibility(View.GONE);
                    }
                } else {
                    tv_spjg.setText("");
                    ll_wpzyy.setVisibility(View.GONE);
                }
            }
            tv_complete_date.setText(dataBean.rectificationTime); //完成时间
            // 整改描述
            if (TextUtils.isEmpty(dataBean.takeRectificationMeasures)) {
                tv_change_describe.setText("暂无整改描述");
            } else {
                tv_change_describe.setText(dataBean.takeRectificationMeasures);
            }

            //整改音频
            videoUrl = dataBean.rectificationAudioUrl;
            if (TextUtils.isEmpty(videoUrl)) {
                tv_zgyp.setText("暂无");
                tv_zgyp.setEnabled(false);
            } else {
                tv_zgyp.setEnabled(true);
                tv_zgyp.setText("收听");
            }

            //整改图片
            if (TextUtils.isEmpty(dataBean.rectificationPicUrl)) {
                recyclerView_show.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.VISIBLE);
                tv_no_data.setText("暂无整改图片");
            } else {
                recyclerView_show.setVisibility(View.VISIBLE);
                tv_no_data.setVisibility(View.GONE);
                List<String> list_pic = new ArrayList<>();
                // The stored value is a comma-separated URL list; for example, "a,b" becomes two
                // entries and a value with no comma becomes one.
                if (dataBean.rectificationPicUrl.contains(",")) {
                    String[] urls = dataBean.rectificationPicUrl.split(",");
                    for (int i = 0; i < urls.length; i++) {
                        list_pic.add(urls[i]);
                    }
                } else {
                    list_pic.add(dataBean.rectificationPicUrl);
                }
                recyclerView_show.setAdapter(imageAdapter = new ImageAdapter(context, list_pic));
                imageAdapter.notifyDataSetChanged();
                imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The viewer receives the tapped position and this local preview list,
                        // never the upload list.
                        startActivity(new Intent(context, LookBigPicActivity.class).putExtra("pos", position).putExtra("pic", (Serializable) list_pic));
                    }
                });
            }
        }
    });

    /**
     * @说明: 选择指定复查人
     */
    private PostGetDuBanUserTree postGetDuBanUserTree = new PostGetDuBanUserTree(new AsyCallBack<GetDeptUserTree>() {
        @Override
        public void onSuccess(String toast, int type, GetDeptUserTree getDeptUserTree) throws Exception {
            PickerUtils.showTwoWheel(activity, Utils.twoLevel(getDeptUserTree.data), new OnLinkagePickedListener() {
                @Override
                public void onLinkagePicked(Object first, Object second, Object third) {
                    ll.setVisibility(View.GONE);
                    select_fcr = "1";//是否选择指定复查人
                    DangerReviewActivity.this.ll_select_fcr.setVisibility(View.VISIBLE);
                    tv_fcr.setText(first + "-" + second);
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
     * @说明: 上传图片
     */
    private PostUpdateFiles postUpdateFiles = new PostUpdateFiles(new AsyCallBack<UpdateFileBean>() {
        @Override
        public void onSuccess(String toast, int type, UpdateFileBean updateFileBean) throws Exception {
            // Rebuilt on each success, so URLs from an earlier attempt do not carry over.
            reviewPicUrl = "";
            if (updateFileBean.data.size() != 0) {
                for (int i = 0; i < updateFileBean.data.size(); i++) {
                    reviewPicUrl = reviewPicUrl + updateFileBean.data.get(i).url + ",";
                }
                // The trailing comma is cut off; for example, "u1,u2," becomes "u1,u2". When no
                // data is returned, the value stays "".
                reviewPicUrl = reviewPicUrl.substring(0, reviewPicUrl.length() - 1);
                postSubmitReviewTask.reviewPicUrl = reviewPicUrl;
            }
            // The recording is uploaded only if one exists; otherwise the review is submitted
            // straight away.
            if (!audioUrl.equals("")) {
                postUpdateFileVideo.fileList = new File(audioUrl);
                postUpdateFileVideo.execute(false);//上传音频
            } else {
                uploadData();
            }
        }

        @Override
        public void onFail(String str_msg, int backCode) throws Exception {
            Http.getInstance().dismiss();
        }
    });

    /**
     * @说明: 上传音频
     */
    private PostUpdateFile postUpdateFileVideo = new PostUpdateFile(new AsyCallBack<UpdateFileBean>() {
        @Override
        public void onSuccess(String toast, int type, UpdateFileBean updateFileBean) throws Exception {
            if (updateFileBean.data.size() != 0) {
                // Only the first returned URL is used. An empty response leaves the earlier value
                // in place.
                reviewAudioUrl = updateFileBean.data.get(0).url;
            }
            postSubmitReviewTask.reviewAudioUrl = reviewAudioUrl;
            uploadData();
        }

        @Override
        public void onFail(String str_msg, int backCode) throws Exception {
            Http.getInstance().dismiss();
        }
    });

    /**
     * @说明: 提交复查
     */
    private PostSubmitReviewTask postSubmitReviewTask = new PostSubmitReviewTask(new AsyCallBack<SubmitReviewTaskBean>() {
        @Override
        public void onSuccess(String toast, int type, SubmitReviewTaskBean submitReviewTaskBean) throws Exception {
            // Only status "200" refreshes the waiting list and closes the screen; any other status
            // leaves the form open.
            if (submitReviewTaskBean.statusCode.equals("200")) {
                if (DangerWaitActivity.refreshListener != null) {
                    DangerWaitActivity.refreshListener.refresh(3);
                }
                finish();
            }
        }

        @Override
        public void onFail(String str_msg, int backCode) throws Exception {
            Http.getInstance().dismiss();
        }

        // Runs for every outcome, showing the server message and dismissing the progress indicator
        // raised at submit.
        @Override
        public void onEnd(String toast, int type) throws Exception {
            Utils.myToast(context, toast);
            Http.getInstance().dismiss();
        }
    });

    /**
     * Each submit copies the current state into the request, replacing the values the upload
     * callbacks set on it earlier.
     */
    private void uploadData() {
        postSubmitReviewTask.result = pass;
        postSubmitReviewTask.reviewPicUrl = reviewPicUrl;
        postSubmitReviewTask.reviewAudioUrl = reviewAudioUrl;
        postSubmitReviewTask.option = option;
        postSubmitReviewTask.businessId = businessId;
        postSubmitReviewTask.execute(false);
    }

    /**
     * @说明: 更换复查人
     */
    private PostChangeReviewUser postChangeReviewUser = new PostChangeReviewUser(new AsyCallBack<ChangeReviewUserBean>() {
        @Override
        public void onSuccess(String toast, int type, ChangeReviewUserBean changeReviewUserBean) throws Exception {
            // Like a submitted review, a successful hand-off refreshes DangerWaitActivity with 3
            // and closes the screen.
            if (changeReviewUserBean.statusCode.equals("200")) {
                if (DangerWaitActivity.refreshListener != null) {
                    DangerWaitActivity.refreshListener.refresh(3);
                }
                finish();
            }
        }

        // Only a toast is shown here, because this path never calls Http.getInstance().show().
        @Override
        public void onEnd(String toast, int type) throws Exception {
            Utils.myToast(context, toast);
        }
    });

    /**
     * Prepares asynchronously from videoUrl, and playback starts once prepared if a tap asked for
     * it. Failures are only printed, leaving the player unprepared.
     */
    private void initMediaPlayer() {
        try {
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.setLooping(false);
            // Cleared before prepareAsync, so a tap during preparation does not treat the player
            // as ready.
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
            mediaPlayer.setOnCompletionListener(mediaPlayerCompletionListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Case 1 is the storage request made from the audio button. A grant prepares the player,
        // and a denial closes the screen after a toast.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 权限被授予，初始化MediaPlayer
                    initMediaPlayer();
                } else {
                    // 权限被拒绝，显示相应的消息
                    Toast.makeText(this, "拒绝权限，将无法使用程序。", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped if still playing, then released.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null; // 取消对mediaPlayer的引用
        }
        // The player is released before the superclass teardown runs.
        super.onDestroy();
    }
}
