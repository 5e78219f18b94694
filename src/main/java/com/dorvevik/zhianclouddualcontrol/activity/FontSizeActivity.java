/*
 * Lets the user preview and choose a text size. Each option sets the sample's size in sp and a
 * flag code: normal 14 with "", big 16 with "1", middle 15 with "2", small 13 with "3", min 12
 * with "4". Confirming saves the flag, closes every activity and starts MainActivity, so all
 * screens are opened anew.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zcx.helper.bound.BoundView;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;

/**
 * 字体大小类
 */

public class FontSizeActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(value = R.id.tv_normal, isClick = true)
    private TextView tv_normal;
    @BoundView(value = R.id.tv_big, isClick = true)
    private TextView tv_big;
    @BoundView(value = R.id.tv_small, isClick = true)
    private TextView tv_small;
    @BoundView(value = R.id.tv_min, isClick = true)
    private TextView tv_min;
    @BoundView(value = R.id.tv_middle, isClick = true)
    private TextView tv_middle;
    @BoundView(value = R.id.tv_complete, isClick = true)
    private TextView tv_complete;
    @BoundView(R.id.tv_select)
    private TextView tv_select;
    /**
     * Starts as "", the normal code, so confirming without picking an option saves normal.
     */
    private String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_size);
        setTitleName("字体大小");
        setBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_normal:
                tv_select.setTextSize(14);
                flag = "";
                break;
            case R.id.tv_big:
                tv_select.setTextSize(16);
                flag = "1";
                break;
            case R.id.tv_small:
                tv_select.setTextSize(13);
                flag = "3";
                break;
            case R.id.tv_min:
                tv_select.setTextSize(12);
                flag = "4";
                break;
            case R.id.tv_middle:
                tv_select.setTextSize(15);
                flag = "2";
                break;
            case R.id.tv_complete:
                BaseApplication.basePreferences.saveFontSize(flag);
                // All activities close before MainActivity starts, so no screen built with the old
                // size stays on the back stack.
                BaseApplication.INSTANCE.finishAllActivity();
                startActivity(new Intent(context, MainActivity.class));
                break;
        }
    }
}
