package it.prilabex.remotecontrol.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SpinnerAdapter;

/**
 * Spinner with a progress indicator over it while its list is loading. The spinner cannot be
 * opened meanwhile.
 */
public class LoadingSpinner<A extends SpinnerAdapter> extends FrameLayout {

    private final AppCompatSpinner mSpinner;
    private final ProgressBar mProgress;

    public LoadingSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);

        mSpinner = new AppCompatSpinner(context);
        addView(mSpinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setIndeterminate(true);
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setAdapter(A adapter) {
        mSpinner.setAdapter(adapter);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mSpinner.setOnItemSelectedListener(listener);
    }

    /**
     * A negative position (an item not in the list) leaves the current selection as it is, and so
     * does the position already selected, which would only report the same item again.
     */
    public void setSelection(int position) {
        if (position >= 0 && position != mSpinner.getSelectedItemPosition())
            mSpinner.setSelection(position);
    }

    public void setListLoading(boolean listLoading) {
        mProgress.setVisibility(listLoading ? VISIBLE : GONE);
        mSpinner.setEnabled(!listLoading);
    }
}
