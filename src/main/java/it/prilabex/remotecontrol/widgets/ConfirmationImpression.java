/*
 * Shows a short success or error badge on top of other content. It picks a background by shape,
 * sets a vector icon, plays an entrance animation, and one second after that animation ends plays
 * an exit animation that leaves the view invisible. The badge methods post animateIn, so it runs
 * later on the UI thread. The single pendingAnimateOut runnable lets a new badge cancel the hide
 * that an earlier badge scheduled. On devices older than Lollipop, or while the view is detached,
 * an alpha fade replaces the circular reveal and the quarter-turn rotation.
 */
package it.prilabex.remotecontrol.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.utils.Logs;

public class ConfirmationImpression extends ImageView {

    private boolean isCircle;
    /**
     * Kept in a field so removeCallbacks in animateIn is handed the same instance that postDelayed
     * queued; a new method reference each time would not match it.
     */
    private final Runnable pendingAnimateOut = this::animateOut;

    public ConfirmationImpression(Context context) {
        super(context);
        init();
    }

    public ConfirmationImpression(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConfirmationImpression(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.CENTER);
    }

    /**
     * Only decides which background drawable showSuccess and showError pick, so call it before
     * them.
     */
    public void setIsCircle(boolean isCircle) {
        this.isCircle = isCircle;
    }

    public void showSuccess() {
        setBackgroundResource(isCircle ? R.drawable.confirmation_impression_circle_success : R.drawable.confirmation_impression_square_success);
        setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_attribute_sent, null));
        // Posted rather than called directly, so the animation reads the view's size when it runs,
        // not when the badge is requested.
        post(this::animateIn);
    }

    public void showError() {
        setBackgroundResource(isCircle ? R.drawable.confirmation_impression_circle_error : R.drawable.confirmation_impression_square_error);
        setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_attribute_error, null));
        post(this::animateIn);
    }

    private void animateIn() {
        Logs.ui("Impression, Animate IN");
        // A hide still pending from an earlier badge would cut this one short.
        removeCallbacks(pendingAnimateOut);
        AnimatorListenerAdapter endListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startAnimateOutCooldown();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The view becomes visible only when the animation starts; animateOut makes it
                // INVISIBLE when its own animation ends.
                setVisibility(VISIBLE);
            }
        };
        // createCircularReveal needs API 21 and a view attached to a window, so otherwise the view
        // fades from alpha 0 to 1 instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !isAttachedToWindow()) {
            setAlpha(0f);
            animate().alpha(1f).setListener(endListener).setInterpolator(new DecelerateInterpolator()).start();
        } else {
            // Starting at -90 degrees and animating rotation to 0 turns the icon a quarter turn
            // clockwise while the circle opens.
            setRotation(-90);
            int centerX = getWidth() / 2;
            int centerY = getHeight() / 2;
            // The radius is half the diagonal, so the circle reaches the corners. For example, a
            // 100x60 view gives a center of 50,30 and sqrt(2500+900)=58.3, truncated to 58.
            int radius = (int) Math.sqrt(centerX * centerX + centerY * centerY);
            // With reveal
            Animator reveal = ViewAnimationUtils.createCircularReveal(this, centerX, centerY, 0, radius);
            // Rotate in.
            ObjectAnimator rotateIn = ObjectAnimator.ofFloat(this, View.ROTATION, 0f);
            // Start them together
            AnimatorSet set = new AnimatorSet();
            set.addListener(endListener);
            set.setInterpolator(new DecelerateInterpolator());
            set.playTogether(reveal, rotateIn);
            set.start();
        }
    }

    private void startAnimateOutCooldown() {
        // The badge stays fully shown for 1000 ms before the exit animation starts.
        postDelayed(pendingAnimateOut, 1000);
    }

    private void animateOut() {
        Logs.ui("Impression, Animate OUT");
        AnimatorListenerAdapter endListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // INVISIBLE rather than GONE keeps the view's place in the layout between badges.
                setVisibility(View.INVISIBLE);
            }
        };
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !isAttachedToWindow()) {
            setAlpha(1f);
            animate().alpha(0f).setListener(endListener).setInterpolator(new DecelerateInterpolator()).start();
        } else {
            // Mirrors animateIn: the circle shrinks from the half diagonal to 0 while the rotation
            // goes from 0 back to -90.
            setRotation(0);
            int centerX = getWidth() / 2;
            int centerY = getHeight() / 2;
            int radius = (int) Math.sqrt(centerX * centerX + centerY * centerY);
            // With reveal
            Animator reveal = ViewAnimationUtils.createCircularReveal(this, centerX, centerY, radius, 0);
            // Rotate out.
            ObjectAnimator rotateOut = ObjectAnimator.ofFloat(this, View.ROTATION, -90);
            // Start them together
            AnimatorSet set = new AnimatorSet();
            set.addListener(endListener);
            set.setInterpolator(new DecelerateInterpolator());
            set.playTogether(reveal, rotateOut);
            set.start();
        }
    }
}
