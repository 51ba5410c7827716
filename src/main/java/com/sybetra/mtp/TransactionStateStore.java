/*
 * Keeps two preference values together: the last transaction time and whether a new device unlock
 * is required. Marking a transaction stores the current time and sets the flag, while resetting
 * stores zero and clears the flag.
 */
package com.sybetra.mtp;

class TransactionStateStore {

    public static void resetTransactionState() {
        setLastTransactionTimestamp(0);
        setNewDeviceUnlockMandatory(false);
    }

    public static void markTransactionNow() {
        setLastTransactionTimestamp(System.currentTimeMillis());
        setNewDeviceUnlockMandatory(true);
    }

    public static void setLastTransactionTimestamp(long timestamp) {
        PreferencesStore.getInstance().putLong("LAST_TRANSACTION_TIMESTAMP", timestamp);
    }

    public static void setNewDeviceUnlockMandatory(boolean value) {
        PreferencesStore.getInstance().putBoolean("IS_NEW_DEVICE_UNLOCK_MANDATORY", value);
    }
}
