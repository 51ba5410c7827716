package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents an EMV record.
 *
 * @hide
 */
class EmvRecord
{
    /** EMV record SFI. */
    @SerializedName("sfi") public ByteArray sfi;

    /** EMV record number. */
    @SerializedName("recordNumber") public int recordNumber;

    /** EMV record value. */
    @SerializedName("recordValue") public ByteArray recordValue;


    /**
     * Always empty. recordNumber is a primitive, so a missing JSON value reads as 0.
     */
    @Override
    public String toString()
    {
        return "";
    }
}
