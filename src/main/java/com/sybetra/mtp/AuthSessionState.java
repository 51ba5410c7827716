/*
 * Keeps authentication session state in the shared PreferencesStore under three keys: the last
 * authentication time, a transactions-since-auth count, and a flag for authentication made while
 * the device was locked. Every method is static and reads or writes the store directly, so all
 * callers see the same persisted values. A stored time of -1 means no authentication is recorded.
 * resetAuthState clears the time, zeroes the count and conditionally clears the flag.
 */
package com.sybetra.mtp;

/**
 * Authentication sequence locking logic
 */
class AuthSessionState {

    private final static String LAST_AUTH_TIME = "LAST_AUTH_TIME";
    private static final String AUTHENTICATED_WHEN_DEVICE_WAS_LOCKED = "AUTHENTICATED_WHEN_DEVICE_WAS_LOCKED";
    private static final String TRANSACTIONS_SINCE_AUTH = "TRANSACTIONS_SINCE_AUTH";

    public static boolean hasNoTransactionsSinceAuth() {

        int count = PreferencesStore.getInstance().getInt(TRANSACTIONS_SINCE_AUTH);

        // Only a stored count of exactly 0 counts as no transactions. A negative value or any
        // count of 1 or more yields false.
        return (count > -1) && (count < 1);
    }

    public static boolean isAuthenticationValid() {

        long lastAuthTime = getLastAuthTime();
        long now = System.currentTimeMillis();

        // A time of -1 short-circuits to false before DateUtils is consulted. Otherwise the fixed
        // value 60 from getAuthValidityMinutes is passed as the window argument.
        return (lastAuthTime > -1) && DateUtils.isWithinSeconds(lastAuthTime, getAuthValidityMinutes());
    }

    public static void resetAuthState() {

        clearLastAuthTime();
        resetTransactionCount();
        clearLockedAuthFlag();
    }

    public static int getAuthValidityMinutes() {

        return 60;
    }

    public static void clearLockedAuthFlag() {

        // Both conditions must hold. CLEAR_LOCK_STATE_ON_TIMEOUT resolves to false through the
        // ConfigConstants chain, so as configured resetAuthState leaves this flag set.
        if (ConfigConstants.CLEAR_LOCK_STATE_ON_TIMEOUT && wasAuthenticatedWhenLocked()) {
            PreferencesStore.getInstance().putBoolean(AUTHENTICATED_WHEN_DEVICE_WAS_LOCKED, false);
        }
    }

    public static boolean wasAuthenticatedWhenLocked() {

        return PreferencesStore.getInstance().getBoolean(AUTHENTICATED_WHEN_DEVICE_WAS_LOCKED);
    }

    public static void markAuthenticatedWhenLocked() {

        PreferencesStore.getInstance().putBoolean(AUTHENTICATED_WHEN_DEVICE_WAS_LOCKED, true);
    }

    public static long getLastAuthTime() {

        // The -1L default when nothing is stored is the same sentinel that isAuthenticationValid
        // and clearLastAuthTime use.
        return PreferencesStore.getInstance().getLong(LAST_AUTH_TIME, -1L);
    }

    public static void setLastAuthTime(long lastAuthTime) {

        PreferencesStore.getInstance().putLong(LAST_AUTH_TIME, lastAuthTime);
    }

    public static void clearLastAuthTime() {

        setLastAuthTime(-1L);
    }

    public static void clearTransactionCount() {

        // Adds one to the stored count. For example, after one call on a count of 0,
        // hasNoTransactionsSinceAuth returns false until resetTransactionCount writes 0 again.
        PreferencesStore.getInstance().increment(TRANSACTIONS_SINCE_AUTH);
    }

    public static void resetTransactionCount() {

        PreferencesStore.getInstance().putInt(TRANSACTIONS_SINCE_AUTH, 0);
    }
}
