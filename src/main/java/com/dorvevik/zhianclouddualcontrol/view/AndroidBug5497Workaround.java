/*
 * Keeps an activity's content usable when the soft keyboard opens in full-screen mode. It takes
 * the first child of the activity's content frame and re-checks on every global layout pass. When
 * the visible window height changes, it shrinks that child's height to the visible area if the
 * keyboard looks open, or restores the full root height otherwise. Call it after setContentView,
 * because the constructor reads that child. usableHeightPrevious starts at 0, so the first layout
 * pass always applies a height.
 */
package com.dorvevik.zhianclouddualcontrol.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    /**
     * 解决全屏模式下因输入法的弹出把界面整体上移的的问题(Android bug 5497)
     */
    public static void assistActivity(Activity activity) {
        // The instance is not stored; the layout listener registered in the constructor keeps it
        // reachable.
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    /**
     * 构造函数
     */
    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        // The content parent is a FrameLayout, so the child's params are cast to that type; this
        // same object is changed on each resize.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    /**
     * 可见高度变化时调整内容视图高度
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Gaps over a quarter of the root height are treated as the keyboard. With root 2000
            // and visible 1200, the gap of 800 exceeds 500, so the height becomes 1200. With
            // visible 1900, the gap of 100 restores 2000.
            if (heightDifference > (usableHeightSansKeyboard/4)) {
                // 软键盘弹出,将布局高度缩减为可见高度
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            // Recording the height makes later layout passes with no change skip the resize and
            // requestLayout.
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 计算视图布局的可见高度
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        // 获取窗口可见区域
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The visible frame excludes the area covered by the keyboard, so its height is what the
        // content can use.
        return (r.bottom - r.top);
    }

}
