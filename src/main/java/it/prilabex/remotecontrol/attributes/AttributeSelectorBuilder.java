/*
 * Builds the selector widget used to edit one attribute, choosing the widget by key: a
 * min/current/max slider for the three multi-value keys, a text selector for HEATER_NAME, and a
 * single slider for the rest. The two shorter overloads delegate to the full one, supplying either
 * a null status or -1 as the current value. minCurMaxArray supplies the three starting values of
 * the multi-value slider from the status.
 */
package it.prilabex.remotecontrol.attributes;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import it.prilabex.remotecontrol.interfaces.AttributeSelector;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.widgets.MinMaxCurSliderSelectorView;
import it.prilabex.remotecontrol.widgets.SingleSliderSelectorView;
import it.prilabex.remotecontrol.widgets.TextSelectorView;

import static it.prilabex.remotecontrol.attributes.Attributes.*;

public class AttributeSelectorBuilder {

    public static AttributeSelector selector(@NonNull Context context, @NonNull Heater heater, @Nullable Status status,
                                             @NonNull String attributeName, int currentValue){
        switch (attributeName){
            case STATUS_TARGET_LEFT_CHANNEL:
            case STATUS_TARGET_RIGHT_CHANNEL:
            case STATUS_TARGET_MAIN_FAN:
                // This slider ignores currentValue and takes its three values from the status, all
                // null when the status is null.
                return new MinMaxCurSliderSelectorView(context, heater, attributeName, minCurMaxArray(status, attributeName));
            //aggiungere qui eventuali slider con più campi come MinMaxCurSlider
            case HEATER_NAME:
                // The text selector starts from the heater's short name and ignores both status
                // and currentValue.
                return new TextSelectorView(context, attributeName, heater.getShortName());
            default:
                // -1 means no explicit value: read it from the status
                int value = currentValue != -1 ? currentValue : StatusReader.rawValue(status, attributeName);
                return new SingleSliderSelectorView(context, heater, attributeName, value);
        }
    }

    public static AttributeSelector selector(@NonNull Context context, @NonNull Heater heater,
                                             @NonNull String attributeName, int currentValue){
        // Without a status, the multi-value keys receive an all-null array from minCurMaxArray.
        return selector(context, heater, null, attributeName, currentValue);
    }

    public static AttributeSelector selector(@NonNull Context context, @NonNull Heater heater,
                                             @Nullable Status status,
                                             @NonNull String attributeName){
        return selector(context, heater, status , attributeName, -1);
    }

    /**
     * Returns min, current and max at indexes 0, 1 and 2. A null status or key returns the array
     * with all three entries still null. Any key other than the three multi-value ones throws.
     */
    public static Integer[] minCurMaxArray(@Nullable Status status, @Nullable String attr){
        Integer[] values = new Integer[3];
        if(status == null || attr == null)
            return values;
        switch (attr){
            case STATUS_TARGET_LEFT_CHANNEL:
                values[0] = status.getTargetMinLeftChannel();
                values[1] = status.getTargetLeftChannel();
                values[2] = status.getTargetMaxLeftChannel();
                return values;
            case STATUS_TARGET_RIGHT_CHANNEL:
                values[0] = status.getTargetMinRightChannel();
                values[1] = status.getTargetRightChannel();
                values[2] = status.getTargetMaxRightChannel();
                return values;
            case STATUS_TARGET_MAIN_FAN:
                values[0] = status.getTargetMinMainFan();
                values[1] = status.getTargetMainFan();
                values[2] = status.getTargetMaxMainFan();
                return values;
            default:
                throw new RuntimeException(attr + " should not be used with minCurMaxArray");
        }
    }
}
