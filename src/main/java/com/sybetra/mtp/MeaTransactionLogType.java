package com.sybetra.mtp;

/**
 * Kind of a logged transaction, by the cryptogram format byte that the log stores.
 */
public enum MeaTransactionLogType {
    CONTACTLESS((byte) 0), UCAF((byte) 1), DE55((byte) 2);

    private final byte code;

    MeaTransactionLogType(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }

    /** The type with that code, or null. */
    public static MeaTransactionLogType getByCode(byte code) {
        for (MeaTransactionLogType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
