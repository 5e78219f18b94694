/*
 * Shows the signed-in user's profile and lets the user change sex, birthday and avatar in place,
 * or open other screens for mobile, username and email. On create it loads the profile through
 * postGetAppLoginUser, which fills the labels and saves a few values to preferences. Sex and
 * birthday edits go through the single postUpdateAppUser request, with the field flag recording
 * which label to update on success. An avatar edit chains three steps: photoResult uploads the
 * file through postUpdateFile, whose success sends the returned URL through postChangeHeadImgUrl,
 * whose success asks MyFragment to refresh.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.base.BasePictureActivity;
import com.dorvevik.zhianclouddualcontrol.bean.ChangeHeadImgUrlBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetLoginUserBean;
import com.dorvevik.zhianclouddualcontrol.bean.UpdateFileBean;
import com.dorvevik.zhianclouddualcontrol.bean.UpdateUserBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostChangeHeadImgUrl;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetAppLoginUser;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdateAppUser;
import com.dorvevik.zhianclouddualcontrol.conn.PostUpdateFile;
import com.dorvevik.zhianclouddualcontrol.fragment.MyFragment;
import com.dorvevik.zhianclouddualcontrol.utils.PickerUtils;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.dorvevik.zhianclouddualcontrol.view.SelectPicPopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The six clickable rows are bound with isClick, so their taps arrive at this class's onClick.
 */
public class PersonalInfoActivity extends BasePictureActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.ll_face)
    private LinearLayout ll_face;
    @BoundView(isClick = true, value = R.id.ll_username)
    private LinearLayout ll_username;
    @BoundView(isClick = true, value = R.id.ll_email)
    private LinearLayout ll_email;
    @BoundView(isClick = true, value = R.id.ll_birthday)
    private LinearLayout ll_birthday;
    @BoundView(isClick = true, value = R.id.ll_sex)
    private LinearLayout ll_sex;
    @BoundView(isClick = true, value = R.id.ll_mobile)
    private LinearLayout ll_mobile;
    @BoundView(R.id.tv_realname)
    private TextView tv_realname;
    @BoundView(R.id.tv_actor)
    private TextView tv_actor;
    @BoundView(R.id.tv_department)
    private TextView tv_department;
    @BoundView(R.id.tv_position)
    private TextView tv_position;
    @BoundView(R.id.tv_company_name)
    private TextView tv_company_name;
    @BoundView(R.id.tv_email)
    private TextView tv_email;
    @BoundView(R.id.tv_birthday)
    private TextView tv_birthday;
    @BoundView(R.id.tv_username)
    private TextView tv_username;
    @BoundView(R.id.tv_sex)
    private TextView tv_sex;
    @BoundView(R.id.tv_mobile)
    private TextView tv_mobile;
    @BoundView(R.id.iv_face)
    private ImageView iv_face;

    /**
     * Birthday and sex hold the display text of the last picked value, which is applied to the
     * label only after the server confirms the update.
     */
    private String birthday = "";
    private String sex = "";
    /**
     * Holds the username from the last profile load, not the nickname, and is passed to
     * ChangeInfoActivity as the current value to edit.
     */
    private String nickname = "";
    private String email = "";

    /**
     * Picker options in index order, filled in initView; a picked position indexes this list and
     * is then mapped to a server code.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Set to "1" for a birthday edit or "2" for a sex edit just before postUpdateAppUser runs, so
     * the shared success callback knows which label to refresh.
     */
    private String flag = "";
    private SelectPicPopWindow selectPicPopWindow;
    /**
     * Local path of the picked photo, kept so the upload callback can show it without waiting for
     * the server URL.
     */
    private String pic = "";

    private PostGetAppLoginUser postGetAppLoginUser = new PostGetAppLoginUser(new AsyCallBack<GetLoginUserBean>() {
        @Override
        public void onSuccess(String toast, int type, GetLoginUserBean t) throws Exception {
            // isHigh is stored as a string by appending an empty string.
            BaseApplication.basePreferences.saveIsHigh(t.data.isHigh + "");
            BaseApplication.basePreferences.saveRealName(t.data.nickname);
            BaseApplication.basePreferences.saveUserName(t.data.username);
            // The assignment inside setText caches the username for the username editor.
            tv_username.setText(nickname = t.data.username);
            tv_realname.setText(t.data.nickname);
            tv_actor.setText(t.data.roleName);
            tv_department.setText(t.data.deptName);
            tv_position.setText(t.data.postName);
            tv_company_name.setText(t.data.orgName);
            // An empty birthday leaves the label unchanged instead of formatting nothing.
            if (!TextUtils.isEmpty(t.data.birthday)) {
                tv_birthday.setText(Utils.getYearMonthDay(t.data.birthday));
            }
            tv_mobile.setText(t.data.phone);
            tv_email.setText(email = t.data.email);
            // Code 0 shows the first sex label, 1 the second, and any other value a third
            // placeholder label.
            if (t.data.sex == 0) {
                tv_sex.setText("男");
            } else if (t.data.sex == 1) {
                tv_sex.setText("女");
            } else {
                tv_sex.setText("暂无");
            }
            // The avatar is cropped to a circle, with the default mipmap shown until it loads or
            // if the URL is null.
            Glide.with((Context) context)
                    .load(t.data.headImgUrl)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.tx)
                    .into(iv_face);
        }
    });

    private PostUpdateAppUser postUpdateAppUser = new PostUpdateAppUser(new AsyCallBack<UpdateUserBean>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {
            // The server message is toasted in onEnd, so it shows whether or not the update
            // succeeded.
            Utils.myToast(context, toast);
        }

        @Override
        public void onSuccess(String toast, int type, UpdateUserBean t) throws Exception {
            // The label is only changed on status "200"; the value stored in birthday or sex
            // before the request is what gets shown.
            if (t.statusCode.equals("200")) {
                if (flag.equals("1")) {
                    tv_birthday.setText(birthday);
                } else if (flag.equals("2")) {
                    tv_sex.setText(sex);
                }
            }
        }
    });
    private PostChangeHeadImgUrl postChangeHeadImgUrl = new PostChangeHeadImgUrl(new AsyCallBack<ChangeHeadImgUrlBean>() {
        @Override
        public void onSuccess(String toast, int type, ChangeHeadImgUrlBean t) throws Exception {
            if (t.statusCode.equals("200")) {
                // The listener is static and may be null when no MyFragment has registered one.
                if (MyFragment.refreshListener != null) {
                    MyFragment.refreshListener.refresh();
                }
            }
        }
    });
    private PostUpdateFile postUpdateFile = new PostUpdateFile(new AsyCallBack<UpdateFileBean>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {
            Utils.myToast(context, toast);
        }

        @Override
        public void onSuccess(String toast, int type, UpdateFileBean t) throws Exception {
            if (t.statusCode.equals("200")) {
                if (t.data != null) {
                    // The avatar view shows the local file at pic rather than the uploaded copy.
                    Glide.with((Context) context)
                            .load(pic)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .placeholder(R.mipmap.tx)
                            .into(iv_face);
                    // Only the URL of the first uploaded entry is sent on as the new avatar.
                    postChangeHeadImgUrl.headImgUrl = t.data.get(0).url;
                    postChangeHeadImgUrl.execute();
                }
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        setTitleName("个人信息");
        setBack();
        // Camera and storage permissions are requested up front so the photo picker can run later.
        applyPermission();
        applyWritePermission();
        // CallBack's setters update the mobile, username and email labels; it is registered here
        // through the base class.
        setAppCallBack(new CallBack());
        initView();
    }

    private void initView() {
        list.add("男");
        list.add("女");
        // Fetches the profile without cache.
        postGetAppLoginUser.execute(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mobile:
                startVerifyActivity(ChangeMobileActivity.class);
                break;
            case R.id.ll_sex:
                // Choosing "男" sends "0" and "女" sends "1"; any other label leaves
                // postUpdateAppUser.sex at its previous value.
                PickerUtils.showOneWheel(activity, list, new OnOptionPickedListener() {
                    @Override
                    public void onOptionPicked(int position, Object item) {
                        flag = "2";
                        sex = list.get(position);
                        if (sex.equals("男")) {
                            postUpdateAppUser.sex = "0";
                        } else if (sex.equals("女")) {
                            postUpdateAppUser.sex = "1";
                        }
                        postUpdateAppUser.execute();
                    }
                });
                break;
            case R.id.ll_birthday:
                // The picked date is shown through Utils.getDate, but sent to the server through
                // Utils.getDateTime2 with a fixed time of 11:59:00.
                PickerUtils.showDateWheel(activity, 0, 1, new OnDatePickedListener() {
                    @Override
                    public void onDatePicked(int year, int month, int day) {
                        flag = "1";
                        birthday = Utils.getDate(year, month, day);
                        postUpdateAppUser.birthday = Utils.getDateTime2(year, month, day, 11, 59, 0);
                        postUpdateAppUser.execute();
                    }
                });
                break;
            case R.id.ll_username:
                // Both rows open ChangeInfoActivity; the title extra "1" marks a username edit and
                // "2" an email edit, with the current value in str.
                startActivity(new Intent(context, ChangeInfoActivity.class).putExtra("title", "1").putExtra("str", nickname));
                break;
            case R.id.ll_email:
                startActivity(new Intent(context, ChangeInfoActivity.class).putExtra("title", "2").putExtra("str", email));
                break;
            case R.id.ll_face:
                selectPicPopWindow = new SelectPicPopWindow(this, itemsOnClick);
                // The chooser is anchored at the bottom centre of the root layout view R.id.ll.
                selectPicPopWindow.showAtLocation((View) this.findViewById(R.id.ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The pop-up is dismissed before any branch, so even a tap on another item closes it.
            selectPicPopWindow.dismiss();
            switch (v.getId()) {
                //拍照
                case R.id.tv_camera:
                    // setCrop is called before opening the camera or album so the returned image
                    // goes through cropping first.
                    setCrop();
                    showCamera();
                    break;
                //图库
                case R.id.tv_gallery:
                    setCrop();
                    showAlbum();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void photoResult(String uri) {
        // Called by the base picture activity with the result path; the path is stored before
        // uploading so the success callback can display it.
        pic = uri;
        postUpdateFile.fileList = new File(uri);
        postUpdateFile.execute();
    }

    /**
     * 文件写权限
     */
    public void applyWritePermission() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {        // 表示必须是6.0以上的版本，才能进行动态权限申请
            // Only CAMERA is checked, but when it is missing all three permissions are requested
            // together with request code 1.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 1);
            }
        }
    }

    public class CallBack implements AppCallBack {

        public void setMobile(String mobile) {
            tv_mobile.setText(mobile);
        }

        public void setUsername(String username) {
            tv_username.setText(username);
        }

        public void setEmail(String email) {
            tv_email.setText(email);
        }
    }
}
