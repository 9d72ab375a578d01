// Small working replacement for zhpan BannerViewPager (com.zhpan.bannerview, not served by Maven Central or
// JitPack here): the members this project calls. No auto-scroll or looping: a plain ViewPager2 of the pages.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/** A banner: a ViewPager2 showing the adapter's pages. */
public class BannerViewPager<T, VH> extends FrameLayout implements DefaultLifecycleObserver {
    private final ViewPager2 mViewPager;
    private BaseBannerAdapter<T> mAdapter;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @SuppressWarnings("unchecked")
    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<?> adapter) {
        mAdapter = (BaseBannerAdapter<T>) adapter;
        return this;
    }

    public BannerViewPager<T, VH> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        mViewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    @SuppressWarnings("unchecked")
    public void create(List<?> data) {
        mAdapter.setData((List<T>) data);
        mViewPager.setAdapter(mAdapter);
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }
}
