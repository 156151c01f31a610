/*
 * Edits three linked integers (minimum, current and maximum) for one attribute, using three seek
 * bars and three labels. setAttribute derives the three attribute names and a range from meta
 * info, and each bar's progress is its value minus min. After each user drag, updateUi pushes the
 * other two values so that min ≤ cur ≤ max, with the moved slider winning, then rewrites all bars
 * and texts. getValue, getAttribute and setCurrentValue all use the order min, cur, max.
 */
package it.prilabex.remotecontrol.widgets;

import android.content.Context;
import android.view.View;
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
import it.prilabex.remotecontrol.utils.OnSeekBarChangeListenerAdapter;

public class MinMaxCurSliderSelectorView extends LinearLayout implements AttributeSelector<Integer[]> {

    /**
     * Identify which slider moved. NONE applies no clamping and only redraws the given values.
     */
    private final static int MIN = -1;
    private final static int CURRENT = 0;
    private final static int MAX = 1;
    private final static int NONE = 2;

    @BindView(R.id.slider_selector_min_seeker)
    SeekBar minSeeker;
    @BindView(R.id.slider_selector_max_seeker)
    SeekBar maxSeeker;
    @BindView(R.id.slider_selector_cur_seeker)
    SeekBar curSeeker;
    @BindView(R.id.slider_selector_min_text)
    TextView minText;
    @BindView(R.id.slider_selector_max_text)
    TextView maxText;
    @BindView(R.id.slider_selector_cur_text)
    TextView curText;

    private String mCurAttribute;
    private String mMinAttribute;
    private String mMaxAttribute;
    private final Heater mInfo;
    private int minValue;
    private int maxValue;
    private int curValue;
    /**
     * Lower end of the attribute's range; it is the offset between a seek bar's progress and the
     * real value.
     */
    private int min;

    public MinMaxCurSliderSelectorView(Context context, Heater info, String attribute, Integer[] value) {
        super(context);
        // init() must run first because setAttribute() resizes the seek bars; setAttribute() must
        // precede setCurrentValue(), whose updateUi subtracts min.
        init();
        mInfo = info;
        setAttribute(attribute);
        setCurrentValue(value);
    }

    private void init() {
        inflate(getContext(), R.layout.view_min_max_cur_slider_selector, this);
        ButterKnife.bind(this);
        minSeeker.setOnSeekBarChangeListener(new OnSeekBarChangeListenerAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                super.onProgressChanged(seekBar, progress, fromUser);
                // The fromUser check matters because updateUi calls setProgress on all bars, which
                // fires these listeners again with fromUser false. Without it, each drag would
                // loop.
                if (fromUser) {
                    // For example, with min -5 a progress of 12 means a value of 7.
                    minValue = progress + min;
                    updateUi(MIN);
                }
            }
        });
        maxSeeker.setOnSeekBarChangeListener(new OnSeekBarChangeListenerAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                super.onProgressChanged(seekBar, progress, fromUser);
                if (fromUser) {
                    maxValue = progress + min;
                    updateUi(MAX);
                }
            }
        });
        curSeeker.setOnSeekBarChangeListener(new OnSeekBarChangeListenerAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                super.onProgressChanged(seekBar, progress, fromUser);
                if (fromUser) {
                    curValue = progress + min;
                    updateUi(CURRENT);
                }
            }
        });
    }

    @Override
    public String[] getAttribute() {
        // Same order as getValue, so index i of each array describes the same value.
        return new String[]{mMinAttribute, mCurAttribute, mMaxAttribute};
    }

    private void updateUi(int movedSlider) {
        int newMin = minValue;
        int newMax = maxValue;
        int newCur = curValue;

        // For example, with min 10, cur 15 and max 20, dragging min to 18 leaves max at 20 and
        // raises cur to 18.
        if (movedSlider == MIN) {
            if (newMax < newMin)
                newMax = newMin;
            if (newCur < newMin)
                newCur = newMin;
        } else if (movedSlider == MAX) {
            if (newMin > newMax)
                newMin = newMax;
            if (newCur > newMax)
                newCur = newMax;
        } else if (movedSlider == CURRENT) {
            if (newMin > newCur)
                newMin = newCur;
            if (newMax < newCur)
                newMax = newCur;
        }

        minValue = newMin;
        maxValue = newMax;
        curValue = newCur;

        // Bars are set from the adjusted values, so the sliders that were pushed move on screen as
        // well.
        minSeeker.setProgress(minValue - min);
        maxSeeker.setProgress(maxValue - min);
        curSeeker.setProgress(curValue - min);

        minText.setText(AttributeFormatter.format(mMinAttribute, minValue));
        maxText.setText(AttributeFormatter.format(mMaxAttribute, maxValue));
        curText.setText(AttributeFormatter.format(mCurAttribute, curValue));
    }

    @Override
    public void setAttribute(String attribute) {
        mCurAttribute = AttributeMetaInfoProvider.curTargetAttribute(attribute);
        mMinAttribute = AttributeMetaInfoProvider.minTargetAttribute(attribute);
        mMaxAttribute = AttributeMetaInfoProvider.maxTargetAttribute(attribute);
        // All three bars share one scale of length max minus min; for a range of 5..30 each bar
        // runs 0..25.
        int max = AttributeMetaInfoProvider.max(mInfo, attribute);
        min = AttributeMetaInfoProvider.min(mInfo, attribute);
        int maxBar = max - min;
        minSeeker.setMax(maxBar);
        maxSeeker.setMax(maxBar);
        curSeeker.setMax(maxBar);
    }

    @Override
    public void setCurrentValue(Integer[] value) {
        // value needs at least three non-null entries in the order min, cur, max, because each is
        // unboxed and a shorter array throws.
        minValue = value[0];
        curValue = value[1];
        maxValue = value[2];
        // NONE keeps the values as given, without reordering them.
        updateUi(NONE);
    }

    @Override
    public Integer[] getValue() {
        return new Integer[]{minValue, curValue, maxValue};
    }

    @Override
    public View getView() {
        return this;
    }
}
