// Stand-in for Firebase's RemoteMessage, which is not served here: a push read from the extras
// "from", "title", "body" and "click_action". A push with neither title nor body is data-only and
// has no notification part.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public String getFrom() {
        return extras.getString("from");
    }

    public Notification getNotification() {
        if (extras.getString("title") == null && extras.getString("body") == null) {
            return null;
        }
        return new Notification();
    }

    public class Notification {
        public String getTitle() {
            return extras.getString("title");
        }

        public String getBody() {
            return extras.getString("body");
        }

        public String getClickAction() {
            return extras.getString("click_action");
        }
    }
}
