package com.sybetra.mtp;

/**
 * Whether a mobile PIN is set, stored as its value.
 */
public enum LdePinState {
    PIN_NOT_SET(0), PIN_SET(1);

    private final int value;

    LdePinState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static LdePinState fromValue(int value) {
        return value == PIN_SET.value ? PIN_SET : PIN_NOT_SET;
    }
}
