package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's fetch information (not served). */
public final class FirebaseRemoteConfigInfo {
    /** LAST_FETCH_STATUS_SUCCESS, NO_FETCH_YET */
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;

    private final int lastFetchStatus;
    private final long fetchTimeMillis;

    /**
     * Firebase declares this type as an interface, with no public constructor.
     */
    public FirebaseRemoteConfigInfo(int lastFetchStatus, long fetchTimeMillis) {
        this.lastFetchStatus = lastFetchStatus;
        this.fetchTimeMillis = fetchTimeMillis;
    }

    public int getLastFetchStatus() {
        return lastFetchStatus;
    }

    public long getFetchTimeMillis() {
        return fetchTimeMillis;
    }
}
