/*
 * Holds one heater status message for Gson: the MAC, a Status and the last update time, read from
 * JSON keys HeaterMac, HeaterState and LastUpdateDate.
 */
package it.prilabex.remotecontrol.mvp.entities.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class HeaterStateUpdate {

    @SerializedName("HeaterMac")
    @Expose
    public String mac;

    @SerializedName("HeaterState")
    @Expose
    public Status state;

    @SerializedName("LastUpdateDate")
    @Expose
    public Date updatedAt;
}
