/*
 * Maps each single-use key status to the int stored for it, and back again. fromValue scans the
 * constants and returns UNKNOWN for any value none of them has; for example, 7 gives UNKNOWN.
 */
package com.sybetra.mtp;

/**
 * State of one single-use key, stored as its value.
 */
public enum SingleUseKeyStatus {
    UNUSED_ACTIVE(0), UNUSED_DISCARDED(1), USED_FOR_CONTACTLESS(2), USED_FOR_DSRP(3), UNKNOWN(-1);

    private final int value;

    SingleUseKeyStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SingleUseKeyStatus fromValue(int value) {
        for (SingleUseKeyStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
