/*
 * Gson-mapped card record: short file identifier, record number and record value, each bound to
 * the JSON key of the same name and exposed read-only.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class CardRecord {
    @SerializedName("sfi")
    private ByteArray sfi;

    @SerializedName("recordNumber")
    private int recordNumber;

    @SerializedName("recordValue")
    private ByteArray recordValue;

    public int getRecordNumber() {
        return recordNumber;
    }

    public ByteArray getRecordValue() {
        return recordValue;
    }

    public ByteArray getSfi() {
        return sfi;
    }

    /**
     * Prints none of the record's fields.
     */
    @Override
    public String toString() {
        return "";
    }
}
