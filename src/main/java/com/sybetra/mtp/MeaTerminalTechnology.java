package com.sybetra.mtp;

/**
 * The technology a terminal reads the card with.
 */
public enum MeaTerminalTechnology {
    CONTACTLESS_EMV, CONTACTLESS_MAGSTRIPE;

    /** The constant of that name, or null. */
    public static MeaTerminalTechnology getTerminalTechnology(String name) {
        for (MeaTerminalTechnology value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return null;
    }
}
