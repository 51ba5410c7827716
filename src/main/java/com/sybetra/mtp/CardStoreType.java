package com.sybetra.mtp;

/**
 * The stores of the local data engine, each kept in its own file.
 */
public enum CardStoreType {
    MOBILE_KEYS("mobile_keys"),
    CARD_LIST("card_list"),
    TRANSACTION_CREDENTIALS("transaction_credentials"),
    TRANSACTION_LIMITS("transaction_limits"),
    ENVIRONMENT_CONT("environment"),
    LVT_RECORDS("lvt_records"),
    TRANSACTION_LOGS("transaction_logs");

    private final String fileName;

    CardStoreType(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
