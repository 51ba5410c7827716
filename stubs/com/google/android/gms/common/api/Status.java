package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Status (not served): a status code, success when it is
 * zero or less (b0() is isSuccess under the short name the code uses).
 */
public final class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** isSuccess */
    public boolean b0() {
        return statusCode <= 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
