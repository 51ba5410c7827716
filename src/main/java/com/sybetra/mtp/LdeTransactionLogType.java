package com.sybetra.mtp;

/**
 * Kind of a logged transaction, stored in the log as its byte code.
 */
public enum LdeTransactionLogType {
    CONTACTLESS((byte) 0), UCAF((byte) 1), DE55((byte) 2);

    private final byte code;

    LdeTransactionLogType(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }

    /** The type with that code, or null. */
    public static LdeTransactionLogType getValue(byte code) {
        for (LdeTransactionLogType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
