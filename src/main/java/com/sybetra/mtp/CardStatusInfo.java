package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The low-value transactions made since the last sync, and when that list last changed. Stored
 * as JSON by LvtRecordsStore.
 */
class CardStatusInfo implements RequestBodyProvider {

    @SerializedName("records")
    private List<TransactionInfo> records = new ArrayList<>();

    @SerializedName("lastChangeTime")
    private long lastChangeTime;

    public List<TransactionInfo> getRecords() {
        return records;
    }

    public long getLastChangeTime() {
        return lastChangeTime;
    }

    public void addRecord(String cardId, int currencyCode, long amount, long timestamp) {
        records.add(new TransactionInfo(cardId, currencyCode, amount, timestamp));
        lastChangeTime = System.currentTimeMillis();
    }

    /**
     * The time of the last change; a list that never changed is stamped now.
     */
    public long getCounter() {
        if (lastChangeTime == 0) {
            lastChangeTime = System.currentTimeMillis();
        }
        return lastChangeTime;
    }

    @Override
    public CardStoreType getRequestBody() {
        return CardStoreType.LVT_RECORDS;
    }

    @Override
    public String serializeRequest(CipherKey cipherKey) {
        return cipherKey.toJson(this);
    }
}
