/*
 * TextView showing how far a given time lies from now, relative to the current moment, and
 * refreshing itself through a Runnable posted on the view. setTime stores the time and starts the
 * loop. Each updateText redraws the text and reposts itself: every second within a minute of the
 * target, every 30 seconds otherwise. Becoming invisible or being detached removes the pending
 * post, and becoming visible again restarts the loop.
 */
package it.prilabex.remotecontrol.widgets;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import it.prilabex.remotecontrol.utils.Logs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AutoUpdatingDeltaTime extends TextView {

    private Date mStartTime;

    public AutoUpdatingDeltaTime(Context context) {
        super(context);
    }

    public AutoUpdatingDeltaTime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoUpdatingDeltaTime(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimeUpdate();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The loop restarts only once a time is set, because updateText reads mStartTime directly.
        if (visibility == VISIBLE && mStartTime != null) {
            updateText();
        } else {
            stopTimeUpdate();
        }
    }

    /**
     * Redraws at once and starts the refresh loop; updateText reads the time immediately.
     */
    public void setTime(Date time) {
        mStartTime = time;
        updateText();
    }

    private void updateText() {
        printDeltaTime();
        // A positive diff means the target lies in the future; the window covers both sides, so 30
        // s before or after the target both give a 1 s refresh.
        long diff = mStartTime.getTime() - System.currentTimeMillis();
        if (diff < 60 * 1000 && diff > - 60 * 1000) {
            // if less than 1 minute refresh every second
            postDelayed(mUpdateText, 1000);
        } else {
            postDelayed(mUpdateText, 1000 * 30); // update every 30 seconds
        }
    }

    private void stopTimeUpdate() {
        removeCallbacks(mUpdateText);
    }

    private final Runnable mUpdateText = () -> updateText();

    private void printDeltaTime() {
        TimeZone.getDefault().getDSTSavings();
        long now = System.currentTimeMillis();
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());

        Logs.ui("Now: " + isoFormat.format(new Date(now)));
        Logs.ui("Alarm: " + isoFormat.format(mStartTime));
        // Uses a minimum resolution of one second and abbreviated relative units.
        setText(DateUtils.getRelativeTimeSpanString(mStartTime.getTime(),
                now,
                1000L,
                DateUtils.FORMAT_ABBREV_RELATIVE));
    }
}
