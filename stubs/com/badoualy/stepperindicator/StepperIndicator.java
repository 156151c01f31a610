// Stand-in for the com.badoualy StepperIndicator widget: a row of dots, one per step, that marks
// the current page of a ViewPager.
package com.badoualy.stepperindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One plain grey dot per step; the dot of the pager's current page is filled with the theme's
 * accent colour. Pages past the last step mark the last dot.
 */
public class StepperIndicator extends View {
    private static final int DOT_RADIUS_DP = 4;
    private static final int DOT_SPACING_DP = 24;

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCurrentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotRadius;
    private final float mDotSpacing;
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentStep(position);
        }
    };

    private ViewPager mPager;
    private int mStepCount;
    private int mCurrentStep;

    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mDotRadius = DOT_RADIUS_DP * density;
        mDotSpacing = DOT_SPACING_DP * density;
        mDotPaint.setColor(Color.LTGRAY);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mCurrentPaint.setColor(a.getColor(0, Color.DKGRAY));
        a.recycle();
    }

    /**
     * Shows stepCount dots and follows the pager's page changes from now on, in place of any pager
     * set before.
     */
    public void setViewPager(ViewPager pager, int stepCount) {
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        mStepCount = Math.max(0, stepCount);
        pager.addOnPageChangeListener(mPageListener);
        setCurrentStep(pager.getCurrentItem());
        requestLayout();
    }

    private void setCurrentStep(int page) {
        mCurrentStep = Math.max(0, Math.min(page, mStepCount - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(mStepCount * mDotSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * mDotRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    /**
     * The dots share the width evenly, each in the middle of its share.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mStepCount == 0) {
            return;
        }
        float share = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / mStepCount;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int step = 0; step < mStepCount; step++) {
            float x = getPaddingLeft() + share * (step + 0.5f);
            canvas.drawCircle(x, y, mDotRadius, step == mCurrentStep ? mCurrentPaint : mDotPaint);
        }
    }
}
