/*
 * Shows one project passed in the "data" extra and lets the user record its start or end date. The
 * project's status picks which button is enabled: 0 enables start, 1 enables end, and 2 disables
 * both and shows both dates. Either button opens a date wheel and then a confirm dialog, and
 * confirming sends the chosen date through uploadData to the shared PostUpdateProject. A 200 reply
 * writes the chosen date into the matching text, asks the project list and the home screen to
 * reload through their static listeners, and closes this screen.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.noober.background.drawable.DrawableCreator;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetMyProjectBean;
import com.dorvevik.zhianclouddualcontrol.bean.UpdateProjectBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdateProject;
import com.dorvevik.zhianclouddualcontrol.dialog.TipTimeDialog;
import com.dorvevik.zhianclouddualcontrol.fragment.HomeFragment;
import com.dorvevik.zhianclouddualcontrol.utils.PickerUtils;
import com.dorvevik.zhianclouddualcontrol.utils.UIUtil;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

/**
 * 我的项目详情
 */
public class MyProjectInfoActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.tv_project_name)
    private TextView tv_project_name;
    @BoundView(R.id.tv_zrr)
    private TextView tv_zrr;
    @BoundView(R.id.tv_project_people)
    private TextView tv_project_people;
    @BoundView(R.id.tv_start_time)
    private TextView tv_start_time;
    @BoundView(R.id.tv_end_time)
    private TextView tv_end_time;
    @BoundView(value = R.id.tv_submit_start, isClick = true)
    private TextView tv_submit_start;
    @BoundView(value = R.id.tv_submit_end, isClick = true)
    private TextView tv_submit_end;
    /**
     * These hold the display form of the picked dates so the success callback can show them; the
     * uploaded values are built separately by getDateTime2.
     */
    private String startTime = "", endTime = "";

    private GetMyProjectBean.DataBean.ListBean listBean;

    private PostUpdateProject postUpdateProject = new PostUpdateProject(new AsyCallBack<UpdateProjectBean>() {

        @Override
        public void onSuccess(String toast, int type, UpdateProjectBean updateProjectBean) throws Exception {

            // Any other status code keeps the screen open, and onEnd still shows the server
            // message.
            if (updateProjectBean.statusCode.equals("200")) {
                // listBean.status still holds the value it had when the screen opened, so status 0
                // means a start date was just sent and status 1 means an end date was.
                if (listBean.status == 0) {
                    tv_start_time.setText(startTime);
                    tv_start_time.setTextColor(getResources().getColor(R.color.color333));
                } else if (listBean.status == 1) {
                    tv_end_time.setText(endTime);
                    tv_end_time.setTextColor(getResources().getColor(R.color.color333));
                }

                // Both listeners are static and are null if that screen has not set them; the
                // MyProjectActivity listener reloads page 1 so the changed status appears in its
                // list.
                if (MyProjectActivity.refreshListener != null) {
                    MyProjectActivity.refreshListener.refresh();
                }

                if (HomeFragment.refreshListener != null) {
                    HomeFragment.refreshListener.refresh();
                }

                finish();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // The toast text comes from the request result and is shown whether or not the status
            // code was 200.
            Utils.myToast(context, toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_infro);
        setTitleName("项目信息");
        setBack();

        // This extra must be present, because every view set-up below dereferences listBean.
        listBean = (GetMyProjectBean.DataBean.ListBean) getIntent().getSerializableExtra("data");

        // Blue marks the enabled submit button and grey marks a disabled one; both use a 30 dp
        // corner radius converted to pixels.
        Drawable bgBlue = new DrawableCreator.Builder()
                .setCornersRadius(UIUtil.dip2px(context, 30))
                .setSolidColor(getResources().getColor(R.color.colorBlue))
                .build();

        Drawable bgCA = new DrawableCreator.Builder()
                .setCornersRadius(UIUtil.dip2px(context, 30))
                .setSolidColor(getResources().getColor(R.color.colorC8))
                .build();

        tv_project_name.setText(listBean.projectName);
        tv_zrr.setText(listBean.nickname);
        tv_project_people.setText(listBean.nicknames);
        // A status other than 0, 1 or 2 matches no branch, so the buttons keep their layout state
        // and the time texts stay as laid out.
        if (listBean.status == 0) {
            tv_submit_start.setEnabled(true);
            tv_submit_end.setEnabled(false);
            tv_submit_start.setBackground(bgBlue);
            tv_submit_end.setBackground(bgCA);
            tv_start_time.setText("空");
            tv_start_time.setTextColor(getResources().getColor(R.color.color666));
            tv_end_time.setText("空");
            tv_end_time.setTextColor(getResources().getColor(R.color.color666));
        } else if (listBean.status == 1) {
            tv_submit_start.setEnabled(false);
            tv_submit_end.setEnabled(true);
            tv_submit_start.setBackground(bgCA);
            tv_submit_end.setBackground(bgBlue);
            // The start time text is replaced only when the server sent a value, and that value is
            // formatted through getYearMonthDay.
            if (!TextUtils.isEmpty(listBean.startTime)) {
                tv_start_time.setText(Utils.getYearMonthDay(listBean.startTime));
            }
            tv_start_time.setTextColor(getResources().getColor(R.color.color333));
            tv_end_time.setText("空");
            tv_end_time.setTextColor(getResources().getColor(R.color.color666));
        } else if (listBean.status == 2) {
            tv_submit_start.setEnabled(false);
            tv_submit_end.setEnabled(false);
            if (!TextUtils.isEmpty(listBean.startTime)) {
                tv_start_time.setText(Utils.getYearMonthDay(listBean.startTime));
            }
            tv_start_time.setTextColor(getResources().getColor(R.color.color333));
            if (!TextUtils.isEmpty(listBean.endTime)) {
                tv_end_time.setText(Utils.getYearMonthDay(listBean.endTime));
            }
            tv_end_time.setTextColor(getResources().getColor(R.color.color333));
            tv_submit_start.setBackground(bgCA);
            tv_submit_end.setBackground(bgCA);
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_submit_start:
                PickerUtils.showDateWheel(activity, 0, 0, new OnDatePickedListener() {
                    @Override
                    public void onDatePicked(int year, int month, int day) {
                        startTime = Utils.getDate(year, month, day);
                        new TipTimeDialog(context, "您确定" + startTime + "开始项目吗？") {
                            @Override
                            public void getXieTong() {
                                // The start is sent as midnight of the picked day with an empty
                                // end time and state "1", which is the status under which this
                                // screen enables the end button.
                                uploadData(Utils.getDateTime2(year, month, day, 0, 0, 0), "", "1");
                                dismiss();
                            }
                        }.show();
                    }
                });
                break;
            case R.id.tv_submit_end:
                PickerUtils.showDateWheel(activity, 0, 0, new OnDatePickedListener() {
                    @Override
                    public void onDatePicked(int year, int month, int day) {
                        endTime = Utils.getDate(year, month, day);
                        new TipTimeDialog(context, "您确定" + endTime + "结束项目吗？") {
                            @Override
                            public void getXieTong() {
                                // The end is sent as 23:59:59 of the picked day, with an empty
                                // start and state "2", the status under which both buttons are
                                // disabled.
                                uploadData("", Utils.getDateTime2(year, month, day, 23, 59, 59), "2");
                                dismiss();
                            }
                        }.show();
                    }
                });
                break;
        }

    }

    /**
     * Every field is overwritten before execute, so values from an earlier call never carry into
     * this request; the id is turned into a string by concatenation.
     */
    private void uploadData(String sTime, String eTime, String state) {
        postUpdateProject.startTime = sTime;
        postUpdateProject.status = state;
        postUpdateProject.id = listBean.id + "";
        postUpdateProject.endTime = eTime;
        postUpdateProject.execute();
    }
}
