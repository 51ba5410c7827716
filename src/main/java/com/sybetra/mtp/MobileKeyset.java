/*
 * Gson-mapped pair of a mobile keyset id and its keys; the keys can be replaced after
 * construction, but the id cannot.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class MobileKeyset {
    @SerializedName("mobileKeysetId")
    private String mobileKeysetId;
    @SerializedName("mobileKeys")
    private MobileKeys mobileKeys;

    public MobileKeyset(String mobileKeysetId, MobileKeys mobileKeys) {
        this.mobileKeysetId = mobileKeysetId;
        this.mobileKeys = mobileKeys;
    }

    public MobileKeys getMobileKeys() {
        return mobileKeys;
    }

    public String getMobileKeysetId() {
        return mobileKeysetId;
    }

    public void setMobileKeys(MobileKeys mobileKeys) {
        this.mobileKeys = mobileKeys;
    }

    @Override
    public String toString() {
        // Returns an empty string, so logging an instance shows neither the id nor the keys.
        return "";
    }
}
