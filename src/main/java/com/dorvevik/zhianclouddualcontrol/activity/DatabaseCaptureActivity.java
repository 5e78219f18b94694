/*
 * Scans a QR code and continues only when it carries the same risk point id this screen was
 * started with, then opens a follow-up screen chosen by the "enter" extra and copies the caller's
 * extras across. onCreate reads the extras, attaches the scan callback to a new CaptureFragment
 * and swaps the fragment into the container. The callback decides the route and then closes this
 * screen. A clickable row toggles the camera light, and flag remembers which state the light is
 * in.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zcx.helper.bound.BoundView;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

//二维码扫描
public class DatabaseCaptureActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.iv_sdt)
    private ImageView iv_sdt;
    @BoundView(value = R.id.linear1, isClick = true)
    private LinearLayout linear1;

    /**
     * Light state for the toggle: "1" means the light is off and the next tap turns it on, "2" the
     * reverse, so the first tap switches the light on.
     */
    private String flag = "1";
    private CaptureFragment captureFragment;
    /**
     * Both are filled from the launching Intent in onCreate: pointId is compared with the scanned
     * id, and enter picks the target screen, where only "low" and "high" open anything.
     */
    private String pointId = "";
    private String enter = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_capture);
        setTitleName("扫一扫");
        setBack();

        pointId = getIntent().getStringExtra("riskPointId");
        enter = getIntent().getStringExtra("enter");

        /**
         * 执行扫描Fragment的初始化操作
         */
        captureFragment = new CaptureFragment();
        // Gives the fragment the custom camera layout before it is attached.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);

        // analyzeCallback is an instance field, so it is already built when onCreate runs and is
        // not null here.
        captureFragment.setAnalyzeCallback(analyzeCallback);

        /**
         * 替换我们的扫描控件
         */
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // Codes without the riskPointId= marker are treated as not belonging to this app.
            if (result.contains("riskPointId=")) {
                // 12 is the length of "riskPointId=", so the substring is everything after the
                // first marker up to the end of the string; "...?riskPointId=57" yields "57",
                // which passes only if pointId is "57".
                String substring = result.substring(result.indexOf("riskPointId=") + 12, result.length());
                // Prefixing "" turns a null pointId into the text "null", so this comparison does
                // not throw on its own.
                if (substring.equals("" + pointId)) {
                    if (enter.equals("low")) {
                        // The low route forwards the full task context, including the collaborator
                        // extras and dianji_pos, which that screen uses to refresh the mission
                        // list entry.
                        startActivity(new Intent(context, DatabaseGoExecuteActivity.class)
                                //项目名称
                                .putExtra("projectName", getIntent().getStringExtra("projectName"))
                                //风险类型
                                .putExtra("status", getIntent().getIntExtra("status", 0))
                                //风险点名称
                                .putExtra("riskPointName", getIntent().getStringExtra("riskPointName"))
                                //风险点id
                                .putExtra("id", getIntent().getStringExtra("id"))
                                //项目id
                                .putExtra("projectId", getIntent().getStringExtra("projectId"))
                                //风险等级
                                .putExtra("taskType", getIntent().getStringExtra("taskType"))
                                //创建人
                                .putExtra("userName", getIntent().getStringExtra("userName"))
                                //计划时间
                                .putExtra("time", getIntent().getStringExtra("time"))
                                //协同人(如果有 就赋值 没有 就为空)
                                .putExtra("xt_people", getIntent().getStringExtra("xt_people"))
                                //协测人id
                                .putExtra("xt_people_id", getIntent().getStringExtra("xt_people_id"))
                                //点击的位置
                                .putExtra("dianji_pos", getIntent().getIntExtra("dianji_pos", 0))
                        );
                    } else if (enter.equals("high")) {
                        // The high route forwards a shorter set, and its "id" extra is taken from
                        // riskPointId rather than from the caller's "id".
                        startActivity(new Intent(context, DatabaseHighLevelCheckActivity.class)
                                //计划时间
                                .putExtra("time", getIntent().getStringExtra("time"))
                                //风险点id
                                .putExtra("id", getIntent().getStringExtra("riskPointId"))
                                //风险点名称
                                .putExtra("riskPointName", getIntent().getStringExtra("riskPointName"))
                                //项目名称
                                .putExtra("projectName", getIntent().getStringExtra("projectName"))
                                //风险类型
                                .putExtra("status", getIntent().getIntExtra("status", 0))
                                //项目id
                                .putExtra("projectId", getIntent().getStringExtra("projectId"))
                        );
                    }
                } else {
                    Utils.myToast(context, "二维码错误");
                }
            } else {
                Utils.myToast(context, "请扫描本程序的二维码");
            }
            // Runs after every outcome, so a wrong or foreign code also closes the scanner after
            // its toast instead of letting the user scan again here.
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Utils.myToast(context, "扫描失败");
            finish();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear1:
                if (flag.equals("1")) {
                    // The icon and the light change together so the image matches the light state.
                    iv_sdt.setImageResource(R.mipmap.y_sdt);
                    // 此方法是开灯
                    CodeUtils.isLightEnable(true);
                    flag = "2";
                } else {
                    iv_sdt.setImageResource(R.mipmap.w_sdt);
                    // 此方法是关灯
                    CodeUtils.isLightEnable(false);
                    flag = "1";
                }
                break;
        }
    }
}
