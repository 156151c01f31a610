/*
 * Edits one integer attribute with a SeekBar, minus and plus buttons, and a formatted label. The
 * allowed range comes from AttributeMetaInfoProvider for the given Heater and attribute. The
 * SeekBar works in offsets from min, so every value passes through progress = value - min and
 * back. Drags, button taps and setCurrentValue all end in updateUi, which stores the value and
 * refreshes the label.
 */
package it.prilabex.remotecontrol.widgets;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.attributes.AttributeFormatter;
import it.prilabex.remotecontrol.attributes.AttributeMetaInfoProvider;
import it.prilabex.remotecontrol.interfaces.AttributeSelector;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;

/**
 * This class loads a view with a slider and two button (+ and -) to set a value to
 * an attribute. The min and max values are obtained from {@link AttributeMetaInfoProvider}.
 * To load the view into your own view, you'll have to call {@link SingleSliderSelectorView#getView()}.
 * You can also change the attribute and the value with {@link SingleSliderSelectorView#setAttribute(String)}
 * and {@link SingleSliderSelectorView#setCurrentValue(Integer)}.
 */
public class SingleSliderSelectorView extends LinearLayout implements AttributeSelector<Integer> {

    /**
     * Heater passed to AttributeMetaInfoProvider to look up each attribute's range.
     */
    private final Heater mInfo;
    @BindView(R.id.slider_selector_text)
    TextView text;
    @BindView(R.id.slider_selector_button_minus)
    Button minus;
    @BindView(R.id.slider_selector_seeker)
    SeekBar seeker;
    @BindView(R.id.slider_selector_button_plus)
    Button plus;
    private int max;
    private int min;
    /**
     * Current value in attribute units, not SeekBar progress.
     */
    private int mValue;
    private String mAttribute;

    public SingleSliderSelectorView(Context context, Heater info, String attribute, int value) {
        super(context);
        // Views must be bound before setAttribute touches seeker, and mInfo must be set before it
        // reads the range. The range must exist before setCurrentValue converts the value.
        init();
        mInfo = info;
        setAttribute(attribute);
        setCurrentValue(value);
    }

    private void init() {
        inflate(getContext(), R.layout.view_single_slider_selector, this);
        ButterKnife.bind(this);

        seeker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic changes are skipped because setCurrentValue already calls updateUi
                // itself.
                if (fromUser) updateUi(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        minus.setOnClickListener(v -> {
            // Buttons step by one and clamp to [min, max]. For example, with max 30 and a value of
            // 30, plus yields 31, which is clamped back to 30.
            setCurrentValue(addToValue(-1));
        });

        plus.setOnClickListener(v -> {
            setCurrentValue(addToValue(+1));
        });
    }

    private int addToValue(int add) {
        int value = getValue() + add;
        if (value > max) value = max;
        if (value < min) value = min;
        return value;
    }

    private void updateUi(int progress) {
        // Turns progress back into a value; with min 5, progress 7 gives 12.
        mValue = progress + min;
        text.setText(AttributeFormatter.format(mAttribute, mValue));
    }

    @Override
    public String[] getAttribute() {
        return new String[]{mAttribute};
    }

    @Override
    public void setAttribute(String attribute) {
        // Leaves mValue and the label unchanged; call setCurrentValue afterwards to show a value
        // for the new range.
        mAttribute = attribute;

        max = AttributeMetaInfoProvider.max(mInfo, attribute);
        min = AttributeMetaInfoProvider.min(mInfo, attribute);
        // SeekBar progress starts at 0, so its maximum is the width of the range; min 5 and max 30
        // give 25.
        int progressLength = max - min;
        seeker.setMax(progressLength);
    }

    @Override
    public void setCurrentValue(Integer value) {
        final int progress = value - min;
        seeker.setProgress(progress);
        updateUi(progress);
    }

    @Override
    public Integer getValue() {
        return mValue;
    }

    @Override
    public View getView() {
        return this;
    }

}
