/*
 * Shows a read-only summary of a HeaterCreator. On construction the page inflates its layout,
 * binds the five TextViews, fills them from the creator and registers for change callbacks. After
 * that, every change refills all five fields.
 */
package it.prilabex.remotecontrol.widgets;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.interfaces.OnCreatorChangedListener;
import it.prilabex.remotecontrol.mvp.entities.http.request.HeaterCreator;

public class NewHeaterRecapPage extends LinearLayout implements OnCreatorChangedListener {

    private final HeaterCreator creator;

    @BindView(R.id.new_heater_recap_name) TextView heaterName;
    @BindView(R.id.new_heater_recap_registration_code) TextView regCode;
    @BindView(R.id.new_heater_recap_serial) TextView serial;
    @BindView(R.id.new_heater_recap_mac) TextView mac;
    @BindView(R.id.new_heater_recap_cod_art) TextView codArt;

    public NewHeaterRecapPage(Context context, HeaterCreator creator){
        super(context);
        this.creator = creator;
        init();
    }

    private void init(){
        // Inflation must come before bind, because the binding looks the TextViews up inside this
        // view.
        inflate(getContext(), R.layout.view_new_heater_recap_page, this);
        ButterKnife.bind(this);
        updateTextField();
        creator.listenForChanges(this);
    }

    public void updateTextField(){
        heaterName.setText(creator.getName());
        mac.setText(creator.getMac());
        regCode.setText(creator.getRegistrationCode());
        serial.setText(creator.getSerialNumber());
        // The cod-art field shows the creator's product name, not its cod-art value.
        codArt.setText(creator.getProductName());
    }

    @Override
    public void onCreatorChanged(HeaterCreator creator) {
        updateTextField();
    }
}
