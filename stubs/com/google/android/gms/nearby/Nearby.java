package com.google.android.gms.nearby;

import android.content.Context;

import com.google.android.gms.nearby.messages.MessagesClient;

/** Stand-in for Google Nearby's entry point (play-services-nearby, not served): this phone's in-process MessagesClient. */
public final class Nearby {
    private Nearby() {
    }

    public static MessagesClient getMessagesClient(Context context) {
        return MessagesClient.thisPhone();
    }
}
