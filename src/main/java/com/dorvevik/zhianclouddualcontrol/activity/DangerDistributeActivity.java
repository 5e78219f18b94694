/*
 * Shows one hazard record, loaded by the integer "id" extra, and lets the user either hand it on
 * to a superior analyst or submit a rectification plan for it. onCreate prepares the photo grid
 * and the static setPeopleListener in initView, then getData runs postGetById, whose callback
 * fills the read-only fields, the voice-note button and the photo grid. Picker dialogs and
 * setPeopleListener write the selection fields, and the submit tap picks postChangeAnalysisUser or
 * postSubmitAnalysisTask by the select_fxr flag. Both success callbacks refresh DangerWaitActivity
 * through its static refreshListener and close this screen, while one MediaPlayer is shared by the
 * tap handler, initMediaPlayer, its listeners and onDestroy.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatimePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.ImageAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.ChangeAnalysisUserBean;
import com.dorvevik.zhianclouddualcontrol.bean.DangerLevelBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetByIdBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptUserTree;
import com.dorvevik.zhianclouddualcontrol.bean.SubmitAnalysisTaskBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostChangeAnalysisUser;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetById;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetDeptUserTree;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetDuBanUserTree;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetZhengGaiUserTree;
import com.dorvevik.zhianclouddualcontrol.conn.PostSubmitAnalysisTask;
import com.dorvevik.zhianclouddualcontrol.utils.PickerUtils;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * onClick handles the ids of the views bound with isClick = true, so a new clickable view needs
 * both the flag and a case in the switch.
 */
public class DangerDistributeActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.tv_project_name)
    private TextView tv_project_name;
    @BoundView(R.id.tv_cj_type)
    private TextView tv_cj_type;
    @BoundView(R.id.tv_fx_name)
    private TextView tv_fx_name;
    @BoundView(R.id.tv_name)
    private TextView tv_name;
    @BoundView(R.id.tv_describe)
    private TextView tv_describe;
    @BoundView(R.id.tv_video)
    private TextView tv_video;
    @BoundView(isClick = true, value = R.id.tv_yhyp)
    private TextView tv_yhyp;
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;
    @BoundView(isClick = true, value = R.id.tv_look)
    private TextView tv_look;
    @BoundView(R.id.tv_fcjg)
    private TextView tv_fcjg;
    @BoundView(R.id.tv_fcjy)
    private TextView tv_fcjy;

    @BoundView(R.id.tv_xt_people)
    private TextView tv_xt_people;
    @BoundView(R.id.et_change_cs)
    private EditText et_change_cs;
    @BoundView(R.id.tv_select_level)
    private TextView tv_select_level;
    @BoundView(R.id.tv_select_type)
    private TextView tv_select_type;
    @BoundView(R.id.tv_select_fxr)
    private TextView tv_select_fxr;
    @BoundView(R.id.tv_select_zrr)
    private TextView tv_select_zrr;
    @BoundView(R.id.tv_select_dbr)
    private TextView tv_select_dbr;
    @BoundView(R.id.tv_end_date)
    private TextView tv_end_date;
    @BoundView(R.id.tv_sb_ry)
    private TextView tv_sb_ry;
    @BoundView(R.id.tv_sb_bm)
    private TextView tv_sb_bm;
    @BoundView(R.id.tv_sb_gw)
    private TextView tv_sb_gw;
    @BoundView(R.id.tv_sb_date)
    private TextView tv_sb_date;

    @BoundView(R.id.tv_no_data)
    private TextView tv_no_data;

    @BoundView(isClick = true, value = R.id.tv_reset)
    private TextView tv_reset;
    @BoundView(isClick = true, value = R.id.tv_submit)
    private TextView tv_submit;
    @BoundView(R.id.ll)
    private LinearLayout ll;
    @BoundView(R.id.ll_sj_fxr)
    private LinearLayout ll_sj_fxr;
    @BoundView(R.id.ll_zg_zrr)
    private LinearLayout ll_zg_zrr;
    @BoundView(R.id.ll_show_advice)
    private LinearLayout ll_show_advice;
    @BoundView(R.id.ll_show_result)
    private LinearLayout ll_show_result;
    @BoundView(isClick = true, value = R.id.ll_end_date)
    private LinearLayout ll_end_date;
    @BoundView(isClick = true, value = R.id.ll_select_fxr)
    private LinearLayout ll_select_fxr;
    @BoundView(isClick = true, value = R.id.ll_select_zrr)
    private LinearLayout ll_select_zrr;
    @BoundView(isClick = true, value = R.id.ll_select_dbr)
    private LinearLayout ll_select_dbr;
    @BoundView(isClick = true, value = R.id.ll_select_level)
    private LinearLayout ll_select_level;
    @BoundView(isClick = true, value = R.id.ll_select_type)
    private LinearLayout ll_select_type;
    @BoundView(isClick = true, value = R.id.ll_video)
    private LinearLayout ll_video;

    /**
     * Record id taken from the intent, or 0 when the extra is absent; it is sent by getData and
     * passed on to LiuZhuanActivity.
     */
    private int id;

    //上级分析人
    private String nextUserId = "";
    //隐患等级
    private String hiddenDangersLevel = "";
    //隐患类型
    private String hiddenDangersType = "";
    //整改责任人
    private String zhenggaiUserId = "";
    //督办人
    private String superviseUserIds = "";
    /**
     * Display name kept next to superviseUserIds; both are sent with the plan request, and both
     * are cleared together by onReset and onHidden.
     */
    private String superviseUserNames = "";
    //整改结束时间
    private String endTime = "";
    //制定整改措施
    private String rectificationMeasures = "";
    //业务id
    private String businessId = "";
    //是否选择了上级分析人
    private String select_fxr = "";
    private List<String> list_pic = new ArrayList<>();
    //语音备注地址
    private String videoUrl = "";
    /**
     * Created with the activity and set to null in onDestroy, so no code may touch it after
     * destruction.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer(); // 播放器
    //是否播放录音
    private String isPlay = "";
    /**
     * Set to false before each prepareAsync and to true in onPrepared; the tap handler calls start
     * only when this is true, and otherwise leaves the start to onPrepared.
     */
    private boolean isPrepared = false;

    private ImageAdapter imageAdapter;
    /**
     * Last record returned by postGetById; it stays null until that request succeeds.
     */
    private GetByIdBean.DataBean dataBean;
    
    /**
     * Static so that other screens can report a chosen person without a reference to this
     * activity; each initView call overwrites it, so it targets the latest instance.
     */
    public static SetPeopleListener setPeopleListener;
    /**
     * Two-level department/user picker for the superior analyst. On a pick it first clears the
     * form with onHidden, then switches to hand-off mode and looks for the child whose title
     * equals the picked second value. Example: children titled "A" and "B", pick "B", and B's id
     * becomes nextUserId; the loop does not break, so with duplicate titles the last match wins,
     * and with no match nextUserId stays "" and submit refuses.
     */
    private PostGetDeptUserTree postGetDeptUserTree = new PostGetDeptUserTree(new AsyCallBack<GetDeptUserTree>() {
        @Override
        public void onSuccess(String toast, int type, GetDeptUserTree getDeptUserTree) throws Exception {
            PickerUtils.showTwoWheel(DangerDistributeActivity.this.activity, Utils.twoLevel(getDeptUserTree.data), new OnLinkagePickedListener() {
                @Override
                public void onLinkagePicked(Object first, Object second, Object third) {
                    onHidden();
                    select_fxr = "1";
                    ll_sj_fxr.setVisibility(View.VISIBLE);
                    tv_select_fxr.setText(first + "-" + second);
                    if (getDeptUserTree.data.size() != 0) {
                        for (int i = 0; i < getDeptUserTree.data.size(); i++) {
                            for (int i1 = 0; i1 < getDeptUserTree.data.get(i).children.size(); i1++) {
                                if (second.equals(getDeptUserTree.data.get(i).children.get(i1).title)) {
                                    nextUserId = getDeptUserTree.data.get(i).children.get(i1).id + "";
                                }
                            }
                        }
                    }
                }
            });
        }
    });
    /**
     * Same picker and title matching for the rectification owner, but it leaves select_fxr and the
     * other selections untouched, so the screen stays in plan mode.
     */
    private PostGetZhengGaiUserTree postGetZhengGaiUserTree = new PostGetZhengGaiUserTree(new AsyCallBack<GetDeptUserTree>() {
        @Override
        public void onSuccess(String toast, int type, GetDeptUserTree getDeptUserTree) throws Exception {
            PickerUtils.showTwoWheel(DangerDistributeActivity.this.activity, Utils.twoLevel(getDeptUserTree.data), new OnLinkagePickedListener() {
                @Override
                public void onLinkagePicked(Object first, Object second, Object third) {
                    ll_sj_fxr.setVisibility(View.GONE);
                    tv_select_zrr.setText(first + "-" + second);
                    if (getDeptUserTree.data.size() != 0) {
                        for (int i = 0; i < getDeptUserTree.data.size(); i++) {
                            for (int i1 = 0; i1 < getDeptUserTree.data.get(i).children.size(); i1++) {
                                if (second.equals(getDeptUserTree.data.get(i).children.get(i1).title)) {
                                    zhenggaiUserId = getDeptUserTree.data.get(i).children.get(i1).id + "";
                                }
                            }
                        }
                    }
                }
            });
        }
    });
    /**
     * Same picker for the supervisor; the picked second value is stored as the name and the
     * matched child's id as superviseUserIds.
     */
    private PostGetDuBanUserTree postGetDuBanUserTree = new PostGetDuBanUserTree(new AsyCallBack<GetDeptUserTree>() {
        @Override
        public void onSuccess(String toast, int type, GetDeptUserTree getDeptUserTree) throws Exception {
            PickerUtils.showTwoWheel(DangerDistributeActivity.this.activity, Utils.twoLevel(getDeptUserTree.data), new OnLinkagePickedListener() {
                @Override
                public void onLinkagePicked(Object first, Object second, Object third) {
                    tv_select_dbr.setText(first + "-" + second);
                    superviseUserNames = second + "";
                    if (getDeptUserTree.data.size() != 0) {
                        for (int i = 0; i < getDeptUserTree.data.size(); i++) {
                            for (int i1 = 0; i1 < getDeptUserTree.data.get(i).children.size(); i1++) {
                                if (second.equals(getDeptUserTree.data.get(i).children.get(i1).title)) {
                                    superviseUserIds = getDeptUserTree.data.get(i).children.get(i1).id + "";
                                }
                            }
                        }
                    }
                }
            });
        }
    });
    /**
     * Fills the screen from the loaded record; it runs once per getData call.
     */
    private PostGetById postGetById = new PostGetById(new AsyCallBack<GetByIdBean>() {
        @SuppressLint("ResourceType")
        @Override
        public void onSuccess(String toast, int type, GetByIdBean getByIdBean) throws Exception {
            dataBean = getByIdBean.data;

            // Concatenating with "" turns the numeric businessId into text; this is the key both
            // submit requests send.
            businessId = dataBean.businessId + "";
            tv_project_name.setText(dataBean.projectName);

            // Codes are turned into labels by Utils only when present; an empty code leaves the
            // layout's own text.
            if (!TextUtils.isEmpty(dataBean.dangerComing)) {
                tv_cj_type.setText(Utils.setType(dataBean.dangerComing));
            }
            if (!TextUtils.isEmpty(dataBean.status)) {
                tv_fx_name.setText(Utils.setMingCheng(dataBean.status, false));
            }

            tv_name.setText(dataBean.riskPointName);
            tv_describe.setText(dataBean.dangerInfo);

            tv_sb_ry.setText(dataBean.createUserName);
            tv_sb_bm.setText(dataBean.createDeptName);
            tv_sb_gw.setText(dataBean.createPostName);
            tv_sb_date.setText(dataBean.createTime);

            tv_xt_people.setText(dataBean.accompanyUserName);

            // Prefilled with the stored measures so an earlier plan can be edited rather than
            // retyped.
            et_change_cs.setText(dataBean.rectificationMeasures);


            if (TextUtils.isEmpty(dataBean.reviewOpition)) {
                ll_show_advice.setVisibility(View.GONE);
            } else {
                ll_show_advice.setVisibility(View.VISIBLE);
            }
            // reviewResult is expected to be non-null. "0" shows 未复查 and hides the result row,
            // while "1" and "2" show their label and the row; any other value leaves both as they
            // were.
            if (dataBean.reviewResult.equals("0")) {
                tv_fcjg.setText("未复查");
                ll_show_result.setVisibility(View.GONE);
            } else if (dataBean.reviewResult.equals("1")) {
                tv_fcjg.setText("通过");
                ll_show_result.setVisibility(View.VISIBLE);
            } else if (dataBean.reviewResult.equals("2")) {
                tv_fcjg.setText("未通过");
                ll_show_result.setVisibility(View.VISIBLE);
            }
            tv_fcjy.setText(dataBean.reviewOpition);

            videoUrl = dataBean.createAudioUrl;

            // With no audio URL the button shows 暂无 and is disabled, so the tv_yhyp case in
            // onClick only runs when a URL exists.
            if (TextUtils.isEmpty(videoUrl)) {
                tv_yhyp.setText("暂无");
                tv_yhyp.setEnabled(false);
            } else {
                tv_yhyp.setEnabled(true);
                tv_yhyp.setText("收听");
            }

            // An empty picture field hides the grid and shows the empty-state text instead.
            if (TextUtils.isEmpty(dataBean.createPicUrl)) {
                recyclerView.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.VISIBLE);
                tv_no_data.setText("暂无隐患图片");
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                tv_no_data.setVisibility(View.GONE);

                List<String> list_pic = new ArrayList<>();

                // createPicUrl is a comma-separated list. "a.jpg,b.jpg" gives two items and
                // "a.jpg" gives one; String.split drops trailing empty parts, so "a.jpg," also
                // gives one.
                if (dataBean.createPicUrl.contains(",")) {
                    String[] split = dataBean.createPicUrl.split(",");
                    for (int i = 0; i < split.length; i++) {
                        list_pic.add(split[i]);
                    }
                } else {

                    list_pic.add(dataBean.createPicUrl);
                }
                // A new adapter is built on each load, so a repeated getData replaces the grid
                // contents rather than appending to them.
                recyclerView.setAdapter(imageAdapter = new ImageAdapter(context, list_pic));
                imageAdapter.notifyDataSetChanged();

                // The viewer gets the tapped position and the whole list; the cast works because
                // ArrayList is Serializable.
                imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        startActivity(new Intent(context,
                                LookBigPicActivity.class)
                                .putExtra("pos", position)
                                .putExtra("pic", (Serializable) list_pic));
                    }
                });
            }
        }
    });

    /**
     * Hand-off reply: only statusCode "200" refreshes the waiting list and closes the screen.
     * onEnd shows the server's toast text, so a non-200 reply leaves the screen open with that
     * message.
     */
    private PostChangeAnalysisUser postChangeAnalysisUser = new PostChangeAnalysisUser(new AsyCallBack<ChangeAnalysisUserBean>() {
        @Override
        public void onSuccess(String toast, int type, ChangeAnalysisUserBean changeAnalysisUserBean) throws Exception {
            if (changeAnalysisUserBean.statusCode.equals("200")) {
                if (DangerWaitActivity.refreshListener != null) {
                    DangerWaitActivity.refreshListener.refresh(0);
                }
                DangerDistributeActivity.this.finish();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            Utils.myToast(DangerDistributeActivity.this.context, toast);
        }
    });
    /**
     * Plan submission reply, handled the same way as the hand-off reply: refresh and close only on
     * "200", with the server's message shown through onEnd.
     */
    private PostSubmitAnalysisTask postSubmitAnalysisTask = new PostSubmitAnalysisTask(new AsyCallBack<SubmitAnalysisTaskBean>() {
        @Override
        public void onSuccess(String toast, int type, SubmitAnalysisTaskBean submitAnalysisTaskBean) throws Exception {
            if (submitAnalysisTaskBean.statusCode.equals("200")) {
                if (DangerWaitActivity.refreshListener != null) {
                    DangerWaitActivity.refreshListener.refresh(0);
                }
                DangerDistributeActivity.this.finish();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            Utils.myToast(DangerDistributeActivity.this.context, toast);
        }
    });

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_distribute);
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens, keeping the
        // measures input in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTitleName("隐患分析");
        setBack();
        // Without an "id" extra this is 0, and the request is still sent with that value.
        id = getIntent().getIntExtra("id", 0);
        // initView runs before getData so the grid has its layout manager before the asynchronous
        // callback sets an adapter.
        initView();
        getData();
    }

    private void getData() {
        // The request reads its id field when it runs, so the field must be set before execute.
        postGetById.id = id;
        postGetById.execute(false);
    }

    private void initView() {
        // Photos are shown four per row.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(manager);
        setPeopleListener = new SetPeopleListener() {
            // Receives the rectification owner; an empty name restores the 请选择 placeholder, and
            // hiding ll_sj_fxr does not change select_fxr.
            @Override
            public void setZhenGai(String name, String id) {
                ll_sj_fxr.setVisibility(View.GONE);
                zhenggaiUserId = id;
                if (TextUtils.isEmpty(name)) {
                    tv_select_zrr.setText("请选择");
                } else {
                    tv_select_zrr.setText(name);
                }
            }

            // onHidden runs first because it wipes nextUserId and select_fxr; setting them
            // afterwards keeps the new choice instead of losing it.
            @Override
            public void setFenXiRen(String name, String id) {
                onHidden();
                select_fxr = "1";
                ll_sj_fxr.setVisibility(View.VISIBLE);
                nextUserId = id;
                if (TextUtils.isEmpty(name)) {
                    tv_select_fxr.setText("请选择");
                } else {
                    tv_select_fxr.setText(name);
                }
            }

            // Replaces any earlier supervisor with this one name and id.
            @Override
            public void setDuBan(String name, String id) {
                superviseUserIds = id;
                superviseUserNames = name;
                if (TextUtils.isEmpty(name)) {
                    tv_select_dbr.setText("请选择");
                } else {
                    tv_select_dbr.setText(name);
                }
            }


        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_end_date:
                // Two formats are kept: Utils.getDateTime for the label and Utils.getDateTime2 for
                // endTime, the value sent with the plan.
                PickerUtils.showDateTimeWheel(activity, 0, 0, new OnDatimePickedListener() {
                    @Override
                    public void onDatimePicked(int year, int month, int day, int hour, int minute, int second) {
                        tv_end_date.setText(Utils.getDateTime(year, month, day, hour, minute, second));
                        endTime = Utils.getDateTime2(year, month, day, hour, minute, second);
                    }
                });
                break;
            case R.id.ll_select_dbr:
                // The current ids are passed along so the selector can start from the existing
                // choice.
                startActivity(new Intent(context, SelectPeopleActivity.class).putExtra("selectPeople", superviseUserIds).putExtra("title", "选择督办人"));
                break;
            case R.id.ll_select_fxr:
                startActivity(new Intent(context, SelectPeopleActivity.class).putExtra("selectPeople", nextUserId).putExtra("title", "选择上级分析人"));
                break;
            case R.id.ll_select_level:
                // The callback calls Utils.level() again and indexes it by position, so it relies
                // on that list having the same order on each call; the same holds for
                // Utils.DangerType() below.
                PickerUtils.showOneWheel(activity, Utils.level(), new OnOptionPickedListener() {
                    @Override
                    public void onOptionPicked(int position, Object item) {
                        tv_select_level.setText(((DangerLevelBean) Utils.level().get(position)).getName());
                        hiddenDangersLevel = ((DangerLevelBean) Utils.level().get(position)).getId() + "";
                    }
                });
                break;
            case R.id.ll_select_type:
                PickerUtils.showOneWheel(activity, Utils.DangerType(), new OnOptionPickedListener() {
                    @Override
                    public void onOptionPicked(int position, Object item) {
                        tv_select_type.setText(((DangerLevelBean) Utils.DangerType().get(position)).getName());
                        hiddenDangersType = ((DangerLevelBean) Utils.DangerType().get(position)).getId() + "";
                    }
                });
                break;
            case R.id.ll_select_zrr:
                startActivity(new Intent(context, SelectPeopleActivity.class).putExtra("selectPeople", zhenggaiUserId).putExtra("title", "选择整改责任人"));
                break;
            // Opens the record's flow screen with the same record id.
            case R.id.tv_look:
                startActivity(new Intent(context, LiuZhuanActivity.class).putExtra("id", id));
                break;
            case R.id.tv_reset:
                onReset();
                break;
            case R.id.tv_submit:
                // select_fxr "1" means hand-off mode, so only nextUserId is checked and sent;
                // otherwise the full plan is validated.
                if (select_fxr.equals("1")) {
                    if (nextUserId.equals("")) {
                        Utils.myToast(context, "请选择上级分析人");
                        return;
                    }
                    postChangeAnalysisUser.nextUserId = nextUserId;
                    postChangeAnalysisUser.businessId = businessId;
                    postChangeAnalysisUser.execute();
                } else {
                    // Trimming makes an input of only spaces count as empty.
                    rectificationMeasures = et_change_cs.getText().toString().trim();
                    // Checks run in this order and stop at the first gap, so only one message
                    // shows per tap; the supervisor is optional and never checked.
                    if (zhenggaiUserId.equals("")) {
                        Utils.myToast(context, "请选择整改责任人");
                        return;
                    }
                    if (hiddenDangersLevel.equals("")) {
                        Utils.myToast(context, "请选择隐患等级");
                        return;
                    }
                    if (hiddenDangersType.equals("")) {
                        Utils.myToast(context, "请选择隐患类型");
                        return;
                    }
                    if (endTime.equals("")) {
                        Utils.myToast(context, "请选择整改结束时间");
                        return;
                    }
                    if (TextUtils.isEmpty(rectificationMeasures)) {
                        Utils.myToast(context, "请填写制定整改措施");
                        return;
                    }
                    postSubmitAnalysisTask.rectificationMeasures = rectificationMeasures;
                    postSubmitAnalysisTask.hiddenDangersType = hiddenDangersType;
                    postSubmitAnalysisTask.hiddenDangersLevel = hiddenDangersLevel;
                    postSubmitAnalysisTask.endTime = endTime;
                    postSubmitAnalysisTask.superviseUserIds = superviseUserIds;
                    postSubmitAnalysisTask.superviseUserNames = superviseUserNames;
                    // In plan mode the rectification owner is sent in the request's nextUserId
                    // field.
                    postSubmitAnalysisTask.nextUserId = zhenggaiUserId;
                    postSubmitAnalysisTask.businessId = businessId;
                    postSubmitAnalysisTask.execute();
                }
                break;
            case R.id.tv_yhyp:
                // Without the permission it is requested with code 1 and
                // onRequestPermissionsResult loads the player; otherwise the player is loaded now.
                // Either way the toggle below runs on this tap.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 请求权限
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                } else {
                    // 已经获取到权限，执行相关操作
                    initMediaPlayer();
                }

                // First tap while the player is still loading: isPlay becomes "1" and the label
                // becomes 停止, and onPrepared starts playback later. A second tap while playing
                // resets and reloads the player, then sets isPlay back to "" and the label to 收听.
                if (isPlay.equals("")) {
                    if (isPrepared && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                    isPlay = "1";
                    tv_yhyp.setText("停止");
                } else if (isPlay.equals("1")) {
                    if (mediaPlayer.isPlaying()) {
                        // reset returns the player to its idle state so initMediaPlayer can set
                        // the data source again.
                        mediaPlayer.reset();
                        initMediaPlayer();
                    }
                    isPlay = "";
                    tv_yhyp.setText("收听");
                }
                break;
        }
    }

    /**
     * Loads videoUrl into the shared player. prepareAsync() returns at once, and playback starts
     * when the source is loaded if a tap asked for it. Any failure is printed and swallowed,
     * leaving the player unprepared.
     */
    private void initMediaPlayer() {
        try {
            mediaPlayer.setDataSource(videoUrl); // 设置音频地址
            mediaPlayer.setLooping(false); // 是否循环播放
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
            // When playback ends, the label and the flag go back to their idle values so the next
            // tap starts playback again.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { // 播放完成监听器
                @Override
                public void onCompletion(MediaPlayer mp) {
                    tv_yhyp.setText("收听");
                    isPlay = "";
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows every section again and clears all selections and the mode flag; the text in
     * et_change_cs stays, and submit re-reads it anyway.
     */
    private void onReset() {
        ll.setVisibility(View.VISIBLE);
        ll_zg_zrr.setVisibility(View.VISIBLE);
        ll_sj_fxr.setVisibility(View.VISIBLE);
        tv_select_zrr.setText("请选择");
        tv_select_fxr.setText("请选择");
        tv_select_dbr.setText("请选择");
        tv_select_level.setText("请选择");
        tv_select_type.setText("请选择");
        tv_end_date.setText("请选择");
        select_fxr = "";
        hiddenDangersLevel = "";
        hiddenDangersType = "";
        zhenggaiUserId = "";
        superviseUserIds = "";
        superviseUserNames = "";
        endTime = "";
        rectificationMeasures = "";
        nextUserId = "";
    }

    /**
     * Clears the same state as onReset but hides the three sections; callers such as setFenXiRen
     * then show ll_sj_fxr again, so only the analyst row is visible.
     */
    private void onHidden() {
        ll.setVisibility(View.GONE);
        ll_zg_zrr.setVisibility(View.GONE);
        ll_sj_fxr.setVisibility(View.GONE);
        select_fxr = "";
        tv_select_zrr.setText("请选择");
        tv_select_fxr.setText("请选择");
        tv_select_dbr.setText("请选择");
        tv_select_level.setText("请选择");
        tv_select_type.setText("请选择");
        tv_end_date.setText("请选择");
        hiddenDangersLevel = "";
        hiddenDangersType = "";
        zhenggaiUserId = "";
        superviseUserIds = "";
        superviseUserNames = "";
        endTime = "";
        rectificationMeasures = "";
        nextUserId = "";
    }

    /**
     * Code 1 matches the request made in onClick; a denial shows a message and closes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，执行相关操作
                initMediaPlayer();
            } else {
                // 权限未授予，处理授权被拒绝的情况
                Toast.makeText(this, "拒绝权限，将无法使用程序。", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Stops only when playing, then releases the player and drops the reference before the
     * superclass is destroyed.
     */
    @Override
    protected void onDestroy() {
        // 在 Activity 销毁时释放 MediaPlayer 资源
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
     * Abstract inner class, so the one instance made in initView is bound to this activity. Each
     * method takes a display name and an id, and an empty name shows the 请选择 placeholder.
     */
    public abstract class SetPeopleListener {
        public abstract void setZhenGai(String name, String id);

        public abstract void setFenXiRen(String name, String id);
        
        public abstract void setDuBan(String name, String id);
        
    }
}
