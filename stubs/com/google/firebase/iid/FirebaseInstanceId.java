// Stand-in for Firebase's FirebaseInstanceId, which is not served here. There is no push server to
// register with: the token is made once, on first request, and kept, as the service keeps the one
// it registered.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
