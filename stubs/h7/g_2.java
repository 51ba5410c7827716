package h7;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Crashlytics (not served; no crash-report service here), under the short
 * name and member names the code uses. Reports are kept here and written to the log instead of
 * being sent; turning collection off stops keeping them.
 */
public final class g_2 {
    private static g_2 instance;

    private final Map<String, Object> customKeys = new LinkedHashMap<>();
    private final List<Throwable> unsentReports = new ArrayList<>();
    private boolean collectionEnabled = true;
    private String userId;

    private g_2() {
    }

    /** getInstance */
    public static synchronized g_2 b() {
        if (instance == null) {
            instance = new g_2();
        }
        return instance;
    }

    /** deleteUnsentReports */
    public synchronized void a() {
        unsentReports.clear();
    }

    /** log */
    public synchronized void d(String message) {
        if (collectionEnabled) {
            Log.i("Crashlytics", message);
        }
    }

    /** recordException */
    public synchronized void e(Throwable throwable) {
        if (collectionEnabled) {
            unsentReports.add(throwable);
            Log.w("Crashlytics", "user " + userId + " " + customKeys, throwable);
        }
    }

    /** setCrashlyticsCollectionEnabled */
    public synchronized void f(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** setCustomKey(key, double) */
    public synchronized void g(String key, double value) {
        customKeys.put(key, value);
    }

    /** setCustomKey(key, float) */
    public synchronized void h(String key, float value) {
        customKeys.put(key, value);
    }

    /** setCustomKey(key, int) */
    public synchronized void i(String key, int value) {
        customKeys.put(key, value);
    }

    /** setCustomKey(key, long) */
    public synchronized void j(String key, long value) {
        customKeys.put(key, value);
    }

    /** setCustomKey(key, String) */
    public synchronized void k(String key, String value) {
        customKeys.put(key, value);
    }

    /** setCustomKey(key, boolean) */
    public synchronized void l(String key, boolean value) {
        customKeys.put(key, value);
    }

    /** setUserId */
    public synchronized void m(String id) {
        userId = id;
    }
}
