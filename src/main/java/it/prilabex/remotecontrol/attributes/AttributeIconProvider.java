/*
 * Chooses the vector icon shown beside a parameter code, covering the same codes as the captions
 * in AttributeFormatter.label except heaterName. The code selects a drawable resource id, which is
 * then inflated as a VectorDrawableCompat from the context's resources.
 */
package it.prilabex.remotecontrol.attributes;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;

import it.prilabex.remotecontrol.R;

public class AttributeIconProvider {

    public  static VectorDrawableCompat icon(Context context, @Nullable String codiceParametro) {
        // ic_login is the default icon: it is returned for a null code and for any code the switch
        // does not match, such as heaterName.
        int iconResId = R.drawable.ic_login;
        if (codiceParametro == null)
            return VectorDrawableCompat.create(context.getResources(),
                    iconResId,
                    null);
        // Related codes fall through to one icon, e.g. all power codes, set-point or real, share
        // ic_power, and the main fan codes with their minimum and maximum share ic_main_fan.
        switch (codiceParametro) {
            case "program_temp":
            case "TemperaturaAmbienteInGC":
            case "TemperaturaAmbienteImpostataInGC":
                iconResId = R.drawable.ic_temp_ambient;
                break;
            case "TemperaturaCWSInGC":
            case "TemperaturaCWSImpostataInGC":
                iconResId = R.drawable.ic_temp_cws;
                break;
            case "TemperaturaAcquaInGC":
            case "TemperaturaAcquaImpostataInGC":
                iconResId = R.drawable.ic_temp_water;
                break;
            case "TemperaturaFumiInGC":
            case "TemperaturaFumiImpostataInGC":
                iconResId = R.drawable.ic_temp_smoke;
                break;
            case "TemperaturaSondaPufferInGC":
                iconResId = R.drawable.ic_temp_puffer;
                break;
            case "TemperaturaSondaBoilerInGC":
                iconResId = R.drawable.ic_temp_boiler;
                break;
            case "program_power":
            case "PotenzaRealeInKW":
            case "PotenzaStufaImpostata":
                iconResId = R.drawable.ic_power;
                break;
            case "program_fan":
            case "VentilazionePrincipaleImpostata":
            case "MinVentilazionePrincipaleImpostata":
            case "MaxVentilazionePrincipaleImpostata":
                iconResId = R.drawable.ic_main_fan;
                break;
            case "CanalizzazioneSXImpostata":
            case "MinCanalizzazioneSXImpostata":
            case "MaxCanalizzazioneSXImpostata":
                iconResId = R.drawable.ic_channel_left;
                break;
            case "CanalizzazioneDXImpostata":
            case "MinCanalizzazioneDXImpostata":
            case "MaxCanalizzazioneDXImpostata":
                iconResId = R.drawable.ic_channel_right;
                break;
        }
        // Inflated with no theme, so each call creates a new drawable from the resource id chosen
        // above.
        return VectorDrawableCompat.create(context.getResources(),
                iconResId,
                null);
    }
}
