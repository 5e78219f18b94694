/*
 * Shows the hidden-danger detail screen: it sets the layout, title and back button, and reads no
 * Intent extras.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;

public class YinHuanDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinhuan_detail);
        setTitleName("隐患详情");
        setBack();
    }
}
