/*
 * Decides which parameter codes a heater screen shows, from the heater's article code and its
 * current Status. Firmwares classifies the article code into the idro, pereko or aria family, and
 * each family gets its own codes, partly gated by status values and visibility flags. Both
 * builders store a fixed article code on the heater when its family is not recognised and then
 * rebuild, so they modify the heater passed in. isSameList compares two built lists by order and
 * content.
 */
package it.prilabex.remotecontrol.attributes;

import android.support.annotation.Nullable;

import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;

import java.util.ArrayList;
import java.util.List;

public class AttributeListBuilder {


    public static List<String> attributesToShowOnList(@Nullable Heater heater, @Nullable Status status) {
        List<String> attributesToShow = new ArrayList<>();
        // "Stato" and "alarm" always lead the list, so even a null heater or status yields these
        // two entries.
        attributesToShow.add("Stato");
        attributesToShow.add("alarm");
        if (heater == null || status == null)
            return attributesToShow;
        String articleCode = heater.getCodiceArticolo();
        if(articleCode  ==  null)
            heater.setCodiceArticolo("LAM_IDRO3_INT32_OUT_PUL_4800");
        // Idro and pereko share one list: the smoke temperature is shown only when the ambient
        // temperature is non-zero, then each fan or channel code follows its own visibility flag.
        if (Firmwares.isIdro(articleCode) || Firmwares.isPereko(articleCode)) {
            if (status.getTempAmbient() != 0) {
                attributesToShow.add("TemperaturaFumiInGC");
            }
            if (status.isHasMainFanVisual()) {
                attributesToShow.add("VentilazionePrincipaleImpostata");
            }
            if (status.isHasRightChannelVisual()) {
                attributesToShow.add("CanalizzazioneDXImpostata");
            }
            if (status.isHasLeftChannelVisual()) {
                attributesToShow.add("CanalizzazioneSXImpostata");
            }

        } else
        if(Firmwares.isAria(articleCode)) {
            if (status.isHasMainFanVisual()) {
                attributesToShow.add("VentilazionePrincipaleImpostata");
            }
            if (status.isHasRightChannelVisual()) {
                attributesToShow.add("CanalizzazioneDXImpostata");
            }
            if (status.isHasLeftChannelVisual()) {
                attributesToShow.add("CanalizzazioneSXImpostata");
            }
        } else {
            // An unrecognised family stores the fixed article code on the heater and rebuilds;
            // this only terminates if Firmwares classifies that code into one of the three
            // families.
            heater.setCodiceArticolo("LAM_IDRO3_INT32_OUT_PUL_4800");//impostiamo un articolo in modo da reinstaurare la lista
            return attributesToShowOnList(heater, status);
        }
        return attributesToShow;
    }

    public static List<String> attributesToShowOnHeader(@Nullable Heater heater, @Nullable Status status) {
        List<String> attributesToShow = new ArrayList<>();
        // Unlike the list builder there are no fixed entries, so null input gives an empty header.
        if (heater == null || status == null)
            return attributesToShow;
        String articleCode = heater.getCodiceArticolo();
        if(articleCode  ==  null)
            heater.setCodiceArticolo("LAM_IDRO3_INT32_OUT_PUL_4800");
        // Each family shows three codes: idro shows water, real power and ambient temperature, or
        // smoke when ambient reads 0; pereko swaps ambient for CWS; aria shows ambient, power and
        // smoke unconditionally.
        if (Firmwares.isIdro(articleCode)) {
            attributesToShow.add("TemperaturaAcquaInGC");
            attributesToShow.add("PotenzaRealeInKW");
            if (status.getTempAmbient() != 0) {
                attributesToShow.add("TemperaturaAmbienteInGC");
            } else {
                attributesToShow.add("TemperaturaFumiInGC");
            }
        } else if (Firmwares.isPereko(articleCode)) {
            attributesToShow.add("TemperaturaAcquaInGC");
            attributesToShow.add("PotenzaRealeInKW");
            if (status.getTempAmbient() != 0) {
                attributesToShow.add("TemperaturaCWSInGC");
            } else {
                attributesToShow.add("TemperaturaFumiInGC");
            }


        } else if (Firmwares.isAria(articleCode)) {
            attributesToShow.add("TemperaturaAmbienteInGC");
            attributesToShow.add("PotenzaRealeInKW");
            attributesToShow.add("TemperaturaFumiInGC");
        } else {
            heater.setCodiceArticolo("LAM_IDRO3_INT32_OUT_PUL_4800");//impostiamo un articolo in modo da reinstaurare la lista
            return attributesToShowOnHeader(heater, status);
        }
        return attributesToShow;
    }

    /**
     * Both null counts as equal and one null as different; otherwise lists match only with equal
     * size and equal strings at each index, so ["a","b"] and ["b","a"] differ.
     */
    public static boolean isSameList(List<String > list1, List<String> list2) {
        if (list1 == null &&  list2 != null || list1 != null && list2 == null)
            return false;
        if (list1 == null)
            return true;
        if (list1.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list1.size(); i++) {
            if (!list1.get(i).equals(list2.get(i))) {
                return false;
            }
        }
        return true;
    }
}
