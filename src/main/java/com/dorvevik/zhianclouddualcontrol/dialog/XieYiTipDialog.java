/*
 * Shows a consent dialog that cannot be cancelled, whose body text links to the user agreement and
 * privacy policy pages. The constructor inflates the layout and wires both buttons to onClick. It
 * also builds a styled string in which each bracketed title gets a color and a tap handler that
 * opens WebViewActivity with that title as the "title" extra. Agreeing runs the subclass's onSure
 * before dismissing; declining dismisses and asks BaseApplication to finish LoginActivity.
 */
package com.dorvevik.zhianclouddualcontrol.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.activity.LoginActivity;
import com.dorvevik.zhianclouddualcontrol.activity.WebViewActivity;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.base.BaseDialog;

public abstract class XieYiTipDialog extends BaseDialog implements View.OnClickListener {

    public TextView tv_agree;
    public TextView tv_no_use;
    public TextView tv_xieyi;


    public XieYiTipDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_xieyi);
        tv_agree = findViewById(R.id.tv_agree);
        tv_agree.setOnClickListener(this);
        tv_no_use = findViewById(R.id.tv_no_use);
        tv_no_use.setOnClickListener(this);
        tv_xieyi = findViewById(R.id.tv_xieyi);

        //设置富文本
        String xy = "请你务必审慎阅读、充分理解用户协议和隐私政策各条款，包括但不限于：\n为了调取相机等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在设置中查看、变更、删除个人信息并管理你的授权。\n你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击同意开始接受我们的服务。";

        // Span ranges come from indexOf on this same string, so the bracketed titles in the text
        // and the literals searched for must stay identical, brackets included.
        SpannableString spannable = new SpannableString(xy);
        spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorXieYi)), xy.indexOf("《用户协议》"), xy.indexOf("《用户协议》") + "《用户协议》".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The clickable span covers exactly the colored range, and its updateDrawState turns off
        // the default link underline, so only the color marks the link.
        spannable.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("title", "用户协议"));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                },
                xy.indexOf("《用户协议》"),
                xy.indexOf("《用户协议》") + "《用户协议》".length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorXieYi)), xy.indexOf("《隐私政策》"), xy.indexOf("《隐私政策》") + "《隐私政策》".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("title", "隐私政策"));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                },
                xy.indexOf("《隐私政策》"),
                xy.indexOf("《隐私政策》") + "《隐私政策》".length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_xieyi.setText(spannable);
        // Without LinkMovementMethod the TextView does not pass taps on to ClickableSpan, so the
        // links would show but do nothing.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());

        // Back presses and outside touches cannot close the dialog, so it only goes away through
        // one of the two buttons.
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                onSure();
                dismiss();
                break;
            case R.id.tv_no_use:
                dismiss();
                // Declining also closes the login screen through the application's activity
                // tracking, rather than only hiding the dialog.
                BaseApplication.INSTANCE.finishActivity(LoginActivity.class);
                break;
        }
    }

    /**
     * Subclasses supply what happens on agreement; it is called only from the agree button, before
     * the dialog is dismissed.
     */
    public abstract void onSure();
}
