/*
 * Circular widget for one heater attribute. It shows the current value as text and as a progress
 * ring, a second line with the target value when that differs, an icon, and an auto or off label.
 * setAttribute picks the attribute and its paired target attribute. onStatusChanged then reads
 * both values from each Status, onHeaterChanged sets the ring's maximum, and send results for
 * either attribute flash a success or error impression. The mini or normal size comes from XML and
 * fixes the text sizes, ring thickness and content inset at construction.
 */
package it.prilabex.remotecontrol.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.attributes.AttributeFormatter;
import it.prilabex.remotecontrol.attributes.AttributeIconProvider;
import it.prilabex.remotecontrol.attributes.AttributeMetaInfoProvider;
import it.prilabex.remotecontrol.attributes.StatusReader;
import it.prilabex.remotecontrol.interfaces.OnAttributeClickListener;
import it.prilabex.remotecontrol.interfaces.StatusListener;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.utils.Logs;

public class CircleAttributeView extends FrameLayout
        implements StatusListener {


    /**
     * Bound by ButterKnife.bind in init after the layout is inflated into this view; these fields
     * are null before that.
     */
    @BindView(R.id.attr_progress)
    CircularProgressView progress;

    @BindView(R.id.attr_main_value)
    TextView mainText;

    @BindView(R.id.attr_target_value)
    TextView targetText;


    @BindView(R.id.attr_main_icon)
    ImageView icon;

    @BindView(R.id.attr_special_state)
    TextView specialState;

    @BindView(R.id.container1)
    View container;

    @BindView(R.id.attr_confirmation_impression)
    ConfirmationImpression impression;

    /**
     * Attribute shown here and its paired target, set in setAttribute and compared against in
     * every status and send callback.
     */
    private String mAttribute;
    private String mTargetAttribute;

    private static final int SIZE_MINI = 0;
    private static final int SIZE_NORMAL = 1;

    /**
     * Optional; clicks do nothing while it is null.
     */
    private OnAttributeClickListener mAttributeClickListener;

    public CircleAttributeView(Context context) {
        super(context);
        // With no attribute set, circleSize falls back to 0, so a view built in code is mini.
        init(null, 0);
    }

    public CircleAttributeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CircleAttributeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // A circleSize of 0 is SIZE_MINI, and any other value is treated as normal by
        // getSizeDimension.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CircleAttributeView, defStyle, 0);

        // auto adjust size
        int size = a.getInt(R.styleable.CircleAttributeView_circleSize, 0);

        // The minimum width and height equal the circle's diameter, so the view is never measured
        // smaller than the circle.
        int sizeDimension = getSizeDimension(size);

        setMinimumWidth(sizeDimension);
        setMinimumHeight(sizeDimension);
        a.recycle();

        // Inflation must come before ButterKnife.bind, which finds the child views by id inside
        // this view.
        inflate(getContext(), R.layout.view_circle_attribute, this);

        setBackgroundResource(R.drawable.circle_attribute_background);

        ButterKnife.bind(this);

        // adjust sizes
        Resources resources = getResources();

        boolean isMini = size == SIZE_MINI;

        // font size
        int mainTextSize = isMini ? resources.getDimensionPixelSize(R.dimen.circle_attr_main_text_size_mini) :
                resources.getDimensionPixelSize(R.dimen.circle_attr_main_text_size_normal);
        mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTextSize);

        int targetTextSize = isMini ? resources.getDimensionPixelSize(R.dimen.circle_attr_target_text_size_mini) :
                resources.getDimensionPixelSize(R.dimen.circle_attr_target_text_size_normal);
        targetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);

        // progress size
        int progressThickness = isMini ? resources.getDimensionPixelSize(R.dimen.circle_attr_progress_thickness_mini) :
                resources.getDimensionPixelSize(R.dimen.circle_attr_progress_thickness_normal);
        progress.setThickness(progressThickness);
        // Negative padding of half the thickness on each side moves the ring outward by half its
        // stroke.
        progress.setPadding(-progressThickness/2, -progressThickness/2, -progressThickness/2, -progressThickness/2);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // inset of the square inscribed in the circle
        int insets = (int) (sizeDimension - ((sizeDimension / 2) * 1.41421)) / 2;
        // The inscribed square's side is d/√2, about (d/2)·1.41421, and each margin is half the
        // leftover; e.g. d = 200 px gives (int)(200 − 141.42) = 58, then 58 / 2 = 29 px.
        frameParams.setMargins(insets, insets, insets, insets);
        container.setLayoutParams(frameParams);

        // Reports the clicked view and the attribute name, which stays null until setAttribute
        // runs.
        setOnClickListener(v -> {
            if (mAttributeClickListener != null)
                mAttributeClickListener.onAttributeClicked(v, mAttribute);
        });

        impression.setIsCircle(true);
    }

    /**
     * Maps the XML size value to a diameter in pixels from dimension resources.
     */
    private int getSizeDimension(int size) {
        Resources resources = getResources();
        switch (size) {
            case SIZE_MINI: return resources.getDimensionPixelSize(R.dimen.circle_attr_size_mini);
            default:
            case SIZE_NORMAL: return resources.getDimensionPixelSize(R.dimen.circle_attr_size_normal);
        }
    }

    @Override
    public void setAttribute(String attribute) {
        mAttribute = attribute;
        // The target attribute supplies the second text line and is also matched in the send
        // callbacks.
        mTargetAttribute = AttributeMetaInfoProvider.targetAttr(mAttribute);
        Drawable iconDrawable = AttributeIconProvider.icon(getContext(), mAttribute);
        // SRC_IN makes every opaque pixel of the icon take the content colour while keeping its
        // shape.
        iconDrawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.circle_attribute_content_color), PorterDuff.Mode.SRC_IN);
        icon.setImageDrawable(iconDrawable);
    }

    @Override
    public void onStatusChanged(Status status) {
        int currentValue = StatusReader.rawValue(status, mAttribute);
        int targetValue = StatusReader.rawValue(status, mTargetAttribute);

        String main = AttributeFormatter.format(mAttribute, currentValue);
        String target = "\u279F" + AttributeFormatter.format(mTargetAttribute, targetValue);

        mainText.setText(main);
        targetText.setText(target);
        // The target line is hidden when the two values match or the target is 0; e.g. current 21
        // with target 23 shows it, while target 0 hides it even though it differs.
        if (currentValue == targetValue || targetValue == 0) {
            targetText.setVisibility(GONE);
        } else {
            targetText.setVisibility(VISIBLE);
        }

        // The raw current value drives the ring, measured against the maximum set in
        // onHeaterChanged.
        progress.setProgress(currentValue);

        boolean isAuto = StatusReader.isAuto(status, mAttribute);
        boolean isOff = StatusReader.isOff(status, mAttribute);
        // Auto wins over off when both hold; when neither holds, the label gets an empty string
        // and is hidden.
        specialState.setText(isAuto ? R.string.status_attribute_auto :
                                (isOff ? R.string.status_attribute_off : R.string.empty));
        if (isAuto || isOff) {
            specialState.setVisibility(VISIBLE);
        } else {
            specialState.setVisibility(GONE);
        }
    }

    @Override
    public void onAttributeSent(String attribute) {
        // A send of either the attribute or its target counts, so sending a new target also
        // flashes this view.
        if (attribute.equals(mAttribute) || attribute.equals(mTargetAttribute)) {
            impression.showSuccess();
        }
    }

    @Override
    public void onAttributeSendError(String attribute) {
        if (attribute.equals(mAttribute) || attribute.equals(mTargetAttribute)) {
            impression.showError();
        }
    }

    public void onHeaterChanged(Heater heater) {
        // Nothing to do before setAttribute, because the maximum depends on which attribute is
        // shown.
        if (mAttribute == null) return;
        int maxProgress = AttributeMetaInfoProvider.max(heater, mAttribute);
        Logs.ui(mAttribute + " max: " + maxProgress);
        progress.setMaxProgress(maxProgress);
    }

    public void setOnAttributeClickListener(OnAttributeClickListener listener) {
        mAttributeClickListener = listener;
    }
}
