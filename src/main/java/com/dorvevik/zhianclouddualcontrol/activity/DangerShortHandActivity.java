/*
 * Collects a hazard quick note: a type, a project, an analyst, a description and a location, plus
 * up to four pictures and one audio recording. With network on submit, pictures are compressed and
 * uploaded through postUpdateFiles, the audio file goes through postUpdateFileVideo when one
 * exists, and postDangerSave then sends the form; each request's callback starts the next one.
 * Without network the form is written to a local DangerUpload record through DBManager, updating
 * the record opened for editing or inserting a new one. The public static setProjectName callback
 * lets other code push a chosen project or person into this screen's fields.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ralrerex.test.greendao.DangerUpload;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.PicAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptUserTree;
import com.dorvevik.zhianclouddualcontrol.bean.HiddenDangerSaveBean;
import com.dorvevik.zhianclouddualcontrol.bean.UpdateFileBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostDangerSave;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetDeptUserTree;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdateFile;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdateFiles;
import com.dorvevik.zhianclouddualcontrol.dialog.VideoDialog;
import com.dorvevik.zhianclouddualcontrol.fragment.HomeFragment;
import com.dorvevik.zhianclouddualcontrol.utils.PickerUtils;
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

public class DangerShortHandActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.iv_type1)
    private ImageView iv_type1;
    @BoundView(isClick = true,value = R.id.ll_type1)
    private LinearLayout ll_type1;
    @BoundView(R.id.iv_type2)
    private ImageView iv_type2;
    @BoundView(isClick = true,value = R.id.ll_type2)
    private LinearLayout ll_type2;
    @BoundView(isClick = true,value = R.id.ll_select_name)
    private LinearLayout ll_select_name;
    @BoundView(R.id.tv_select_name)
    private TextView tv_select_name;
    @BoundView(R.id.et_describe)
    private EditText et_describe;
    @BoundView(R.id.et_location)
    private EditText et_location;
    @BoundView(isClick = true,value = R.id.tv_start_video)
    private TextView tv_start_video;//开始录音
    @BoundView(isClick = true,value = R.id.tv_video_name)
    private TextView tv_video_name;//播放
    @BoundView(isClick = true,value = R.id.tv_stop)
    private TextView tv_stop;//停止
    @BoundView(R.id.ll_video_show)
    private LinearLayout ll_video_show;
    @BoundView(isClick = true,value = R.id.tv_upload_pic)
    private TextView tv_upload_pic;
    @BoundView(isClick = true,value = R.id.tv_submit)
    private TextView tv_submit;
    @BoundView(isClick = true,value = R.id.ll_select_manager)
    private LinearLayout ll_select_manager;
    @BoundView(R.id.tv_select_manager)
    private TextView tv_select_manager;
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    /**
     * Local file paths of the chosen pictures; the tv_upload_pic check and the count passed to the
     * picker keep it to four, and its toString() text is what the offline save stores.
     */
    private List<String> list_pic = new ArrayList<>();
    private List<Uri> mSelected = new ArrayList<>();
    /**
     * Matched in onActivityResult to recognise the picture picker's result.
     */
    private final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 1;
    /**
     * Free picture slots, recomputed as 4 minus list_pic.size() after every change; three pictures
     * leave 1, which becomes the limit passed to selectPic.
     */
    private int count = 4;
    private PicAdapter picAdapter;
    /**
     * Local path of the recorded audio; empty means nothing is recorded, and postUpdateFiles then
     * goes straight to uploadData without uploading audio.
     */
    private String path = "";
    /**
     * Shown on tv_video_name and stored as the record's CreateAudioName.
     */
    private String yinpinName = "";
    /**
     * Static, so code holding no reference to this activity can deliver picks; initView assigns a
     * new instance bound to the current activity each time it runs.
     */
    public static SetProjectName setProjectName;
    private List<File> list = new ArrayList<>();
    /**
     * Replaced by a new player for each playback and set to null after a manual stop, so every use
     * checks it for null.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    public String dangerAddress="";
    /**
     * "1" after tapping ll_type1, "0" after ll_type2, empty while neither is chosen; the online
     * submit refuses an empty value.
     */
    public String dangerType="";
    public String dangerInfo="";
    public String riskGradeId="";
    public String nextUserId="";
    /**
     * Comma-joined picture URLs returned by the file upload, later copied into postDangerSave.
     */
    public String createPicUrl="";
    public String createAudioUrl="";
    public String projectName="";
    public String projectId="";
    /**
     * Id of the last person picked through setSelectPeople, passed as an extra when
     * SelectPeopleActivity is opened again.
     */
    private String selectPeople="";
    private String id = "";
    /**
     * Local record being edited; only assigned when flag is "edit", and deleted after a successful
     * online save.
     */
    private DangerUpload dangerUploadBean;
    /**
     * Index into the list from DBManager.queryByUserId that selects the record to edit.
     */
    private int pos;
    /**
     * "edit" loads an existing local record into the form; any other value starts with an empty
     * form.
     */
    private String flag = "";
    private String accompanyUserName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_shorthand);
        setTitleName("隐患速记");
        Intent intent = getIntent();
        // Read before initView runs, because initView branches on it; the intent must carry this
        // extra since flag.equals is called on it.
        flag = intent.getStringExtra("flag");
        setBack();
        initView();
    }

    private void initView() {
        // Four columns, so the maximum of four pictures fits on one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        if(flag.equals("edit")){
            Intent intent = getIntent();
            pos = intent.getIntExtra("pos",0);
            // pos indexes the list returned here, so it must be below that list's size or get
            // throws.
            List<DangerUpload> dangerUploads = DBManager.queryByUserId(context);
            dangerUploadBean = dangerUploads.get(pos);
            et_describe.setText(dangerUploadBean.getDangerInfo());
            et_location.setText(dangerUploadBean.getDangerAddress());
            // Restores the stored type: "0" marks the second option and "1" the first, using xz
            // for selected and wxz for unselected; any other value leaves dangerType empty.
            if(dangerUploadBean.getDangerType().equals("0")){
                dangerType = "0";
                iv_type2.setImageResource(R.mipmap.xz);
                iv_type1.setImageResource(R.mipmap.wxz);
            }else if(dangerUploadBean.getDangerType().equals("1")){
                dangerType = "1";
                iv_type1.setImageResource(R.mipmap.xz);
                iv_type2.setImageResource(R.mipmap.wxz);
            }
            if(TextUtils.isEmpty(dangerUploadBean.getProjectName())){
                tv_select_name.setText("请选择");
            }else{
                tv_select_name.setText(dangerUploadBean.getProjectName());
                projectName = dangerUploadBean.getProjectName();
                projectId = dangerUploadBean.getProjectId();
            }
            // The check is on NextUserId, but the label shows AccompanyUserName, so both come from
            // the same record.
            if(TextUtils.isEmpty(dangerUploadBean.getNextUserId())){
                tv_select_manager.setText("请选择");
            }else{
                tv_select_manager.setText(dangerUploadBean.getAccompanyUserName());
                nextUserId = dangerUploadBean.getNextUserId();
                accompanyUserName = dangerUploadBean.getAccompanyUserName();
            }
            // Restoring path and yinpinName means an edited record re-uploads its stored audio
            // file on the next online submit.
            if(TextUtils.isEmpty(dangerUploadBean.createAudioName)){
                ll_video_show.setVisibility(View.GONE);
                tv_start_video.setText("开始录音");
            }else{
                ll_video_show.setVisibility(View.VISIBLE);
                tv_start_video.setText("重新录音");
                tv_video_name.setText(dangerUploadBean.createAudioName);
                path = dangerUploadBean.createAudioUrl;
                yinpinName = dangerUploadBean.createAudioName;
            }
            if(!TextUtils.isEmpty(dangerUploadBean.createPicUrl) && !dangerUploadBean.createPicUrl.equals("[]")){
                // 图片路径以 List.toString() 的形式保存，去掉首尾的方括号
                if(dangerUploadBean.createPicUrl.contains(",") ){
                    // For "[/a.jpg, /b.jpg]" the brackets are cut and the split gives "/a.jpg" and
                    // " /b.jpg"; trim removes the leading space.
                    String[] split = dangerUploadBean.createPicUrl.substring(1, dangerUploadBean.createPicUrl.length() - 1).split(",");
                    for(int i = 0;i<split.length;i++){
                        list_pic.add(split[i].trim());
                    }
                }else{
                    // A single stored path such as "[/a.jpg]" has no comma and becomes "/a.jpg".
                    list_pic.add(dangerUploadBean.createPicUrl.substring(1, dangerUploadBean.createPicUrl.length() - 1));
                }
                count = 4 - list_pic.size();
                picAdapter = new PicAdapter(context, list_pic);
                recyclerView.setAdapter(picAdapter);
                picAdapter.notifyDataSetChanged();
                // Tapping a picture removes it and frees one slot, so a removed picture can be
                // picked again.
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
        // Assigned on every initView, replacing any earlier instance that pointed at another
        // activity.
        setProjectName = new SetProjectName() {
            @Override
            public void setName(String name, String id) {
                // Only the in-memory values and the label change; nothing is saved until submit.
                projectName = name;
                tv_select_name.setText(name);
                projectId = id;
            }

            @Override
            public void setSelectPeople(String name,String id ) {
                // An empty name restores the placeholder label, but the id is still stored, so an
                // empty id clears nextUserId and blocks the online submit.
                if(name.equals("")){
                    tv_select_manager.setText("请选择");
                }else{
                    tv_select_manager.setText(name);
                }
                accompanyUserName = name;
                selectPeople = id;
                nextUserId=id;
            }
        };
    }


    // 初始化播放器并播放音频
    public void initMediaPlayer() {
        // Plays the file at path; a missing or zero-length file gives a toast and no player is
        // created.
        File file = new File(path);
        if (!file.exists() || file.length() <= 0) {
            Utils.myToast(context, "文件不存在");
            return;
        }
        try {
            // A fresh player is built for each playback because tv_stop releases and nulls the old
            // one.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(false);
            // prepare() is synchronous; any exception from setDataSource or prepare is only
            // printed, so playback silently does not start.
            mediaPlayer.prepare(); // 准备播放

            // 设置播放器准备完成时的监听器
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // 音频准备完成后，开始播放
                    mp.start();
                    tv_stop.setVisibility(View.VISIBLE);
                    // The play label stays disabled during playback so a second tap cannot start
                    // another player.
                    tv_video_name.setEnabled(false);
                }
            });

            // 设置播放完成时的监听器
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    tv_stop.setVisibility(View.GONE);
                    // reset returns the finished player to the idle state, and the play label is
                    // enabled again.
                    mp.reset();
                    tv_video_name.setEnabled(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the form to its empty state after a save; a new adapter is attached over the cleared
     * list so the grid empties too.
     */
    private void clearData(){
        dangerType = "";
        iv_type2.setImageResource(R.mipmap.wxz);
        iv_type1.setImageResource(R.mipmap.wxz);//未选中
        projectName = "";
        projectId = "";
        tv_select_name.setText("请选择");
        et_describe.setText("");
        et_location.setText("");
        dangerAddress = "";
        dangerInfo = "";
        nextUserId = "";
        tv_select_manager.setText("请选择");
        accompanyUserName = "";
        createPicUrl = "";
        createAudioUrl = "";
        list_pic.clear();
        count = 4;
        picAdapter = new PicAdapter(context, list_pic);
        recyclerView.setAdapter(picAdapter);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the activity that created
     * it.
     */
    public abstract class  SetProjectName{
        public abstract void setName(String name,String id);
        public abstract void setSelectPeople(String name,String id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_select_manager:
                // Passes the current selectPeople id, so the person screen receives the existing
                // choice.
                startActivity(new Intent(context,SelectPeopleActivity.class).putExtra("selectPeople",selectPeople)
                        .putExtra("title","选择隐患分析人"));
                break;
            case R.id.ll_type1:
                dangerType = "1";
                iv_type1.setImageResource(R.mipmap.xz);
                iv_type2.setImageResource(R.mipmap.wxz);//未选中
                break;
            case R.id.ll_type2:
                dangerType = "0";
                iv_type2.setImageResource(R.mipmap.xz);
                iv_type1.setImageResource(R.mipmap.wxz);//未选中
                break;
            case R.id.ll_select_name:
                // Opens the project chooser with an int flag of 6.
                startActivity(new Intent(context, ProjectNameActivity.class).
                        putExtra("flag",6));
                break;
            case R.id.tv_start_video:
                // Stops and releases any playing audio before a new recording, so playback and
                // recording never overlap.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                tv_stop.setVisibility(View.GONE);
                tv_video_name.setEnabled(true);
                // Both permissions must be granted (all is true) before the recording dialog
                // opens; a partial grant does nothing.
                XXPermissions.with(activity)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(final List<String> permissions, boolean all) {
                                if (all) {
                                    new VideoDialog(context) {
                                        @Override
                                        public void onComplete(String url,String audioLocalUrl) {
                                            path = audioLocalUrl;
                                            yinpinName = url;
                                            ll_video_show.setVisibility(View.VISIBLE);
                                            tv_start_video.setText("重新录音");
                                            tv_video_name.setText(url);
                                        }
                                    }.show();

                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Only a permanent denial opens the system settings page; an
                                // ordinary denial leaves the screen unchanged.
                                if (never) {
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(activity,permissions);
                                }
                            }
                        });
                break;
            case R.id.tv_stop:
                // After release the player is null, so initMediaPlayer must build a new one before
                // the next playback.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                tv_video_name.setEnabled(true);
                break;
            case R.id.tv_upload_pic:
                XXPermissions.with(activity)
                        .permission(Manifest.permission.CAMERA)
                        .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(final List<String> permissions, boolean all) {
                                if (all) {
                                    // With four pictures already chosen the picker is not opened;
                                    // otherwise count limits how many more can be picked.
                                    if(list_pic.size()>=4){
                                        Utils.myToast(context,"最多上传4张");
                                    }else {
                                        selectPic(REQUEST_CODE_CHOOSE_PHOTO_ALBUM, count);
                                    }
                                }
                            }
                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(activity,permissions);
                                }
                            }
                        });

                break;
            case R.id.tv_submit:
                // Read before the network check so both the online and the offline path use the
                // trimmed text.
                dangerAddress = et_location.getText().toString().trim();
                dangerInfo = et_describe.getText().toString().trim();
                // Network availability picks the path: online validates and uploads, offline saves
                // locally with no field checks.
                if(Utils.isNetworkAvailable(context)){
                    if(dangerType.equals("")){
                        Utils.myToast(context,"请选择上报类型");
                        return;
                    }
                    if(projectName.equals("")){
                        Utils.myToast(context,"请选择项目名称");
                        return;
                    }
                    if(dangerInfo.equals("")){
                        Utils.myToast(context,"请输入隐患描述");
                        return;
                    }
                    if(dangerAddress.equals("")){
                        Utils.myToast(context,"请输入隐患位置");
                        return;
                    }
                    // nextUserId is set by setSelectPeople or by the department tree picker.
                    if(nextUserId.equals("")){
                        Utils.myToast(context,"请选择隐患分析人");
                        return;
                    }
                    // The progress dialog is dismissed in postDangerSave's onEnd, or in the
                    // compression error handler.
                    Http.getInstance().show();
                    ArrayList<File> fileArrayList = new ArrayList<>();
                    final List<String> list = new ArrayList<>();
                    if(list_pic.size()!=0){
                        // Pictures are compressed first into getPath(); ignoreBy(100) sets Luban's
                        // size threshold for skipping compression, and the filter below excludes
                        // empty paths and GIF files from compression.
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
                                        // Results arrive one by one; the upload starts once the
                                        // count matches list_pic, so with three pictures the third
                                        // onSuccess calls shangchuan.
                                        list.add(file.getAbsolutePath());
                                        if(list_pic.size()==list.size()){
                                            shangchuan(list);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A compression failure stops the chain: the dialog closes
                                        // and nothing is uploaded or saved.
                                        Http.getInstance().dismiss();
                                        Utils.myToast(context, "图片压缩失败");
                                    }
                                }).launch();
                    }else {
                        // With no pictures the file request still runs with an empty list, because
                        // its callback is what goes on to the audio upload and the form save.
                        postUpdateFiles.fileList=fileArrayList;
                        postUpdateFiles.execute(false);
                    }
                }else{
                    // Offline edit overwrites the loaded record in place, keeping its identity, so
                    // the local list shows one updated entry.
                    if(flag.equals("edit")){
                        dangerUploadBean.setUser_id(BaseApplication.basePreferences.readUserID());
                        dangerUploadBean.setDangerType(dangerType);
                        dangerUploadBean.setProjectName(projectName);
                        dangerUploadBean.setDangerInfo(dangerInfo);
                        dangerUploadBean.setDangerAddress(dangerAddress);
                        dangerUploadBean.setAccompanyUserName(accompanyUserName);
                        dangerUploadBean.setAccompanyUserIds(nextUserId);
                        dangerUploadBean.setDangerComing("7");
                        dangerUploadBean.setCreateAudioUrl(path);
                        dangerUploadBean.setCreateAudioName(yinpinName);
                        // list_pic.toString() writes a text like "[/a.jpg, /b.jpg]", which is
                        // exactly the format initView parses back when the record is edited.
                        dangerUploadBean.setCreatePicUrl(list_pic.toString());
                        dangerUploadBean.setNextUserId(nextUserId);
                        dangerUploadBean.setProjectId(projectId);
                        dangerUploadBean.setRiskGradeId(riskGradeId);
                        // The save time is stored as text in the form "yyyy-MM-dd HH:mm:ss".
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(System.currentTimeMillis());
                        dangerUploadBean.setTime(sdf.format(date));
                        DBManager.getInstance(context).updateDangerUpload(dangerUploadBean);
                        Utils.myToast(context,"数据已更新");
                    }else{
                        DangerUpload dangerUpload = new DangerUpload();
                        // A new record gets picture and audio fields only when they exist, so an
                        // empty form keeps them unset rather than storing "[]" or an empty path.
                        if(list_pic.size()!=0){
                            dangerUpload.setCreatePicUrl(list_pic.toString());
                        }
                        dangerUpload.setUser_id(BaseApplication.basePreferences.readUserID());
                        dangerUpload.setDangerType(dangerType);
                        dangerUpload.setProjectName(projectName);
                        dangerUpload.setDangerInfo(dangerInfo);
                        dangerUpload.setDangerAddress(dangerAddress);
                        dangerUpload.setAccompanyUserName(accompanyUserName);
                        dangerUpload.setAccompanyUserIds(nextUserId);
                        dangerUpload.setDangerComing("7");
                        if(!TextUtils.isEmpty(path)){
                            dangerUpload.setCreateAudioUrl(path);
                            dangerUpload.setCreateAudioName(yinpinName);
                        }
                        dangerUpload.setNextUserId(nextUserId);
                        dangerUpload.setProjectId(projectId);
                        dangerUpload.setRiskGradeId(riskGradeId);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(System.currentTimeMillis());
                        dangerUpload.setTime(sdf.format(date));
                        DBManager.getInstance(context).insertDangerUpload(dangerUpload);
                        Utils.myToast(context,"数据已保存");
                    }
                    // Clears the form, asks the local record list to refresh if its listener is
                    // set, then closes this screen.
                    clearData();
                    if(SelectDataBaseActivity.refreshListener!=null){
                        SelectDataBaseActivity.refreshListener.refresh();
                    }
                    finish();

                }

                break;
            case R.id.tv_video_name:
                // Playback first needs WRITE_EXTERNAL_STORAGE; the request uses code 1, and
                // onRequestPermissionsResult plays the audio once it is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    break;
                }
                initMediaPlayer();
                break;
        }
    }

    /**
     * 上传压缩后的图片
     * @param file_str
     */
    private synchronized void shangchuan(List<String> file_str){
        final List<File> list = new ArrayList<>();
        for(int i = 0;i<file_str.size();i++){
            list.add(new File(file_str.get(i)));
        }
        postUpdateFiles.fileList = list;
        postUpdateFiles.execute(false);
    }

    /**
     * 上传数据
     */
    private void uploadData() {
        // Copies the current form values into the save request; riskGradeId is always sent empty
        // and dangerComing as "7", the same source value the offline save stores.
        postDangerSave.dangerType = dangerType;
        postDangerSave.dangerInfo = dangerInfo;
        postDangerSave.dangerAddress = dangerAddress;
        postDangerSave.nextUserId = nextUserId;
        postDangerSave.projectId = projectId;
        postDangerSave.projectName = projectName;
        postDangerSave.createPicUrl = createPicUrl;
        postDangerSave.createAudioUrl = createAudioUrl;
        postDangerSave.riskGradeId = "";
        postDangerSave.dangerComing="7";
        postDangerSave.execute(false);
    }


    private PostGetDeptUserTree postGetDeptUserTree = new PostGetDeptUserTree(new AsyCallBack<GetDeptUserTree>() {
        @Override
        public void onSuccess(String toast, int type, final GetDeptUserTree getDeptUserTree) throws Exception {
            // Shows a two-level department and person picker; the label becomes "first-second",
            // and nextUserId is set from the child whose title equals the second item, the last
            // such child winning when titles repeat.
            PickerUtils.showTwoWheel(activity, Utils.twoLevel(getDeptUserTree.data), new OnLinkagePickedListener() {
                @Override
                public void onLinkagePicked(Object firstItem, Object secondItem, Object thirdItem) {
                    tv_select_manager.setText(firstItem +"-"+ secondItem);
                    accompanyUserName = firstItem +"-"+ secondItem;
                    if(getDeptUserTree.data.size()!=0){
                        for(int i = 0;i<getDeptUserTree.data.size();i++){
                            for(int j = 0;j<getDeptUserTree.data.get(i).children.size();j++){
                                if(secondItem.equals(getDeptUserTree.data.get(i).children.get(j).title)){
                                    nextUserId = getDeptUserTree.data.get(i).children.get(j).id+"";
                                }
                            }
                        }
                    }
                }
            });

        }
    });

    /**
     * 保存隐患
     */
    private PostDangerSave postDangerSave = new PostDangerSave(new AsyCallBack<HiddenDangerSaveBean>() {
        @Override
        public void onSuccess(String toast, int type, HiddenDangerSaveBean hiddenDangerSaveBean) throws Exception {
            // Only a "200" status counts as saved: the home list refreshes and, when editing, the
            // now-uploaded local record is deleted before the screen closes.
            if(hiddenDangerSaveBean.statusCode.equals("200")){
                if(HomeFragment.refreshListener!=null){
                    HomeFragment.refreshListener.refresh();
                }
                if(flag.equals("edit")){
                    DBManager.getInstance(context).deleteDangerUpload(dangerUploadBean);
                    if(SelectDataBaseActivity.refreshListener!=null){
                        SelectDataBaseActivity.refreshListener.refresh();
                    }
                    clearData();
                }
                finish();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // onEnd runs for the save request whatever the status, showing the server's message
            // and closing the progress dialog.
            Utils.myToast(context, toast);
            Http.getInstance().dismiss();
        }
    });

    /**
     * 上传文件
     */
    private PostUpdateFiles postUpdateFiles = new PostUpdateFiles(new AsyCallBack<UpdateFileBean>() {
        // The returned URLs are joined with commas and the trailing comma is cut. URLs "u1" and
        // "u2" become "u1,u2," and then "u1,u2". The text replaces any earlier value of
        // createPicUrl, and clearData resets it to empty.
        @Override
        public void onSuccess(String toast, int type, UpdateFileBean updateFileArrayBean) throws Exception {
            createPicUrl = "";
            // With no URLs returned createPicUrl stays empty; the length check also keeps the
            // substring from running on an empty string.
            if(updateFileArrayBean.data.size()!=0){
                for(int i = 0;i<updateFileArrayBean.data.size();i++){
                    createPicUrl = createPicUrl + updateFileArrayBean.data.get(i).url + ",";

                }
                createPicUrl = createPicUrl.substring(0, createPicUrl.length() - 1);
                postDangerSave.createPicUrl = createPicUrl;
            }
            // A recorded file is uploaded next and its callback calls uploadData; with no audio
            // the form is sent straight away.
            if(!path.equals("")){
                postUpdateFileVideo.fileList = new File(path);
                postUpdateFileVideo.execute(false);
            }else{
                uploadData();
            }
        }
    });

    /**
     * 上传音频
     */
    private PostUpdateFile postUpdateFileVideo = new PostUpdateFile(new AsyCallBack<UpdateFileBean>() {
        @Override
        public void onSuccess(String toast, int type, UpdateFileBean updateFileBeanVideo) throws Exception {
            // Only the first returned URL is kept; with no URLs createAudioUrl keeps its earlier
            // value before the form is sent.
            if(updateFileBeanVideo.data.size()!=0){
                createAudioUrl = updateFileBeanVideo.data.get(0).url;
            }
            postDangerSave.createAudioUrl = createAudioUrl;
            uploadData();
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked paths are appended to the existing ones, and a new adapter with its remove
        // listener is attached over the longer list.
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO_ALBUM && resultCode == RESULT_OK) {
            List<String> mSelected2 = Matisse.obtainPathResult(data);
            for(int i = 0;i<mSelected2.size();i++){
                list_pic.add(mSelected2.get(i));
            }
            count = 4 - list_pic.size();
            picAdapter = new PicAdapter(context, list_pic);
            recyclerView.setAdapter(picAdapter);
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

    @Override
    protected void onDestroy() {
        // Calls tuichu on MainActivity's listener when it is set, before the player is torn down.
        if (MainActivity.refreshListener != null) {
            MainActivity.refreshListener.tuichu();
        }
        // The player is stopped if still playing and released before the activity is destroyed.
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
        // Code 1 is the storage request from the play label; a grant plays the recording when path
        // is set, a denial shows a toast and closes the screen.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，执行读取文件的操作
                if(!TextUtils.isEmpty(path)){
                    initMediaPlayer();
                }
            } else {
                Toast.makeText(this, "拒绝权限，将无法使用程序。", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }
}
