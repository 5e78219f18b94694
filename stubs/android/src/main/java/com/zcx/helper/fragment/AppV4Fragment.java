// Replacement for com.zcx.helper (not served by any registry): only the members this project calls.
package com.zcx.helper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zcx.helper.bound.BoundViewHelper;

/** The fragment base: inflates layoutId() and binds its @BoundView fields. */
public class AppV4Fragment extends Fragment {

    protected int layoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(layoutId(), container, false);
        BoundViewHelper.boundView(this, root);
        return root;
    }

    public void startVerifyActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
