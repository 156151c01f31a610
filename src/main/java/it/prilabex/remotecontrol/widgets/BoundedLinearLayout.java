/*
 * LinearLayout whose measured width and height can be capped by the boundedWidth and boundedHeight
 * XML attributes. Before LinearLayout measures its children, onMeasure lowers each measure spec's
 * size to its bound when the parent offers more, and keeps the original mode. A bound of 0, the
 * default and also what the code-only constructor sets, applies no cap.
 */
package it.prilabex.remotecontrol.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import it.prilabex.remotecontrol.R;

public class BoundedLinearLayout extends LinearLayout {

    private final int mBoundedWidth;
    private final int mBoundedHeight;

    public BoundedLinearLayout(Context context) {
        super(context);
        mBoundedWidth = 0;
        mBoundedHeight = 0;
    }

    public BoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BoundedView);
        mBoundedWidth = a.getDimensionPixelSize(R.styleable.BoundedView_boundedWidth, 0);
        mBoundedHeight = a.getDimensionPixelSize(R.styleable.BoundedView_boundedHeight, 0);
        // Released after both bounds are read, as the TypedArray is no longer needed.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int originalWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        // For example, with a 600 px bound, an EXACTLY 900 px spec becomes EXACTLY 600 px; a 500
        // px spec stays as it is.
        if (mBoundedWidth > 0 && mBoundedWidth < originalWidthSize) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(mBoundedWidth, MeasureSpec.getMode(widthMeasureSpec));
        }

        int originalHeightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (mBoundedHeight > 0 && mBoundedHeight < originalHeightSize) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(mBoundedHeight, MeasureSpec.getMode(heightMeasureSpec));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
