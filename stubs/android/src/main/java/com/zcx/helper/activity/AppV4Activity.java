// Replacement for com.zcx.helper (not served by any registry): only the members this project calls.
package com.zcx.helper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundViewHelper;

import java.util.HashMap;
import java.util.Map;

/** The activity base: context, @BoundView binding on setContentView, callbacks shared between screens. */
public class AppV4Activity extends AppCompatActivity {
    /** Callbacks by the class of the activity that registered them. */
    private static final Map<Class<?>, AppCallBack> APP_CALL_BACKS = new HashMap<>();

    protected Context context;
    private Bundle createState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        createState = savedInstanceState;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        BoundViewHelper.boundView(this, getWindow().getDecorView());
    }

    /** Sets and binds the layout, then hands over to onAsyLayoutInit with the onCreate state. */
    public void setContentViewAsy(int layoutResID) {
        setContentView(layoutResID);
        onAsyLayoutInit(createState);
    }

    public void onAsyLayoutInit(Bundle savedInstanceState) {
    }

    public void startVerifyActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void setAppCallBack(AppCallBack appCallBack) {
        APP_CALL_BACKS.put(getClass(), appCallBack);
    }

    public AppCallBack getAppCallBack(Class<?> cls) {
        return APP_CALL_BACKS.get(cls);
    }
}
