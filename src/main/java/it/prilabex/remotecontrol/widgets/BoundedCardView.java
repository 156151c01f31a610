/*
 * CardView whose measured size can be capped by the optional boundedWidth and boundedHeight XML
 * attributes, given as dimensions. onMeasure shrinks the size in the incoming measure spec to the
 * bound whenever the parent offers more, keeps the spec mode, and then lets CardView measure as
 * usual. A bound of 0 means no cap; 0 is the attribute default and the value set by the code-only
 * constructor.
 */
package it.prilabex.remotecontrol.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

import it.prilabex.remotecontrol.R;

public class BoundedCardView extends CardView {

    private final int mBoundedWidth;
    private final int mBoundedHeight;

    public BoundedCardView(Context context) {
        super(context);
        mBoundedWidth = 0;
        mBoundedHeight = 0;
    }

    public BoundedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BoundedView);
        mBoundedWidth = a.getDimensionPixelSize(R.styleable.BoundedView_boundedWidth, 0);
        mBoundedHeight = a.getDimensionPixelSize(R.styleable.BoundedView_boundedHeight, 0);
        // Released once both values are read, as the TypedArray is no longer needed.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int originalWidthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        // For example, a 400 px bound against a parent offering 1080 px AT_MOST becomes 400 px
        // AT_MOST, while an offer of 300 px is left untouched.
        if (mBoundedWidth > 0 && mBoundedWidth < originalWidthSize) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(mBoundedWidth, View.MeasureSpec.getMode(widthMeasureSpec));
        }

        int originalHeightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (mBoundedHeight > 0 && mBoundedHeight < originalHeightSize) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(mBoundedHeight, View.MeasureSpec.getMode(heightMeasureSpec));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
