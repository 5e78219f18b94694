/*
 * Drives the home dashboard. Two network requests fill the risk-level counts and the plan,
 * hidden-danger, report and message counters, while the clickable tiles open the matching screens.
 * onActivityCreated wires up swipe-to-refresh and the static refresh hook, asks for microphone,
 * camera and storage permissions, then fires both requests. Startup, pull-to-refresh and
 * refreshListener all go through getData. The two request results update separate views, so the
 * order in which they arrive does not matter.
 */
package com.dorvevik.zhianclouddualcontrol.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.AccountBookManageActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DangerInfoCardDetailActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DangerLevelActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DangerShortHandActivity;
import com.dorvevik.zhianclouddualcontrol.activity.DangerWaitActivity;
import com.dorvevik.zhianclouddualcontrol.activity.HighLevelProjectActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MessageActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MyCaptureActivity;
import com.dorvevik.zhianclouddualcontrol.activity.ProjectListActivity;
import com.dorvevik.zhianclouddualcontrol.activity.RuleRegulationActivity;
import com.dorvevik.zhianclouddualcontrol.activity.SelectDataBaseActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.base.BaseFragment;
import com.dorvevik.zhianclouddualcontrol.bean.GetCountByOrgBean;
import com.dorvevik.zhianclouddualcontrol.bean.HomePageCountBean;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetCountByOrgId;
import com.dorvevik.zhianclouddualcontrol.conn.PostHomePageCount;
import com.dorvevik.zhianclouddualcontrol.dialog.TipSelectUploadDialog;
import com.dorvevik.zhianclouddualcontrol.utils.BadgeUtil;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;
import com.dorvevik.zhianclouddualcontrol.view.DBManager;

import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Fields marked isClick = true send their taps to onClick below; the counter TextViews are
     * bound without it.
     */
    @BoundView(value = R.id.ll_zd_danger, isClick = true)
    private LinearLayout ll_zd_danger;

    @BoundView(value = R.id.ll_jd_danger, isClick = true)
    private LinearLayout ll_jd_danger;

    @BoundView(value = R.id.ll_yb_danger, isClick = true)
    private LinearLayout ll_yb_danger;

    @BoundView(value = R.id.ll_d_danger, isClick = true)
    private LinearLayout ll_d_danger;

    @BoundView(value = R.id.ll_check_plan, isClick = true)
    private LinearLayout ll_check_plan;

    @BoundView(value = R.id.ll_danger_shorthand, isClick = true)
    private LinearLayout ll_danger_shorthand;

    @BoundView(value = R.id.ll_danger_wait, isClick = true)
    private LinearLayout ll_danger_wait;

    @BoundView(value = R.id.ll_danger_inform_card, isClick = true)
    private LinearLayout ll_danger_inform_card;

    @BoundView(value = R.id.ll_scan, isClick = true)
    private LinearLayout ll_scan;

    @BoundView(value = R.id.ll_project_check, isClick = true)
    private LinearLayout ll_project_check;

    @BoundView(value = R.id.ll_account_book_manage, isClick = true)
    LinearLayout ll_account_book_manage;
    @BoundView(value = R.id.ll_rule_regulation,isClick = true)
    LinearLayout ll_rule_regulation;

    @BoundView(value = R.id.tv_high_level)
    private TextView tv_high_level;

    @BoundView(value = R.id.tv_great_danger)
    private TextView tv_great_danger;

    @BoundView(value = R.id.tv_more_danger)
    private TextView tv_more_danger;

    @BoundView(value = R.id.tv_normal_danger)
    private TextView tv_normal_danger;

    @BoundView(value = R.id.tv_low_danger)
    private TextView tv_low_danger;

    @BoundView(value = R.id.tv_plan_wwc)
    private TextView tv_plan_wwc;

    @BoundView(value = R.id.tv_plan_ywc)
    private TextView tv_plan_ywc;

    @BoundView(value = R.id.tv_wait_wwc)
    private TextView tv_wait_wwc;

    @BoundView(value = R.id.tv_today_sb)
    private TextView tv_today_sb;

    @BoundView(value = R.id.tv_total_sb)
    private TextView tv_total_sb;

    @BoundView(value = R.id.tv_message)
    private TextView tv_message;

    @BoundView(value = R.id.rl_message, isClick = true)
    private RelativeLayout rl_message;

    @BoundView(value = R.id.tv_dot)
    private TextView tv_dot;

    @BoundView(value = R.id.nestedScrollView)
    private NestedScrollView nestedScrollView;

    @BoundView(value = R.id.swipeRefreshLayout)
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        applyPermission();
        getData(false);
    }

    /**
     * isShow goes unchanged to both requests, and every call in this class passes false; the
     * requests run independently, so either group of counters may update first.
     */
    private void getData(boolean isShow) {
        postGetCountByOrgId.execute(isShow);
        postHomePageCount.execute(isShow);
    }

    private void initView() {

        // Both requests start and the spinner is cleared at once, so the indicator disappears
        // without waiting for any response.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(false);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // At scrollY 0 pull-to-refresh is turned back on; when scrolled down it is turned off only
        // if a refresh is running, and otherwise its state is left as it was.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int childHeight = v.getChildAt(0).getMeasuredHeight();
                int nestedScrollViewHeight = v.getMeasuredHeight();
                if(scrollY == 0){
                    swipeRefreshLayout.setEnabled(true);
                } else if(swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        // Static hook that lets other screens reload the counters of the most recently created
        // HomeFragment.
        refreshListener = new RefreshListener() {
            @Override
            public void refresh() {
                getData(false);
            }
        };
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The riskLevel codes "0" to "3" sent to the list screen are the same codes
            // PostGetCountByOrgId uses to choose which counter to fill.
            case R.id.ll_zd_danger:
                startActivity(new Intent(getContext(), DangerLevelActivity.class).putExtra("title", "重大风险").putExtra("riskLevel", "0"));
                break;
            case R.id.ll_jd_danger:
                startActivity(new Intent(getContext(), DangerLevelActivity.class).putExtra("title", "较大风险").putExtra("riskLevel", "1"));
                break;
            case R.id.ll_yb_danger:
                startActivity(new Intent(getContext(), DangerLevelActivity.class).putExtra("title", "一般风险").putExtra("riskLevel", "2"));
                break;
            case R.id.ll_d_danger:
                startActivity(new Intent(getContext(), DangerLevelActivity.class).putExtra("title", "低风险").putExtra("riskLevel", "3"));
                break;
            case R.id.ll_check_plan:
                startActivity(new Intent(getContext(), ProjectListActivity.class));
                break;
            case R.id.ll_danger_shorthand:
                // Online with no rows from DBManager.queryByUserId, the shorthand screen opens
                // with an empty flag. Online with stored rows, a dialog offers either opening that
                // screen or opening SelectDataBaseActivity. Offline, the screen opens with flag
                // "add".
                if(Utils.isNetworkAvailable(getContext())){
                    try {
                        if (DBManager.queryByUserId(getContext()).size() == 0) {
                            startActivity(new Intent(getContext(), DangerShortHandActivity.class).putExtra("flag", ""));
                        } else {
                            new TipSelectUploadDialog(getContext(), "你有未上报的信息，您确认上报吗？") {
                                @Override
                                public void goUpload() {
                                    startActivity(new Intent(getContext(), DangerShortHandActivity.class).putExtra("flag", ""));
                                }

                                @Override
                                public void geDataBase() {
                                    startVerifyActivity(SelectDataBaseActivity.class);
                                }
                            }.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    startActivity(new Intent(getContext(), DangerShortHandActivity.class).putExtra("flag", "add"));
                }
                break;
            case R.id.ll_danger_wait:
                startActivity(new Intent(getContext(), DangerWaitActivity.class));
                break;
            case R.id.ll_danger_inform_card:
                startActivity(new Intent(getContext(), DangerInfoCardDetailActivity.class));
                break;
            case R.id.ll_scan:
                // The scanner opens only when all is true, meaning every requested permission was
                // granted; a partial grant does nothing.
                XXPermissions.with(getContext())
                        .permission(Manifest.permission.CAMERA)
                        .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    Intent intent = new Intent(getContext(), MyCaptureActivity.class).putExtra("enter", "index");
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // never is true when the user has refused permanently; the only
                                // remaining path is the system permission settings, which
                                // startPermissionActivity opens.
                                if (never) {
                                    XXPermissions.startPermissionActivity(getContext(), permissions);
                                }
                            }
                        });
                break;
            case R.id.ll_project_check:
                startActivity(new Intent(getContext(), HighLevelProjectActivity.class));
                break;
            case R.id.rl_message:
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
            case R.id.ll_account_book_manage:
                startActivity(new Intent(getContext(), AccountBookManageActivity.class));
                break;
            case R.id.ll_rule_regulation:
                startActivity(new Intent(getContext(),RuleRegulationActivity.class));
            default:
                break;
        }
    }


    /**
     * Called once from onActivityCreated. A grant needs no action here, and a permanent refusal
     * sends the user to the system settings page.
     */
    public void applyPermission() {
        XXPermissions.with(getActivity())
                .permission(Manifest.permission.RECORD_AUDIO)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            XXPermissions.startPermissionActivity(getActivity(), permissions);
                        }
                    }
                });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Built when the fragment is constructed, but only executed through getData, which first runs
     * from onActivityCreated.
     */
    private PostGetCountByOrgId postGetCountByOrgId = new PostGetCountByOrgId(new AsyCallBack<GetCountByOrgBean>() {
        @Override
        public void onSuccess(String toast, int type, GetCountByOrgBean getCountByOrgBean) throws Exception {
            // Only statusCode "200" is handled; any other code, or an empty data list, leaves the
            // counters showing their previous values.
            if (getCountByOrgBean.statusCode.equals("200")) {
                if (getCountByOrgBean.data.size() != 0) {
                    // Each entry's riskLevel picks one counter. For example, an entry with
                    // riskLevel "1" and cnt 5 sets tv_more_danger to "5". Levels other than "0" to
                    // "3" are skipped, and if a level appears twice the later entry wins.
                    for (int i =0;i<getCountByOrgBean.data.size();i++){
                        if (getCountByOrgBean.data.get(i).riskLevel.equals("0")){
                            tv_great_danger.setText(getCountByOrgBean.data.get(i).cnt +"");
                        }else if (getCountByOrgBean.data.get(i).riskLevel.equals("1")){
                            tv_more_danger.setText(getCountByOrgBean.data.get(i).cnt+"");
                        }else if (getCountByOrgBean.data.get(i).riskLevel.equals("2")){
                            tv_normal_danger.setText(getCountByOrgBean.data.get(i).cnt+"");
                        }else if (getCountByOrgBean.data.get(i).riskLevel.equals("3")) {
                            tv_low_danger.setText(getCountByOrgBean.data.get(i).cnt+"");
                        }
                    }
                }
            }
        }
    });

    private PostHomePageCount postHomePageCount = new PostHomePageCount(new AsyCallBack<HomePageCountBean>() {
        @Override
        public void onSuccess(String toast, int type, HomePageCountBean homePageCountBean) throws Exception {
            // Once statusCode equals "200", the fields of data are read directly, so data is
            // expected to be present.
            if (homePageCountBean.statusCode.equals("200")){
                // Each counter is shown as a fixed label followed by its number in brackets; for
                // example, planNotCompleteCount 3 is shown as the label then "(3)".
                tv_plan_wwc.setText("未完成(" + homePageCountBean.data.planNotCompleteCount+")");
                tv_plan_ywc.setText("已完成(" + homePageCountBean.data.planCompleteCount+")");
                tv_wait_wwc.setText("未完成(" + homePageCountBean.data.hiddenDangerCount+")");
                tv_today_sb.setText("今日上报(" + homePageCountBean.data.standingBookToday+")");
                tv_total_sb.setText("总上报(" + homePageCountBean.data.standingBookAll+")");
                // The dot shows for any count other than exactly 0, including values above 99 and
                // below 0; only 0 hides it.
                if (homePageCountBean.data.messageCount>99){
                    tv_dot.setVisibility(View.VISIBLE);
                }else if (homePageCountBean.data.messageCount == 0){
                    tv_dot.setVisibility(View.GONE);
                }else{
                    tv_dot.setVisibility(View.VISIBLE);
                }
                // The launcher badge receives the raw messageCount, whatever the dot state.
                BadgeUtil.setBadgeCount(getContext(),homePageCountBean.data.messageCount);
                // A stored readIsHigh value of "0" hides the project-check tile. Any other value
                // shows it and fills tv_high_level with projectCount.
                if (BaseApplication.basePreferences.readIsHigh().equals("0")){
                    ll_project_check.setVisibility(View.GONE);
                }else{
                    ll_project_check.setVisibility(View.VISIBLE);
                    tv_high_level.setText("作业区域数(" + homePageCountBean.data.projectCount + ")");
                }
            }
        }
    });

    /**
     * Like the hook in EyeLookFragment, each anonymous listener keeps a reference to its fragment,
     * and the static field keeps only the latest one.
     */
    public static RefreshListener refreshListener ;
    public abstract class RefreshListener {
        public abstract void refresh();
    }
}
