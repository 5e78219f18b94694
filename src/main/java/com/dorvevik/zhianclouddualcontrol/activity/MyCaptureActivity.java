/*
 * Runs a QR-code scan screen that hosts a lib_zxing CaptureFragment with a custom camera layout,
 * plus a button that toggles the light. A decoded text is accepted only if it contains
 * "riskPointId=", and the text after that marker is the scanned id. With enter "index", the id
 * goes to the server through PostGetSaoYiSao, and the reply decides which check screen opens.
 * Other entries compare the id with the "riskPointId" extra and forward the caller's extras to
 * HighLevelCheckActivity ("high") or GoExecuteActivity ("low"). The activity finishes after each
 * analysis callback, whatever its outcome.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.bean.GetSaoYiSaoBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetTaskDetailBean;
import com.dorvevik.zhianclouddualcontrol.bean.ProjectRiskPoints;
import com.dorvevik.zhianclouddualcontrol.conn.PostGetSaoYiSao;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

public class MyCaptureActivity extends BaseActivity implements View.OnClickListener {
    private CaptureFragment captureFragment;
    @BoundView(value = R.id.linear1, isClick = true)
    private LinearLayout linear1;
    @BoundView(R.id.iv_sdt)
    private ImageView iv_sdt;
    /**
     * "1" means the next tap turns the light on; "2" means the next tap turns it off.
     */
    private String flag = "1";
    /**
     * Expected risk point id, compared with the scanned id on the "high" and "low" paths.
     */
    private String pointId = "";
    /**
     * Entry mode from the caller: "index" asks the server, while "high" and "low" pick the local
     * target screen.
     */
    private String enter = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_capture);
        setTitleName("扫一扫");
        setBack();
        pointId = getIntent().getStringExtra("riskPointId");
        enter = getIntent().getStringExtra("enter");
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        // The callback is attached before the fragment is committed, so the first decode already
        // reaches it.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // 替换我们的扫描控件
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear1:
                if (flag.equals("1")) {
                    iv_sdt.setImageResource(R.mipmap.y_sdt);
                    CodeUtils.isLightEnable(true);
                    flag = "2";
                } else {
                    iv_sdt.setImageResource(R.mipmap.w_sdt);
                    CodeUtils.isLightEnable(false);
                    flag = "1";
                }
                break;
        }
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // Example: "x?riskPointId=42" gives st = 2 + 12 = 14 and substring "42". Everything
            // after the first marker is kept to the end of the text.
            if(result.contains("riskPointId=")){
                int st = result.indexOf("riskPointId=") + "riskPointId=".length();
                int end = result.length();
                String substring = result.substring(st, end);

                // Only this branch needs the server; the other branches decide from the extras
                // already in hand.
                if(enter.equals("index")){
                    postGetSaoYiSao.riskPointId = substring;
                    postGetSaoYiSao.execute(false);
                }else{
                    // A mismatch shows an error toast. A match with an enter other than "high" or
                    // "low" opens nothing.
                    if (substring.equals(pointId+"")) {
                        if(enter.equals("high")){
                            // The caller's "id" extra is passed on under the key "projectId" here,
                            // but under "id" for the low path below.
                            startActivity(new Intent(context,HighLevelCheckActivity.class)
                                    .putExtra("data",getIntent().getSerializableExtra("data"))
                                    .putExtra("projectId",getIntent().getStringExtra("id"))
                            );
                        }
                        else if(enter.equals("low")) {
                            startActivity(new Intent(context,GoExecuteActivity.class)
                                    .putExtra("data",getIntent().getSerializableExtra("data"))
                                    .putExtra("id",getIntent().getStringExtra("id"))
                            );
                        }
                    } else {
                        Utils.myToast(context, "二维码错误");
                    }

                }
            }else{
                Utils.myToast(context, "请扫描本程序的二维码");
            }
            // Also runs right after execute on the index path, before the server reply is handled.
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Utils.myToast(context, "扫描失败");
            finish();
        }
    };

    /**
     * Handles the scan lookup reply by copying the same reply fields into two bean types, one for
     * each possible target screen.
     */
    private PostGetSaoYiSao postGetSaoYiSao = new PostGetSaoYiSao(new AsyCallBack<GetSaoYiSaoBean>() {
        @Override
        public void onSuccess(String toast, int type, GetSaoYiSaoBean bean) throws Exception {
            // Replies whose statusCode is not "200" do nothing further.
            if (bean.statusCode.equals("200")) {
                ProjectRiskPoints.DataBean dataBean =new ProjectRiskPoints.DataBean();
                dataBean.projectName = bean.data.projectName;
                dataBean.projectId = bean.data.projectId;
                dataBean.status = bean.data.status;
                dataBean.nickname = "";
                dataBean.id = bean.data.riskPointId;
                dataBean.name = bean.data.name;
                dataBean.taskType = bean.data.taskType;

                GetTaskDetailBean.DataBean.ListBean hasData =new GetTaskDetailBean.DataBean.ListBean();
                hasData.projectName = bean.data.projectName;
                hasData.projectId = bean.data.projectId;
                hasData.status = bean.data.status;
                hasData.userNicknames = "";
                hasData.riskPointId = bean.data.riskPointId;
                hasData.riskPointName = bean.data.name;
                hasData.taskType =bean.data.taskType;

                // Without a plan task detail id, the high-level check opens only when both the
                // risk point and project ids are present. With one, GoExecuteActivity gets that id
                // and the task bean.
                if (TextUtils.isEmpty(bean.data.planTaskDetailId+"")) {
                    if(!TextUtils.isEmpty(bean.data.riskPointId)&&!TextUtils.isEmpty(bean.data.projectId)) {
                        startActivity(new Intent(context, HighLevelCheckActivity.class).putExtra("projectId", bean.data.projectId).putExtra("data",dataBean));
                    }else{
                        Utils.myToast(context, "暂无可执行的项目");
                    }
                } else {
                    startActivity(new Intent(context, GoExecuteActivity.class).putExtra("id", bean.data.planTaskDetailId).putExtra("data",hasData));
                }
            }

        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // Shows the failure text that came with the reply.
            Utils.myToast(context, toast);
        }
    });
}
