/*
 * Shows the heater alarm state in a card. An inactive or null alarm gives the no-alarm text, the
 * OK colors and icon, and a hidden date. An active alarm shows its formatted text, the warning
 * colors and icon, and the received time when one is known. Status updates draw only the default
 * no-alarm look, and only until onAlarmChanged has run once; after that, only onAlarmChanged
 * changes the card.
 */
package it.prilabex.remotecontrol.adapters.holders;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.attributes.AlarmFormatter;
import it.prilabex.remotecontrol.mvp.entities.entities.Alarm;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.utils.Logs;
import it.prilabex.remotecontrol.widgets.AutoUpdatingDeltaTime;

public class AlarmHolder extends BaseStatusHolder {
    @BindView(R.id.alarm_icon)
    ImageView icon;
    @BindView(R.id.alarm_message)
    TextView message;
    @BindView(R.id.alarm_date)
    AutoUpdatingDeltaTime date;
    @BindView(R.id.alarm_card)
    CardView card;

    /**
     * Set by every onAlarmChanged call, including the one made from onStatusChanged, and never
     * reset here, so after the first update status changes no longer touch the card.
     */
    private boolean mAlarmSetted;

    public AlarmHolder(View view) {
        super(view);
    }

    @Override
    public void bindItem(Status status, int position) {
        onStatusChanged(status);
    }

    @Override
    public void onStatusChanged(Status status) {
        // The first status bind draws the no-alarm state; later status refreshes skip this and
        // cannot overwrite an alarm that onAlarmChanged has shown.
        if (!mAlarmSetted) {
            onAlarmChanged(null);
        }
    }

    public void onAlarmChanged(Alarm alarm) {
        Logs.ui("Alarm changed: " + alarm);
        mAlarmSetted = true;
        // Null arrives here from onStatusChanged; the else branch reads alarm fields, so it runs
        // only when isActive has accepted the alarm.
        if (!Alarm.isActive(alarm)) {
            message.setText(R.string.heater_no_alarm);
            message.setTextColor(ContextCompat.getColor(message.getContext(), R.color.alarm_ok_color_text));
            card.setCardBackgroundColor(ContextCompat.getColor(message.getContext(), R.color.alarm_ok_color_background));
            icon.setImageResource(R.drawable.ic_alarm_ok);
            date.setVisibility(View.GONE);
        } else {
            message.setText(AlarmFormatter.alarm(message.getContext(), alarm));
            message.setTextColor(ContextCompat.getColor(message.getContext(), R.color.alarm_not_ok_color_text));
            card.setCardBackgroundColor(ContextCompat.getColor(message.getContext(), R.color.alarm_not_ok_color_background));
            icon.setImageResource(R.drawable.ic_alarm_not_ok);
            if (alarm.getReceivedAt() != null) {
                date.setTime(alarm.getReceivedAt());
                date.setVisibility(View.VISIBLE);
            } else {
                date.setVisibility(View.GONE);
            }
        }
    }


    public static int layout(int position) {
        return R.layout.item_alarm;
    }

    /**
     * Sent attributes give no feedback on this card.
     */
    @Override
    public void onAttributeSent(String attr) {

    }

    @Override
    public void onAttributeSendError(String attr) {

    }
}
