/*
 * Shows the signed-in user's profile on a menu screen and sends taps on its rows to other screens.
 * getData sends the login-user request and sets the visibility of the ll_high_database row from
 * the stored isHigh flag. The request's success callback stores the real name, username, isHigh
 * and user id in BaseApplication.basePreferences, then fills the text views and the avatar. The
 * static refreshListener, set in onActivityCreated, lets other code run getData again on the
 * current fragment. onClick switches on the clicked view's id: tv_exit_login opens a dialog, and
 * each other row starts an activity.
 */
package com.dorvevik.zhianclouddualcontrol.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.AboutUsActivity;
import com.dorvevik.zhianclouddualcontrol.activity.AdviceActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DatabaseTimeActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MyCheckActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MyHolidayActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MyMissionActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MyProjectActivity;
import com.dorvevik.zhianclouddualcontrol.activity.NoNetHighTimeActivity;
import com.dorvevik.zhianclouddualcontrol.activity.PersonalInfoActivity;
import com.dorvevik.zhianclouddualcontrol.activity.SettingActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.base.BaseFragment;
import com.dorvevik.zhianclouddualcontrol.bean.GetLoginUserBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetAppLoginUser;
import com.dorvevik.zhianclouddualcontrol.dialog.ExitDialog;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Null until onActivityCreated first runs on any instance. After that it points at the
     * listener of the fragment whose onActivityCreated ran last, and calling refresh() fetches the
     * data again into that fragment's views.
     */
    public static RefreshListener refreshListener;
    @BoundView(R.id.iv_face)
    private ImageView iv_face;
    @BoundView(R.id.tv_username)
    private TextView tv_username;
    @BoundView(R.id.tv_realname)
    private TextView tv_realname;
    @BoundView(R.id.tv_department)
    private TextView tv_department;
    @BoundView(R.id.tv_position)
    private TextView tv_position;
    @BoundView(R.id.tv_actor)
    private TextView tv_actor;

    /**
     * The views bound with isClick = true are exactly those whose ids appear as cases in onClick.
     */
    @BoundView(value = R.id.ll_personal_info, isClick = true)
    private LinearLayout ll_personal_info;
    @BoundView(value = R.id.ll_setting, isClick = true)
    private LinearLayout ll_setting;
    @BoundView(value = R.id.ll_database, isClick = true)
    private LinearLayout ll_database;
    @BoundView(value = R.id.ll_high_database, isClick = true)
    private LinearLayout ll_high_database;
    @BoundView(value = R.id.ll_holiday, isClick = true)
    private LinearLayout ll_holiday;
    @BoundView(value = R.id.ll_my_check, isClick = true)
    private LinearLayout ll_my_check;
    @BoundView(value = R.id.ll_my_project, isClick = true)
    private LinearLayout ll_my_project;
    @BoundView(value = R.id.ll_my_mission, isClick = true)
    private LinearLayout ll_my_mission;
    @BoundView(value = R.id.ll_advice, isClick = true)
    private LinearLayout ll_advice;
    @BoundView(value = R.id.ll_about, isClick = true)
    private LinearLayout ll_about;
    @BoundView(value = R.id.tv_exit_login, isClick = true)
    private TextView tv_exit_login;


    /**
     * The preference writes come before the view updates, so a later getData call reads this
     * response's isHigh value in its own check.
     */
    private PostGetAppLoginUser postGetAppLoginUser = new PostGetAppLoginUser(new AsyCallBack<GetLoginUserBean>() {
        @Override
        public void onSuccess(String toast, int type, GetLoginUserBean data) throws Exception {
            BaseApplication.basePreferences.saveRealName(data.data.nickname);
            BaseApplication.basePreferences.saveUserName(data.data.username);
            BaseApplication.basePreferences.saveIsHigh(data.data.isHigh + "");
            // Concatenation turns isHigh into text before it is compared with "0". A value of 0
            // hides the row and any other value shows it, which matches the check getData makes on
            // the stored copy.
            ll_high_database.setVisibility((data.data.isHigh + "").equals("0") ? View.GONE : View.VISIBLE);
            BaseApplication.basePreferences.saveUserID(data.data.id + "");
            tv_username.setText(data.data.username);
            tv_realname.setText(data.data.nickname);
            tv_actor.setText(data.data.roleName);
            tv_department.setText(data.data.deptName);
            tv_position.setText(data.data.postName);
            // Glide shows the tx mipmap until headImgUrl has loaded, and CircleCrop crops the
            // loaded image to a circle.
            Glide.with(getContext())
                    .load(data.data.headImgUrl)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.tx)
                    .into(iv_face);
        }
    });

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getData();
        // RefreshListener is a non-static inner class, so this anonymous instance captures this
        // fragment, and refresh() updates this fragment's views.
        refreshListener = new RefreshListener() {
            @Override
            public void refresh() {
                getData();
            }
        };
    }

    private void getData() {
        // If execute returns before the response arrives, the check below reads the isHigh flag
        // saved by an earlier response, so the row follows the previous data until the response
        // arrives.
        postGetAppLoginUser.execute(false);
        if (BaseApplication.basePreferences.readIsHigh().equals("0")) {
            ll_high_database.setVisibility(View.GONE);
        } else {
            ll_high_database.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Because it is an inner class, an instance can only be created with an enclosing MyFragment,
     * as onActivityCreated does.
     */
    public abstract class RefreshListener {
        public abstract void refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Exit does not log out at once; it only shows ExitDialog, and what happens next is up
            // to that dialog.
            case R.id.tv_exit_login:
                ExitDialog exitDialog = new ExitDialog(getContext());
                exitDialog.show();
                break;
            case R.id.ll_personal_info:
                // Personal info, settings, advice and about go through the base class's
                // startVerifyActivity. The remaining rows start their activity directly with an
                // explicit Intent.
                startVerifyActivity(PersonalInfoActivity.class);
                break;
            case R.id.ll_setting:
                startVerifyActivity(SettingActivity.class);
                break;
            case R.id.ll_database:
                startActivity(new Intent(getContext(), DatabaseTimeActivity.class));
                break;
            case R.id.ll_high_database:
                startActivity(new Intent(getContext(), NoNetHighTimeActivity.class));
                break;
            case R.id.ll_holiday:
                startActivity(new Intent(getContext(), MyHolidayActivity.class));
                break;
            case R.id.ll_my_check:
                startActivity(new Intent(getContext(), MyCheckActivity.class));
                break;
            case R.id.ll_my_project:
                startActivity(new Intent(getContext(), MyProjectActivity.class));
                break;
            case R.id.ll_my_mission:
                startActivity(new Intent(getContext(), MyMissionActivity.class));
                break;
            case R.id.ll_advice:
                startVerifyActivity(AdviceActivity.class);
                break;
            case R.id.ll_about:
                startVerifyActivity(AboutUsActivity.class);
                break;
        }
    }

    @Override
    protected int layoutId() {
        // The layout resource this fragment hands to BaseFragment.
        return R.layout.fragment_my;
    }
}
