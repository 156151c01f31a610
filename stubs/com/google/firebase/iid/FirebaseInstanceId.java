// Stand-in for Firebase's FirebaseInstanceId: gives this install's messaging token.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * The token is made once per process, at random.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String mToken = UUID.randomUUID().toString().replace("-", "");

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return mToken;
    }
}
