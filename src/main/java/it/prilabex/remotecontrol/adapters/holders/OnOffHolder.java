/*
 * Shows the heater's on/off state as a text label in a card, and refreshes the text on bind and on
 * every status change. Only send results for the attribute named "Stato" trigger the success or
 * error impression; results for any other attribute are ignored.
 */
package it.prilabex.remotecontrol.adapters.holders;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.attributes.AttributeFormatter;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.widgets.ConfirmationImpression;

public class OnOffHolder extends BaseStatusHolder{

    @BindView(R.id.on_off_icon)
    ImageView icon;

    @BindView(R.id.on_off_message)
    TextView message;

    @BindView(R.id.on_off_card)
    CardView card;

    @BindView(R.id.on_off_confirmation_impression)
    ConfirmationImpression impression;

    public OnOffHolder(View view) {
        super(view);

    }

    @Override
    public void bindItem(Status status, int position) {
        onStatusChanged(status);

    }

    @Override
    public void onStatusChanged(Status status) {
        // Only the message changes; the icon and the card color keep whatever the layout set.
        message.setText(AttributeFormatter.onOffLabel(message.getContext(), status));
    }


    @Override
    public void onAttributeSent(String attr) {
        // The name is matched exactly, so any other spelling or case gives no feedback.
        if (attr.equals("Stato")) {
            impression.showSuccess();
        }
    }

    @Override
    public void onAttributeSendError(String attr) {
        if (attr.equals("Stato")) {
            impression.showError();
        }
    }

    public static int layout(int position) {
        return R.layout.item_on_off;
    }
}
