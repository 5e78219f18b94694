/*
 * Lets the user file a leave request. A date wheel sets the start date, a text field gives the
 * number of days, and submit sends both through PostVacationSave. On a "200" reply, the leave list
 * screen is refreshed through its static listener, if set, before this screen closes.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.VacationsSaveBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostVacationSave;
import com.dorvevik.zhianclouddualcontrol.utils.PickerUtils;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

public class ApplyHolidayActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.tv_select_time)
    private TextView tv_select_time;
    @BoundView(R.id.et_days)
    private EditText et_days;
    @BoundView(isClick = true, value = R.id.tv_cancel_holiday)
    private TextView tv_cancel_holiday;
    @BoundView(isClick = true, value = R.id.tv_submit_holiday)
    private TextView tv_submit_holiday;
    @BoundView(isClick = true, value = R.id.ll_select_time)
    private LinearLayout ll_select_time;

    /**
     * Stays empty until a date is picked, and the submit check relies on this to know no date was
     * chosen.
     */
    private String startTime = "";
    private String days = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_holiday);
        setTitleName("请假");
        setBack();
    }

    private PostVacationSave postVacationSave = new PostVacationSave(new AsyCallBack<VacationsSaveBean>() {
        @Override
        public void onSuccess(String toast, int type, VacationsSaveBean vacationsSaveBean) throws Exception {
            if (vacationsSaveBean.statusCode.equals("200")) {
                if (MyHolidayActivity.refreshListener != null) {
                    MyHolidayActivity.refreshListener.refresh();
                }
                finish();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Shows the toast text the request ends with; onSuccess shows none of its own.
            Utils.myToast(context, toast);
        }
    });

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_time:
                PickerUtils.showDateWheel(this, 0, 2, new OnDatePickedListener() {
                    @Override
                    public void onDatePicked(int year, int month, int day) {
                        // The label uses Utils.getDate, while the value sent to the server is
                        // built separately by Utils.getDateTime2 with the extra arguments 0, 0, 1.
                        tv_select_time.setText(Utils.getDate(year, month, day));
                        startTime = Utils.getDateTime2(year, month, day, 0, 0, 1);
                    }
                });
                break;
            case R.id.tv_cancel_holiday:
                finish();
                break;
            case R.id.tv_submit_holiday:
                // Checks run in order, date before days, so only the first missing field is
                // reported. The days text is trimmed but not checked as a number here.
                days = et_days.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)) {
                    Utils.myToast(context, "请选择假期开始时间");
                } else if (TextUtils.isEmpty(days)) {
                    Utils.myToast(context, "请输入假期天数");
                } else {
                    // The request object is reused, so both fields are overwritten on every submit
                    // before execute().
                    postVacationSave.startTime = startTime;
                    postVacationSave.day = days;
                    postVacationSave.execute();
                }
                break;
            default:
                break;
        }
    }

}
