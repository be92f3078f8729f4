package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Firebase's message (see FirebaseMessagingService): its data entries. */
public class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    /** A message whose data are the bundle's string entries, as Firebase builds it. */
    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet())
            data.put(key, bundle.getString(key));
    }

    public Map<String, String> getData() {
        return data;
    }
}
