/*
 * A check view from the helper library that supplies two mipmap images, one for the checked state
 * and one for the unchecked state, and returns false from getOnClick.
 */
package com.dorvevik.zhianclouddualcontrol.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zcx.helper.view.AppCheck;
import com.dorvevik.zhianclouddualcontrol.R;

/**
 * 选择按钮
 */
public class ChooseCheck extends AppCheck {

    public ChooseCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected int getCheckYes() {
        return R.mipmap.dly_04;
    }

    @Override
    protected int getCheckNo() {
        return R.mipmap.dly_06;
    }

    @Override
    protected boolean getOnClick() {
        return false;
    }
}
