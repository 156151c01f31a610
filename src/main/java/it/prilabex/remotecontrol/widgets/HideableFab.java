/*
 * A floating action button whose show() does nothing while the canShow flag is false.
 */
package it.prilabex.remotecontrol.widgets;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

public class HideableFab extends FloatingActionButton {

    private boolean mCanShow = true;

    public HideableFab(Context context) {
        super(context);
    }

    public HideableFab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HideableFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Setting the flag also acts at once: false hides the button and true shows it.
     */
    public void setCanShow(boolean canShow) {
        mCanShow = canShow;
        if(!mCanShow)
            hide();
        else
            show();
    }

    @Override
    public void show() {
        // hide() is not overridden, so hiding works whatever the flag.
        if(mCanShow)
            super.show();
    }
}
