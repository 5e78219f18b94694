/*
 * Dialog for requesting a delay: the user picks a date-time and an approver and types a reason,
 * and the subclass receives all three through onSubmit when submit is tapped. The approver can
 * come from SelectPeopleActivity, which the dialog starts and which can report back through the
 * static setPeopleListener, or from the department-user tree callback that shows a two-level
 * wheel. Both paths write the approver's id into people and a display name into tv_select_people,
 * so whichever ran last wins.
 */
package com.dorvevik.zhianclouddualcontrol.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatimePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.SelectPeopleActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseDialog;
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptUserTree;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetDeptUserTree;
import com.dorvevik.zhianclouddualcontrol.utils.PickerUtils;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

public abstract class ApplyDelayDialog extends BaseDialog implements View.OnClickListener {

    private Activity activity;
    public LinearLayout ll_select_people;
    public LinearLayout ll_delay;
    public TextView tv_date;
    public TextView tv_select_people;
    public TextView tv_cancel;
    public TextView tv_submit;
    public EditText et_reason;

    /**
     * Values handed to onSubmit; each stays an empty string until its picker or the reason field
     * fills it, and submit passes them on without checks.
     */
    private String time = "";
    private String people = "";
    private String reason = "";

    /**
     * The Activity is kept apart from the context because the pickers and startActivity are
     * launched from it.
     */
    public ApplyDelayDialog(@NonNull Context context, Activity activity) {
        super(context);
        setContentView(R.layout.dialog_apply_delay);
        this.activity = activity;

        ll_select_people = findViewById(R.id.ll_select_people);
        ll_select_people.setOnClickListener(this);
        ll_delay = findViewById(R.id.ll_delay);
        ll_delay.setOnClickListener(this);
        tv_date = findViewById(R.id.tv_date);
        tv_select_people = findViewById(R.id.tv_select_people);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        et_reason = findViewById(R.id.et_reason);

        // Replaces the static listener, so only the most recently built dialog receives people
        // chosen elsewhere. The anonymous subclass can be created here because SetPeopleListener
        // is an inner class that needs this dialog as its enclosing instance.
        setPeopleListener = new SetPeopleListener() {
            @Override
            public void setPeople(String name, String id) {
                tv_select_people.setText(name);
                people = id;
            }
        };

    }

    /**
     * Callback for the department-user tree request: it builds a two-level wheel from data and
     * maps the picked child title back to its id.
     */
    private PostGetDeptUserTree postGetDeptUserTree = new PostGetDeptUserTree(new AsyCallBack<GetDeptUserTree>() {
        @Override
        public void onSuccess(String toast, int type, GetDeptUserTree getDeptUserTree) throws Exception {
            PickerUtils.showTwoWheel(activity, Utils.twoLevel(getDeptUserTree.data), new OnLinkagePickedListener() {
                @Override
                public void onLinkagePicked(Object category, Object first, Object second) {
                    tv_select_people.setText(category + "-" + first);
                    // Scans every department's children for a title equal to the picked
                    // second-level label. When several share that title, the id of the last match
                    // is kept; if none match, people keeps its previous value.
                    if (getDeptUserTree.data.size() != 0) {
                        for (int i = 0; i < getDeptUserTree.data.size(); i++) {
                            for (int j = 0; j < getDeptUserTree.data.get(i).children.size(); j++) {
                                if (first.equals(getDeptUserTree.data.get(i).children.get(j).title)) {
                                    people = getDeptUserTree.data.get(i).children.get(j).id + "";
                                }
                            }
                        }
                    }

                }
            });
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_people:
                // Passes the current approver id so the selection screen gets the existing choice,
                // together with a fixed screen title.
                activity.startActivity(new Intent(activity, SelectPeopleActivity.class)
                        .putExtra("selectPeople", people)
                        .putExtra("title", "延期批准人")
                );
                break;
            case R.id.ll_delay:
                PickerUtils.showDateTimeWheel(activity, 0, 0, new OnDatimePickedListener() {
                    @Override
                    public void onDatimePicked(int year, int month, int day, int hour, int minute, int second) {
                        // Two formats: getDateTime for the label shown, getDateTime2 for the value
                        // that is submitted.
                        tv_date.setText(Utils.getDateTime(year, month, day, hour, minute, second));
                        time = Utils.getDateTime2(year, month, day, hour, minute, second);
                    }
                });
                break;
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_submit:
                // The reason is trimmed, so whitespace-only input is submitted as an empty string.
                reason = et_reason.getText().toString().trim();

                this.onSubmit(time, people, reason);
                break;
        }
    }

    /**
     * Static, so it outlives the dialog and is shared by every instance; it points at the last
     * dialog built.
     */
    public static SetPeopleListener setPeopleListener;

    public abstract class SetPeopleListener {
        public abstract void setPeople(String people, String id);
    }

    public abstract void onSubmit(final String time, final String people, final String reason);

}
