/*
 * A payment-network receipt with a text value and a lifetime in minutes, read from JSON fields
 * "value" and "validForMinutes". validate() enforces the required shape, and equals and hashCode
 * compare only the two fields declared here.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class MeaEligibilityReceipt extends PaymentNetworkHolder {
    @SerializedName("value")
    private String   value;
    /**
     * Boxed so that a missing JSON field stays null, which validate() reports.
     */
    @SerializedName("validForMinutes")
    private Integer  validForMinutes;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class check means a subclass instance is never equal to this class.
        if (o == null || MeaEligibilityReceipt.class != o.getClass()) {
            return false;
        }
        MeaEligibilityReceipt that = (MeaEligibilityReceipt) o;
        return Objects.equals(value, that.value)
            && Objects.equals(validForMinutes, that.validForMinutes);
    }

    public int getValidForMinutes() {
        return  validForMinutes;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, validForMinutes);
    }

    @Override
    public String toString() {
        return "";
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so the length check below never sees
     * null. A 65-character value fails with the max-length message.
     */
    public void validate() throws CheckedTransactionException {
        if (TextUtils.isEmpty(value)) {
            throw new CheckedTransactionException("Mea eligibility receipt value is empty");
        } else if (value.length() > 64) {
            throw new CheckedTransactionException(
                "Mea eligibility receipt value exceeds max length 64");
        }

        if (validForMinutes == null) {
            throw new CheckedTransactionException("Mea eligibility receipt valid for minutes is empty");
        }
    }
}
