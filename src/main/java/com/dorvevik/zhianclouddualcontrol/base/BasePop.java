/*
 * Abstract base for full-width dropdown popups. The constructor inflates the layout, passes it
 * through ScaleScreenHelperFactory for screen scaling and gives the root to the subclass's
 * initView. It then wraps the root in a focusable PopupWindow that dismisses on an outside touch.
 * Each show call toggles: if the popup is showing it is dismissed, otherwise it opens below the
 * anchor view. initView runs from the base constructor, so a subclass's own field initializers and
 * constructor body have not run yet when it is called.
 */
package com.dorvevik.zhianclouddualcontrol.base;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * Description 基础pop
 */
public abstract class BasePop {
    public PopupWindow popWindow;
    protected Activity activity;
    /**
     * Set only by show(View, LinearLayout) and otherwise null; setColor can restyle it.
     */
    protected LinearLayout linearLayout;

    public BasePop(Activity activity,int layoutId) {
        this.activity = activity;
        initPopWindow(layoutId);
    }

    private void initPopWindow(int layoutId) {
        View layout = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) activity.getLayoutInflater().inflate(layoutId, null));
        initView(layout);
        // Both dimensions are MATCH_PARENT, and the last argument makes the window focusable.
        popWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);
        // A non-null background, even an empty ColorDrawable, lets the popup close on an outside
        // touch or the back key on older platform versions.
        popWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Called before popWindow is created, so the code in it cannot use popWindow.
     */
    protected abstract void initView(View layout);

    public void show(View view, LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
        if (popWindow != null) {
            if (popWindow.isShowing()) {
                popWindow.dismiss();
            } else {
                // From API 24 on, the height becomes exactly the space below the anchor. For
                // example, a screen height of 1920 and an anchor bottom at 300 gives a popup
                // height of 1620.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    popWindow.setHeight(h);
                    popWindow.showAsDropDown(view);
                } else {
                    popWindow.showAsDropDown(view);
                }
            }
        }
    }

    /**
     * Expects child 0 to be a TextView and child 1 an ImageView, or the casts throw; color is a
     * color resource id and id is a drawable resource id.
     */
    public void setColor(LinearLayout linearLayout, int color, int id) {
        ((TextView) linearLayout.getChildAt(0)).setTextColor(activity.getResources().getColor(color));
        ((ImageView) linearLayout.getChildAt(1)).setImageResource(id);
    }

    /**
     * Same toggle as the other show overload, but it leaves linearLayout unchanged.
     */
    public void show(View view) {
        if (popWindow != null) {
            if (popWindow.isShowing()) {
                popWindow.dismiss();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    popWindow.setHeight(h);
                    popWindow.showAsDropDown(view);
                } else {
                    popWindow.showAsDropDown(view);
                }
            }
        }
    }
}
