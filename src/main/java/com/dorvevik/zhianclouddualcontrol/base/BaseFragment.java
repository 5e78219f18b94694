/*
 * Base fragment that sets up a dark-font immersive status bar and calls Utils.getMyThem once its
 * activity is created. It also offers helpers that fill in a title bar inside the fragment's own
 * view. Each helper looks up a fixed id in getView(), so it only works after the view exists and
 * only if the layout contains that id; otherwise getView() or findViewById returns null and the
 * call throws. The back icon either finishes the activity or opens the activity's drawer, and in
 * both cases it then hides the soft keyboard.
 */
package com.dorvevik.zhianclouddualcontrol.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.zcx.helper.fragment.AppV4Fragment;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends AppV4Fragment {

    private ImmersionBar mImmersBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Dark status-bar icons suit a light title bar; nothing changes on screen until init() is
        // called on the next line.
        mImmersBar = ImmersionBar.with(this)
                .statusBarDarkFont(true);
        mImmersBar.init();

        Utils.getMyThem(getContext());
    }

    @Override
    protected int layoutId() {
        return 0;
    }

    /**
     * Returns num new BaseBean objects, each with pos 0; for example getList(3) gives three beans,
     * and a num of 0 or less gives an empty list.
     */
    public List<BaseBean> getList(int num) {
        List<BaseBean> list = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            list.add(new BaseBean());
        }
        return list;
    }

    /**
     * Shows the divider under the title, looked up by title_bottom_line_tv.
     */
    public void setVisibleLine() {
        getView().findViewById(R.id.title_bottom_line_tv).setVisibility(View.VISIBLE);
    }

    /**
     * Makes back_iv visible and sets its click to finish the host activity. The keyboard is hidden
     * after that, because finish() does not tear the window down at once.
     */
    public void setBack() {
        getView().findViewById(R.id.back_iv).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                //关闭软键盘
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The window token is read only when there is a focused view and it has a token,
                // since hideSoftInputFromWindow needs a token.
                if (getActivity().getCurrentFocus() != null) {
                    if (getActivity().getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
    }

    /**
     * Shows title_tv and sets its text.
     */
    public void setTitleName(String msg) {
        getView().findViewById(R.id.title_tv).setVisibility(View.VISIBLE);
        ((TextView) getView().findViewById(R.id.title_tv)).setText(msg);
    }

    /**
     * Shows title_right_tv with the text but sets no listener, so any click listener set earlier
     * stays in place.
     */
    public void setTitleRightNameNo(String s) {
        getView().findViewById(R.id.title_right_tv).setVisibility(View.VISIBLE);
        ((TextView) getView().findViewById(R.id.title_right_tv)).setText(s);
    }

    /**
     * Same as setTitleRightNameNo, but it also replaces the click listener on title_right_tv.
     */
    public void setTitleRightName(String s, View.OnClickListener listener) {
        getView().findViewById(R.id.title_right_tv).setVisibility(View.VISIBLE);
        ((TextView) getView().findViewById(R.id.title_right_tv)).setText(s);
        getView().findViewById(R.id.title_right_tv).setOnClickListener(listener);
    }

    /**
     * s is a drawable resource id put into title_right_iv, together with its click listener.
     */
    public void setTitleRightImg(int s, View.OnClickListener listener) {
        getView().findViewById(R.id.title_right_iv).setVisibility(View.VISIBLE);
        ((ImageView) getView().findViewById(R.id.title_right_iv)).setImageResource(s);
        getView().findViewById(R.id.title_right_iv).setOnClickListener(listener);
    }

    /**
     * INVISIBLE hides the back icon while keeping its space in the title bar. The listener looks
     * up drawer_layout in the activity, not in the fragment, so the host activity's layout must
     * hold a DrawerLayout with that id.
     */
    public void setOpenDrawer() {
        getView().findViewById(R.id.back_iv).setVisibility(View.INVISIBLE);
        getView().findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DrawerLayout) getActivity().findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);

                //关闭软键盘
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getActivity().getCurrentFocus() != null) {
                    if (getActivity().getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
    }
}
