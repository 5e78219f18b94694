/*
 * Shows a popup offering camera, gallery and cancel choices. The constructor inflates the layout
 * and passes camera and gallery taps to the caller's listener, while cancel closes the popup. The
 * width fills the parent, the height wraps the content, and a translucent background is applied.
 * The constructor does not display the window, so the caller must show it.
 */
package com.dorvevik.zhianclouddualcontrol.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvevik.zhianclouddualcontrol.R;

/*
 * 自定义弹出窗口。
 */
public class SelectPicPopWindow extends PopupWindow {
    private TextView go_photo, tv_cancel, go_album;
    private View mMenuView;

    public SelectPicPopWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_choose_face, null);
        go_photo = (TextView) mMenuView.findViewById(R.id.tv_camera);
        //设置按钮监听
        go_photo.setOnClickListener(itemsOnClick);
        go_album = (TextView) mMenuView.findViewById(R.id.tv_gallery);
        //设置按钮监听
        go_album.setOnClickListener(itemsOnClick);
        tv_cancel = (TextView) mMenuView.findViewById(R.id.tv_cancel);
        //设置按钮监听
        tv_cancel.setOnClickListener(itemsOnClick);
        // This replaces the listener set just above, so a cancel tap only dismisses the popup and
        // itemsOnClick never receives it.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置SelectPicPopWindow的View
        this.setContentView(mMenuView);
        //设置SelectPicPopWindow弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopWindow弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置SelectPicPopWindow弹出窗体不可获得焦点
        this.setFocusable(false);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        //设置SelectPicPopWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听，消费全部触摸事件
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            // Returns true for each touch that reaches the content view, consuming it. Taps taken
            // by the child TextViews reach their own click listeners first.
            public boolean onTouch(View v, MotionEvent event) {
                int height = mMenuView.findViewById(R.id.linearLayout).getTop();
                int y = (int) event.getY();
                event.getAction();
                return true;
            }
        });
    }

}
