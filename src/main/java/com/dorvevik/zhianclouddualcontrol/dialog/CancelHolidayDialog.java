/*
 * Dialog for ending the current user's vacation. On construction it shows today as the end date
 * and requests the user's vacation, then fills in its start date and day count and keeps its id.
 * Tapping submit posts that id to the update endpoint. On a 200 reply it asks MyHolidayActivity to
 * refresh through its static listener and then closes. The request objects come from field
 * initializers, which Java runs before the constructor body, so they already exist when the
 * constructor starts the fetch.
 */
package com.dorvevik.zhianclouddualcontrol.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.MyHolidayActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseDialog;
import com.dorvevik.zhianclouddualcontrol.bean.GetMyVacationBean;
import com.dorvevik.zhianclouddualcontrol.bean.VacationUpdateBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetMyVacation;
import com.dorvevik.zhianclouddualcontrol.conn.PostVacationUpdate;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

public class CancelHolidayDialog extends BaseDialog implements View.OnClickListener {
    public TextView tv_start_time;
    public TextView tv_end_time;
    public TextView tv_days;
    public TextView tv_cancel;
    public TextView tv_submit;

    /**
     * Id of the vacation to update; 0 means the fetch has not yet succeeded, and submit does
     * nothing while it stays 0.
     */
    private int id = 0;

    public CancelHolidayDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_cancel_holiday);

        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_days = findViewById(R.id.tv_days);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);

        tv_end_time.setText(Utils.getTodayTime());

        postGetMyVacation.execute(false);
    }

    private PostGetMyVacation postGetMyVacation = new PostGetMyVacation(new AsyCallBack<GetMyVacationBean>() {
        @Override
        public void onSuccess(String toast, int type, GetMyVacationBean getMyVacationBean) throws Exception {
            if (getMyVacationBean.statusCode.equals("200")) {
                id = getMyVacationBean.data.id;
                tv_start_time.setText(Utils.getYearMonthDay(getMyVacationBean.data.startTime));
                // The day count is shown with a fixed unit suffix appended.
                tv_days.setText(getMyVacationBean.data.day + "天");
            }
        }
    });

    private PostVacationUpdate postVacationUpdate = new PostVacationUpdate(new AsyCallBack<VacationUpdateBean>() {
        @Override
        public void onSuccess(String toast, int type, VacationUpdateBean vacationUpdateBean) throws Exception {
            if (vacationUpdateBean.statusCode.equals("200")) {
                // Refreshing is optional: it is skipped when no listener is registered, but the
                // dialog still closes.
                if (MyHolidayActivity.refreshListener != null) {
                    MyHolidayActivity.refreshListener.refresh();
                }
                dismiss();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            Utils.myToast(getContext(), toast);
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_submit:
                // Stops a submit that would otherwise go out before the fetch has set a real id;
                // repeated taps run the same request object again.
                if (id != 0) {
                    postVacationUpdate.id = id;
                    postVacationUpdate.execute();
                }

                break;
        }
    }
}
