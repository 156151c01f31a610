/*
 * Shows one weekly time program as a list row that can be collapsed or expanded, and turns taps on
 * its views into listener calls. bindView wires the click handlers once. bindItem then fills the
 * views from a Program and stores its number in mProgramId, which every handler reads at click
 * time, so a reused row reports the program it currently shows. The Heater given to setHeater
 * clamps temperature and power when they are drawn and decides which editors are enabled, so it
 * has to be set before bindItem. setExpanded switches between a compact row with a day summary and
 * a full row with day toggles and power.
 */
package it.prilabex.remotecontrol.adapters.holders;

import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.attributes.AttributeIconProvider;
import it.prilabex.remotecontrol.attributes.AttributeMetaInfoProvider;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.Program;
import it.prilabex.remotecontrol.utils.Days;
import it.prilabex.remotecontrol.utils.ProgramTimeConverter;
import it.prilabex.remotecontrol.widgets.DayShortView;
import it.prilabex.remotecontrol.widgets.TopAlignedTextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ProgramHolder extends BaseProgramHolder {

    private final SimpleDateFormat dateFormatter;
    @BindView(R.id.program_short_days)
    TextView programShortDays;
    @BindView(R.id.program_temp)
    TopAlignedTextView programTemp;
    @BindView(R.id.program_start_hour)
    TextView programStartHour;
    @BindView(R.id.program_days)
    LinearLayout programDays;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.divider_primary)
    View dividerPrimary;
    @BindView(R.id.program_power)
    TextView programPower;

    @BindView(R.id.program_root)
    View root;
    @BindView(R.id.program_end_hour)
    TextView programEndHour;
    @BindView(R.id.program_enabled)
    SwitchCompat programEnabled;
    @BindView(R.id.program_toggle)
    ImageButton programToggle;
    @BindView(R.id.program_day_0)
    DayShortView programDay0;
    @BindView(R.id.program_day_1)
    DayShortView programDay1;
    @BindView(R.id.program_day_2)
    DayShortView programDay2;
    @BindView(R.id.program_day_3)
    DayShortView programDay3;
    @BindView(R.id.program_day_4)
    DayShortView programDay4;
    @BindView(R.id.program_day_5)
    DayShortView programDay5;
    @BindView(R.id.program_day_6)
    DayShortView programDay6;

    /**
     * Program number of the item last bound, read by the click handlers when they fire; it stays 0
     * until bindItem runs.
     */
    private long mProgramId;
    private ProgramEditorListener programEditorListener;
    private ProgramHolderListener programHolderListener;
    /**
     * Null until setHeater is called; while null, updateFieldEnabling disables every chrono-gated
     * view.
     */
    private Heater heater;

    public ProgramHolder(View v) {
        super(v);
        dateFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    /**
     * Returns the same layout whatever type is passed.
     */
    public static int layout(int type) {
        return R.layout.item_program;
    }

    @Override
    public void bindView(View itemView) {
        super.bindView(itemView);

        // The icon is looked up by attribute name and placed at the start (left) of the power
        // text.
        VectorDrawableCompat iconCompat = AttributeIconProvider.icon(programPower.getContext(), "program_power");
        programPower.setCompoundDrawablesWithIntrinsicBounds(iconCompat, null, null, null);


        // Each handler looks up its listener when the tap happens, so taps made before a listener
        // is set are dropped.
        programTemp.setOnClickListener(v -> {
            if (programEditorListener != null) {
                programEditorListener.onTempClicked(v, mProgramId);
            }
        });
        programStartHour.setOnClickListener(v -> {
            if (programEditorListener != null) {
                programEditorListener.onStartingHourClicked(v, mProgramId);
            }
        });
        programEndHour.setOnClickListener(v -> {
            if (programEditorListener != null) {
                programEditorListener.onEndingHourClicked(v, mProgramId);
            }
        });
        programEnabled.setOnClickListener(v -> {
            if (programEditorListener != null) {
                // The switch has already flipped when onClick runs, so isChecked() here is the new
                // state.
                programEditorListener.onEnablerClicked(v, mProgramId, programEnabled.isChecked());
            }
        });
        programPower.setOnClickListener(v -> {
            if (programEditorListener != null) {
                programEditorListener.onPowerClicked(v, mProgramId);
            }
        });
        programToggle.setOnClickListener(v -> {
            if (programHolderListener != null) {
                // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while the row is
                // pending layout or being removed, and the listener receives that value unchanged.
                programHolderListener.onExpandClicked(getAdapterPosition());
            }
        });
        // toggle() runs before isChecked() is read so the listener gets the state after the click.
        // Day views 0 to 6 are Monday to Sunday.
        programDay0.setOnClickListener(v -> {
            // The view toggles even with no listener set, and the day summary text is not
            // refreshed here; it changes only through setDayN or bindItem.
            programDay0.toggle();
            if (programEditorListener != null) {
                programEditorListener.onDayClicked(v, mProgramId, programDay0.isChecked(), Days.MONDAY);
            }
        });
        programDay1.setOnClickListener(v -> {
            programDay1.toggle();
            if (programEditorListener != null) {
                programEditorListener.onDayClicked(v, mProgramId, programDay1.isChecked(), Days.TUESDAY);
            }
        });
        programDay2.setOnClickListener(v -> {
            programDay2.toggle();
            if (programEditorListener != null) {
                programEditorListener.onDayClicked(v, mProgramId, programDay2.isChecked(), Days.WEDNESDAY);
            }
        });
        programDay3.setOnClickListener(v -> {
            programDay3.toggle();
            if (programEditorListener != null) {
                programEditorListener.onDayClicked(v, mProgramId, programDay3.isChecked(), Days.THURSDAY);
            }
        });
        programDay4.setOnClickListener(v -> {
            programDay4.toggle();
            if (programEditorListener != null) {
                programEditorListener.onDayClicked(v, mProgramId, programDay4.isChecked(), Days.FRIDAY);
            }
        });
        programDay5.setOnClickListener(v -> {
            programDay5.toggle();
            if (programEditorListener != null) {
                programEditorListener.onDayClicked(v, mProgramId, programDay5.isChecked(), Days.SATURDAY);
            }
        });
        programDay6.setOnClickListener(v -> {
            programDay6.toggle();
            if (programEditorListener != null) {
                programEditorListener.onDayClicked(v, mProgramId, programDay6.isChecked(), Days.SUNDAY);
            }
        });

        // Applies the heater's capabilities; with no heater yet this disables temperature, power
        // and all seven day views.
        updateFieldEnabling();
    }

    @Override
    public void bindItem(Program item, int position) {
        mProgramId = item.getProgramNumber();
        // Each setDayN(Program) sets one toggle and rewrites the day summary twice; the final text
        // always comes from the item's own flags.
        setDay0(item);
        setDay1(item);
        setDay2(item);
        setDay3(item);
        setDay4(item);
        setDay5(item);
        setDay6(item);

        // Temperature and power are clamped with whatever heater is held at this moment, so a
        // heater set later does not redraw them.
        setTempText(item);
        setPowerText(item);
        setProgramEnabled(item);
        setShortDayText(item);
        setStartHourText(item);
        setEndHourText(item);

        // Rerun after filling the fields so their enabled state matches the current heater.
        updateFieldEnabling();
    }

    /**
     * First rebuilds the summary from the toggle states, then overwrites it with the summary built
     * from the item.
     */
    private void setDay6(Program item) {
        setDay6(item.isDay6());
        setShortDayText(item);
    }

    private void setDay5(Program item) {
        setDay5(item.isDay5());
        setShortDayText(item);
    }

    private void setDay4(Program item) {
        setDay4(item.isDay4());
        setShortDayText(item);
    }

    private void setDay3(Program item) {
        setDay3(item.isDay3());
        setShortDayText(item);
    }

    private void setDay2(Program item) {
        setDay2(item.isDay2());
        setShortDayText(item);
    }

    private void setDay1(Program item) {
        setDay1(item.isDay1());
        setShortDayText(item);
    }

    private void setDay0(Program item) {
        setDay0(item.isDay0());
        setShortDayText(item);
    }

    private void setEndHourText(Program item) {
        setEndHourText(item.getEndHour());
    }

    private void setStartHourText(Program item) {
        setStartHourText(item.getStartHour());
    }

    /**
     * Builds the summary from the Program's flags rather than from the toggles, so it can differ
     * from updateShortDayText if a toggle was tapped since the bind.
     */
    private void setShortDayText(Program item) {
        setShortDayText(Days.getShortString(programShortDays.getContext(), item));
    }

    private void setProgramEnabled(Program item) {
        setProgramEnabled(item.isEnabled());
    }

    private void setPowerText(Program item) {
        setPowerText(item.getPower());
    }


    private void setTempText(Program item) {
        setTempText(item.getTemp());
    }

    private void setShortDayText(String text) {
        programShortDays.setText(text);
    }

    /**
     * Builds the summary from the seven toggles' current states, passed in day 0 to day 6 order.
     */
    private void updateShortDayText() {
        setShortDayText(Days.getShortString(programShortDays.getContext(),
                programDay0.isChecked(),
                programDay1.isChecked(),
                programDay2.isChecked(),
                programDay3.isChecked(),
                programDay4.isChecked(),
                programDay5.isChecked(),
                programDay6.isChecked()
        ));
    }

    /**
     * Public so a caller can set one day without a full rebind; the summary text follows the
     * toggles.
     */
    public void setDay6(boolean checked) {
        programDay6.setChecked(checked);
        updateShortDayText();
    }

    public void setDay5(boolean checked) {
        programDay5.setChecked(checked);
        updateShortDayText();
    }

    public void setDay4(boolean checked) {
        programDay4.setChecked(checked);
        updateShortDayText();
    }

    public void setDay3(boolean checked) {
        programDay3.setChecked(checked);
        updateShortDayText();
    }

    public void setDay2(boolean checked) {
        programDay2.setChecked(checked);
        updateShortDayText();
    }

    public void setDay1(boolean checked) {
        programDay1.setChecked(checked);
        updateShortDayText();
    }

    public void setDay0(boolean checked) {
        programDay0.setChecked(checked);
        updateShortDayText();
    }

    public void setEndHourText(int hour) {
        // The stored hour value goes through ProgramTimeConverter.from144 to get the text shown.
        programEndHour.setText(ProgramTimeConverter.from144(hour));
    }

    public void setStartHourText(int hour) {
        programStartHour.setText(ProgramTimeConverter.from144(hour));
    }

    public void setProgramEnabled(boolean enabled) {
        programEnabled.setChecked(enabled);
    }

    public void setPowerText(int power) {
        // The value is first forced into the heater's valid range for the program_power attribute;
        // formatting with the default locale follows that locale's digits.
        programPower.setText(String.format(Locale.getDefault(), "%d",
                AttributeMetaInfoProvider.getValueInValidRange(heater, "program_power", power)));
    }

    public void setTempText(int temp) {
        // Same clamping under program_temp, shown with a degree sign: an in-range 21 becomes
        // "21°".
        programTemp.setText(String.format(Locale.getDefault(), "%d°",
                AttributeMetaInfoProvider.getValueInValidRange(heater, "program_temp", temp)));
    }

    public void setExpanded(boolean isExpanded) {
        // Expanded rows are lifted by program_expanded_elevation pixels; collapsed rows get
        // elevation 0.
        ViewCompat.setElevation(root,
                isExpanded ? root.getResources().getDimensionPixelSize(R.dimen.program_expanded_elevation) : 0);
        // Example: with isExpanded true, days, power and the plain divider show while the primary
        // divider and short summary hide; with false the reverse holds.
        programDays.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        programPower.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        divider.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        dividerPrimary.setVisibility(isExpanded ? View.GONE : View.VISIBLE);

        programShortDays.setVisibility(!isExpanded ? View.VISIBLE : View.GONE);
        programToggle.setImageResource(isExpanded ? R.drawable.ic_program_collapse : R.drawable.ic_program_expand);
    }

    public void setProgramEditorListener(ProgramEditorListener programEditorListener) {
        // May be null, in which case editor taps are ignored.
        this.programEditorListener = programEditorListener;
    }

    public void setProgramHolderListener(ProgramHolderListener programHolderListener) {
        // May be null, in which case expand taps are ignored.
        this.programHolderListener = programHolderListener;
    }

    public void setHeater(Heater heater) {
        this.heater = heater;
        // Only the enabled states are refreshed; temperature and power text keep the clamping from
        // the last bind until bindItem runs again.
        updateFieldEnabling();
    }

    private void updateFieldEnabling() {
        // A null heater counts as having none of these settings.
        boolean hasChronoTemp = heater != null && heater.isHasChronoTempSetting();
        boolean hasChronoPower = heater != null && heater.isHasChronoPowerSetting();
        boolean hasChronoFan = heater != null && heater.isHasChronoFanSetting();
        boolean hasChronoDay = heater != null && heater.isHasChronoDaySetting();

        // Start hour, end hour, the enabled switch and the expand toggle are never gated here.
        programTemp.setEnabled(hasChronoTemp);
        programPower.setEnabled(hasChronoPower);
        programDay0.setEnabled(hasChronoDay);
        programDay1.setEnabled(hasChronoDay);
        programDay2.setEnabled(hasChronoDay);
        programDay3.setEnabled(hasChronoDay);
        programDay4.setEnabled(hasChronoDay);
        programDay5.setEnabled(hasChronoDay);
        programDay6.setEnabled(hasChronoDay);
    }


    /**
     * Receives edits keyed by program number rather than by list position.
     */
    public interface ProgramEditorListener {

        void onFanClicked(View view, long programId);

        void onTempClicked(View v, long programId);

        void onStartingHourClicked(View v, long programId);

        void onEndingHourClicked(View v, long programId);

        void onEnablerClicked(View v, long programId, boolean checked);

        void onPowerClicked(View v, long programId);

        /**
         * day is one of the Days constants; checked is the toggle state after the tap.
         */
        void onDayClicked(View v, long programId, boolean checked, int day);
    }

    /**
     * Unlike the editor listener, this one is keyed by adapter position.
     */
    public interface ProgramHolderListener {
        void onExpandClicked(int adapterPosition);
    }
}
