/*
 * Pages through Views that the caller has built. instantiateItem attaches the view for a position
 * and returns that same view as the page key, and isViewFromObject compares that key by identity.
 * destroyItem only detaches the view, so swiping back reattaches the same object.
 */
package com.dorvevik.zhianclouddualcontrol.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 查看大图的翻页适配器：每页是调用方建好的一个 View
 */
public class ShowImagesAdapter extends PagerAdapter {
    private List<View> views;

    public ShowImagesAdapter(List<View> views, List<String> titles) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
