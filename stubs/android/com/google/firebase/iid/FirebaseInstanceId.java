/*
 * Stand-in for Firebase Instance ID, a service that can't be had here: one random token for this
 * app's process, as the push token the app registers with its backend.
 */
package com.google.firebase.iid;

import java.util.UUID;

/**
 * A new token per process; the SDK's persists.
 */
public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
