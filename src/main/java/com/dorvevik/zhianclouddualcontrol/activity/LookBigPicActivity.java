/*
 * Full-screen image viewer that takes a list of image addresses in the "pic" extra and a start
 * index in "pos" and pages through them with a ViewPager. initData builds one zoomable PhotoView
 * per address, loads it with Glide using the same placeholder image while loading and on error,
 * and closes the screen when the photo is tapped. A counter shows the current page as a one-based
 * index over the total.
 */
package com.dorvevik.zhianclouddualcontrol.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.zcx.helper.bound.BoundView;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.adapter.ShowImagesAdapter;
import com.dorvevik.zhianclouddualcontrol.base.BaseActivity;
import com.dorvevik.zhianclouddualcontrol.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class LookBigPicActivity extends BaseActivity {
    @BoundView(R.id.view_pager)
    HackyViewPager mViewPager;
    @BoundView(R.id.tv_image_index)
    TextView mIndexText;

    private List<View> mViews;
    private List<String> mTitles;
    private ShowImagesAdapter mAdapter;
    private int pos;
    private List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_big_pic);
        mTitles = new ArrayList<>();
        mViews = new ArrayList<>();
        pos = getIntent().getIntExtra("pos", 0);
        list = getIntent().getStringArrayListExtra("pic");
        initData();
    }

    private void initData() {

        for (int i = 0; i < list.size(); i++) {
            PhotoView photoView = new PhotoView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setLayoutParams(layoutParams);
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    finish();
                }
            });
            Glide.with(context).load(list.get(i)).placeholder(R.mipmap.zw_pic)
                    .error(R.mipmap.zw_pic).into(photoView);
            mViews.add(photoView);
            // Titles are just the zero-based index as text, e.g. "0", "1", "2" for three images,
            // so mViews and mTitles stay the same length.
            mTitles.add(i+"");
        }
        mAdapter = new ShowImagesAdapter(mViews, mTitles);
        mViewPager.setAdapter(mAdapter);
        // Passing false jumps to the start page without a scroll animation.
        mViewPager.setCurrentItem(pos, false);
        // The counter is one-based: pos 2 with five images shows "3/5".
        mIndexText.setText(pos + 1 + "/" + list.size());

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // pos follows the selected page so the counter stays in step with swipes.
                pos = i;
                mIndexText.setText(pos + 1 + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
