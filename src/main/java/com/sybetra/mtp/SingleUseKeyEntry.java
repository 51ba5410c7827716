/*
 * Gson-serialized entry for a single-use key, holding a status, a counter value, a timestamp
 * string and a list of strings. All fields are fixed at construction, and only the list can be
 * read back.
 */
package com.sybetra.mtp;

import java.util.LinkedList;

import com.google.gson.annotations.SerializedName;

class SingleUseKeyEntry {

    @SerializedName("status")
    private final SingleUseKeyStatus status;

    @SerializedName("atc")
    private final int atc;

    @SerializedName("timestamp")
    private final String timestamp;

    @SerializedName("tvl")
    private final LinkedList<String> tvl;

    public SingleUseKeyEntry(SingleUseKeyStatus status, int atc, String timestamp, LinkedList<String> tvl) {
        this.status = status;
        this.atc = atc;
        this.timestamp = timestamp;
        this.tvl = tvl;
    }

    /**
     * Returns the stored list itself, so any changes the caller makes alter this entry.
     */
    public LinkedList<String> getTvl() {
        return tvl;
    }
}
