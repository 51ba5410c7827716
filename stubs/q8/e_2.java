package q8;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;

import java.util.Map;

import s5.g_2;

/**
 * Firebase Remote Config (the stand-in com.google.firebase.remoteconfig.FirebaseRemoteConfig)
 * under the short name and member names the code uses.
 */
public final class e_2 extends FirebaseRemoteConfig {
    private static e_2 instance;

    private e_2() {
    }

    /** getInstance */
    public static synchronized e_2 j() {
        if (instance == null) {
            instance = new e_2();
        }
        return instance;
    }

    /** setDefaults */
    public synchronized g_2<Void> s(Map<String, ?> defaults) {
        for (Map.Entry<String, ?> entry : defaults.entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return g_2.forResult(null);
    }

    /** activate: true when fetched values were newly activated; a fetch here finds none. */
    public g_2<Boolean> e() {
        return g_2.forResult(false);
    }

    /** fetch, with the minimum interval in seconds since the last fetch */
    public synchronized g_2<Void> f(long minimumFetchIntervalSeconds) {
        info = new FirebaseRemoteConfigInfo(FirebaseRemoteConfigInfo.LAST_FETCH_STATUS_SUCCESS, System.currentTimeMillis());
        return g_2.forResult(null);
    }

    /** getBoolean */
    public boolean h(String key) {
        return getValue(key).asBoolean();
    }

    /** getLong */
    public long l(String key) {
        return getValue(key).asLong();
    }

    /** getString */
    public String m(String key) {
        return getValue(key).asString();
    }
}
