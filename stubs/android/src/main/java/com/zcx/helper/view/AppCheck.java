// Replacement for com.zcx.helper (not served by any registry): only the members this project calls.
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A check box drawn with the subclass's yes/no images; toggles itself on click only when getOnClick() is true. */
public class AppCheck extends ImageView {
    private boolean check;

    public AppCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(getCheckNo());
        if (getOnClick()) {
            setClickable(true);
        }
    }

    protected int getCheckYes() {
        return 0;
    }

    protected int getCheckNo() {
        return 0;
    }

    protected boolean getOnClick() {
        return true;
    }

    public void setCheck(boolean check) {
        this.check = check;
        setImageResource(check ? getCheckYes() : getCheckNo());
    }

    public boolean isCheck() {
        return check;
    }

    @Override
    public boolean performClick() {
        if (getOnClick()) {
            setCheck(!check);
        }
        return super.performClick();
    }
}
