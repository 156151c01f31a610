package it.prilabex.remotecontrol.mvp.entities.http.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of login and register: the account's email and password, and this install's FCM token so
 * the server can push to it.
 */
public class Credentials {
    @Expose
    @SerializedName("Email")
    private final String username;
    @Expose
    @SerializedName("Password")
    private final String password;
    @Expose
    @SerializedName("FcmToken")
    private final String fcmToken;

    public Credentials(String username, String password, String fcmToken) {
        this.username = username;
        this.password = password;
        this.fcmToken = fcmToken;
    }
}
