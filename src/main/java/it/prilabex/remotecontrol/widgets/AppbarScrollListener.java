/*
 * Turns AppBarLayout offsets into a collapse fraction: 0 when fully expanded, 1 when fully
 * collapsed. Subclasses override onScrollFractionChanged, and getScrollFraction returns the last
 * value. For example, offset -120 with range 240 gives 0.5.
 */
package it.prilabex.remotecontrol.widgets;

import android.support.design.widget.AppBarLayout;

public class AppbarScrollListener implements AppBarLayout.OnOffsetChangedListener {

    private int maxScroll;
    private float mScrollFraction;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        maxScroll = appBarLayout.getTotalScrollRange();
        mScrollFraction = (float) -verticalOffset / maxScroll;
        onScrollFractionChanged(mScrollFraction);
    }

    public float getScrollFraction() {
        return mScrollFraction;
    }

    public void onScrollFractionChanged(float fraction) {}
}
