/*
 * Draws a modal overlay whose content card grows out of an origin view and shrinks back into it.
 * show stores the origin in a weak reference and runs reveal forwards. dismiss, also run by
 * tapping the overlay, reuses that stored origin to run reveal backwards. On Lollipop and later,
 * reveal plays a circular reveal, a slide from the origin's center, a fade and a background colour
 * change together; on older versions it only toggles visibility and background. Content placed
 * through setSelector or setView sits in the inner container, and button taps go to the registered
 * ButtonClickListener together with this dialog.
 */
package it.prilabex.remotecontrol.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.interfaces.AttributeSelector;

import java.lang.ref.WeakReference;

/**
 * This class loads a dialog that is revealed from a center point.
 * <p/>
 * It has two buttons, a negative and a positive one. A text can be set for each one of those.
 * <p/>
 * In order to use it, take your own {@link AttributeSelector} and call
 * {@link RevealingDialog#setSelector(AttributeSelector)}, or call {@link RevealingDialog#setView(View)}.
 * Then you'll have to call {@link RevealingDialog#setButtonListener(ButtonClickListener)}
 * to get notified about the button clicks and then call
 * {@link RevealingDialog#show(View)} to show the dialog, or {@link RevealingDialog#dismiss()} to dismiss it.
 */
public class RevealingDialog extends FrameLayout {

    /**
     * Lets ObjectAnimator.ofArgb animate the overlay colour through setBackgroundColorInt, which
     * both caches and applies the value. The getter returns the cached value, so an animation can
     * start from the current colour.
     */
    final Property<RevealingDialog, Integer> backProperty = new Property<RevealingDialog, Integer>(int.class, "background_color") {
        @Override
        public void set(RevealingDialog object, Integer color) {
            object.setBackgroundColorInt(color);
        }

        @Override
        public Integer get(RevealingDialog object) {
            return object.getBackgroundColorInt();
        }
    };

    @BindView(R.id.dialog_title)
    TextView title;
    @BindView(R.id.dialog_view_container)
    FrameLayout viewContainer;
    @BindView(R.id.dialog_positive_button)
    Button positiveButton;
    @BindView(R.id.dialog_negative_button)
    Button negativeButton;
    @BindView(R.id.dialog_content)
    View content;

    private AttributeSelector selector;
    private int mSolidBackground;
    private int mTransparentBackground;
    /**
     * Last colour applied through setBackgroundColorInt; it stays null until the first call.
     */
    private Integer backgroundColorInt;
    private ButtonClickListener mButtonListener;
    /**
     * Origin of the last reveal, held weakly so the dialog does not keep that view alive; dismiss
     * reads it back.
     */
    private WeakReference<View> mOriginView;


    public RevealingDialog(Context context) {
        super(context);
        init();
    }

    public RevealingDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RevealingDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        inflate(getContext(), R.layout.view_revealing_dialog, this);
        ButterKnife.bind(this);
        // Any tap on the overlay that no child consumes dismisses the dialog.
        setOnClickListener(v -> dismiss());

        // Endpoints of the background fade, resolved once here.
        mTransparentBackground = ContextCompat.getColor(getContext(), R.color.transparent);
        mSolidBackground = ContextCompat.getColor(getContext(), R.color.black_hint_text);

        positiveButton.setOnClickListener(v -> {
            // Taps before setButtonListener is called are ignored.
            if (mButtonListener != null) {
                mButtonListener.onPositiveButtonClicked(RevealingDialog.this);
            }
        });

        negativeButton.setOnClickListener(v -> {
            if (mButtonListener != null) {
                mButtonListener.onNegativeButtonClicked(RevealingDialog.this);
            }
        });
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public AttributeSelector getSelector() {
        return selector;
    }

    public void setSelector(AttributeSelector selector) {
        this.selector = selector;
        // Only the selector's view is shown; the selector itself is kept for getSelector.
        setView(selector.getView());
    }

    public void setView(View view) {
        // Replaces any earlier content, so the container holds at most one child.
        viewContainer.removeAllViews();
        viewContainer.addView(view);
    }

    public void setPositiveButton(String text) {
        positiveButton.setText(text);
    }

    public void setNegativeButton(String text) {
        negativeButton.setText(text);
    }

    public void setButtonListener(ButtonClickListener listener) {
        mButtonListener = listener;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void reveal(View originView, final boolean reveal) {
        // The overlay must be visible for its content to be laid out and given the size that the
        // check below needs.
        if (reveal) setVisibility(VISIBLE);
        mOriginView = new WeakReference<>(originView);
        // Before Lollipop there is no circular reveal, so the dialog switches state at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (reveal) {
                setVisibility(VISIBLE);
                setBackgroundColorInt(mSolidBackground);
            } else {
                setVisibility(GONE);
                setBackgroundColorInt(mTransparentBackground);
            }
            return;
        }

        final int finalWidth = content.getWidth();
        final int finalHeight = content.getHeight();

        // A zero size means the content has not been laid out yet, so the geometry below could not
        // be computed.
        if (finalWidth != 0 && finalHeight != 0) {

            // Clears any offset left by an interrupted animation. This matters because the
            // on-screen position read below includes translation.
            if (reveal) {
                content.setTranslationX(0);
                content.setTranslationY(0);
            }

            // Half the diagonal of the content, the radius that covers all of it from its center.
            // Each square is divided by 4 in integer math, so a 400 by 300 card gives sqrt(40000 +
            // 22500) = 250.
            float shownCenteredRadius = (float) Math.sqrt((finalWidth * finalWidth / 4) + (finalHeight * finalHeight / 4));
            int originWidth = originView.getWidth() / 2;
            int originHeight = originView.getHeight() / 2;
            int[] originLocation = new int[2];
            originView.getLocationOnScreen(originLocation);
            int originX = originLocation[0] + originWidth;
            int originY = originLocation[1] + originHeight;

            // The reveal starts or ends as a circle about as large as the origin view: the larger
            // of its half-width and half-height.
            float radius = Math.max(originWidth, originHeight);

            int contentX = content.getWidth() / 2;
            int contentY = content.getHeight() / 2;
            int[] contentLocation = new int[2];
            content.getLocationOnScreen(contentLocation);
            int contentAbsX = contentLocation[0] + contentX;
            int contentAbsY = contentLocation[1] + contentY;

            // Offset from the content's center to the origin's center. For example, an origin
            // center at (100, 900) and a content center at (540, 960) give (-440, -60).
            int deltaX = originX - contentAbsX;
            int deltaY = originY - contentAbsY;

            // When revealing, the content jumps to the origin and the translation animators below
            // bring it back to 0. When dismissing, it starts from its resting place and moves to
            // the origin.
            content.setTranslationX(reveal ? deltaX : 0);
            content.setTranslationY(reveal ? deltaY : 0);

            AnimatorSet animator = new AnimatorSet();

            // The circle is centered on the content's own center in local coordinates, while the
            // translation moves that center between origin and rest, so the circle travels with
            // the card.
            animator.playTogether(ViewAnimationUtils.createCircularReveal(
                    content,
                    contentX,
                    contentY,
                    reveal ? radius : shownCenteredRadius,
                    reveal ? shownCenteredRadius : radius),
                    ObjectAnimator.ofArgb(RevealingDialog.this, backProperty,
                            reveal ? mSolidBackground : mTransparentBackground),
                    ObjectAnimator.ofFloat(content, View.TRANSLATION_X, reveal ? 0 : deltaX),
                    ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, reveal ? 0 : deltaY),
                    ObjectAnimator.ofFloat(content, View.ALPHA, reveal ? 1 : 0));

            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The views are hidden and the offset reset only after the closing animation
                    // finishes, so the next reveal starts from a clean state.
                    if (!reveal) {
                        content.setVisibility(GONE);
                        setVisibility(GONE);
                        content.setTranslationX(0);
                        content.setTranslationY(0);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Content shown late this way appears already at the origin instead of
                    // flashing at its resting place after an earlier dismiss hid it.
                    if (reveal) {
                        content.setVisibility(VISIBLE);
                    }
                }
            });
            animator.start();


        } else {
            // Not measured yet: retry once the layout has been done
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself after one call; if the size is still zero,
                    // reveal registers a fresh one.
                    reveal(originView, reveal);
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    public void show(View originView) {
        reveal(originView, true);
    }

    public void dismiss() {
        // Reuses the origin stored by the last reveal, so show must have been called first.
        reveal(mOriginView.get(), false);
    }

    public Integer getBackgroundColorInt() {
        return backgroundColorInt;
    }

    /**
     * Caches the colour for backProperty's getter before applying it.
     */
    public void setBackgroundColorInt(Integer backgroundColorInt) {
        this.backgroundColorInt = backgroundColorInt;
        setBackgroundColor(backgroundColorInt);
    }


    /**
     * Receives button taps together with the dialog, so one listener can serve several dialogs.
     * The buttons never dismiss by themselves; the listener decides.
     */
    public interface ButtonClickListener {
        void onPositiveButtonClicked(RevealingDialog dialog);

        void onNegativeButtonClicked(RevealingDialog dialog);
    }
}
