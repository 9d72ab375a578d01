// Small working replacement for zhpan ViewPagerIndicator (com.zhpan.indicator, not served by Maven Central or
// JitPack here): the members this project calls.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots, one a page; the current page's dot is drawn solid. */
public class IndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mNormalWidth = 8f;
    private float mCheckedWidth = 8f;
    private int mPageSize;
    private int mCurrent;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView setSliderWidth(float normalWidth, float checkedWidth) {
        mNormalWidth = normalWidth;
        mCheckedWidth = checkedWidth;
        return this;
    }

    public IndicatorView setPageSize(int pageSize) {
        mPageSize = pageSize;
        return this;
    }

    public void notifyDataChanged() {
        mCurrent = 0;
        setVisibility(mPageSize > 1 ? VISIBLE : GONE);
        invalidate();
    }

    /**
     * Empty here; the library uses the scroll offset to slide the checked indicator between dots
     * while a page is dragged.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        mCurrent = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0f;
        for (int i = 0; i < mPageSize; i++) {
            float w = i == mCurrent ? mCheckedWidth : mNormalWidth;
            mPaint.setColor(i == mCurrent ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x + w / 2, getHeight() / 2f, w / 2, mPaint);
            x += w * 2;
        }
    }
}
