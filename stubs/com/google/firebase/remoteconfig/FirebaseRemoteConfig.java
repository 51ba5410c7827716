package com.google.firebase.remoteconfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config (not served; no config server here). Its values are the
 * defaults the app sets; a fetch finds nothing newer. q8.e_2 is this class under the short
 * names the code uses.
 */
public class FirebaseRemoteConfig {
    protected final Map<String, String> values = new LinkedHashMap<>();
    protected FirebaseRemoteConfigInfo info =
        new FirebaseRemoteConfigInfo(FirebaseRemoteConfigInfo.LAST_FETCH_STATUS_NO_FETCH_YET, -1L);

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            all.put(entry.getKey(), new FirebaseRemoteConfigValue(entry.getValue()));
        }
        return all;
    }

    public synchronized FirebaseRemoteConfigInfo getInfo() {
        return info;
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        String value = values.get(key);
        return new FirebaseRemoteConfigValue(value == null ? "" : value);
    }
}
