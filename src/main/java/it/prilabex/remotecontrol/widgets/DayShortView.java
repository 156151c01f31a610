/*
 * A square text view with centered text that implements Checkable. Its checked flag is added to
 * the drawable state as android state_checked, so state-list backgrounds and colors follow it. Its
 * text size is half the side of the square.
 */
package it.prilabex.remotecontrol.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Checkable;

public class DayShortView extends AppCompatTextView implements Checkable {

    public DayShortView(Context context) {
        super(context);
        init();
    }

    public DayShortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DayShortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
    }

    private boolean mChecked;
    private final static int[] mCheckedStateSet = {android.R.attr.state_checked};

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room to add state_checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, mCheckedStateSet);
        }
        return drawableState;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the spec sizes are read, whatever the mode. The side is the larger of width and
        // height, so 80 by 60 gives an 80x80 view with 40 px text; odd sizes lose the half pixel
        // to integer division.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.max(width, height);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size / 2);
        setMeasuredDimension(size, size);
    }

    @Override
    public void setChecked(boolean checked) {
        this.mChecked = checked;
        // refreshDrawableState runs onCreateDrawableState again, so the background changes
        // together with the flag.
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
