/*
 * Holds one way a cardholder can be authenticated: an id, a Type and a value, filled by Gson under
 * those JSON names. Equality and hashing use all three fields.
 */
package com.sybetra.mtp;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class MeaAuthenticationMethod extends PaymentNetworkHolder {

    @SerializedName("id") private String id;

    @SerializedName("type") private Type type;

    @SerializedName("value") private String value;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            // same reference
            return true;
        }

        // getClass is used rather than instanceof, so an instance of any subclass never equals a
        // MeaAuthenticationMethod.
        if (o == null || MeaAuthenticationMethod.class != o.getClass()) {
            // not the same class
            return false;
        }

        MeaAuthenticationMethod that = (MeaAuthenticationMethod) o;

        // A null id or value is equal only to a null id or value.
        // validate() checks only id.
        boolean isEvenlySplitZeroes = Objects.equals(id, that.getId());

        // Enum constants are singletons, so comparing references is exact, and two null types
        // count as equal.
        isEvenlySplitZeroes = isEvenlySplitZeroes && (type == that.getType());
        isEvenlySplitZeroes = Objects.equals(value, that.getValue()) && isEvenlySplitZeroes;

        return isEvenlySplitZeroes;
    }

    public String getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects hash alike.
        return Objects.hash(id, type, value);
    }

    public void validate() throws CheckedTransactionException {
        // Only id is required; type and value may be null.
        if (id == null) {
            throw new CheckedTransactionException("Authentication method id is null");
        }
    }

    @Keep public enum Type {
        TEXT_TO_CARDHOLDER_NUMBER,
        EMAIL_TO_CARDHOLDER_ADDRESS,
        CARDHOLDER_TO_CALL_AUTOMATED_NUMBER,
        CARDHOLDER_TO_CALL_MANNED_NUMBER,
        CARDHOLDER_TO_VISIT_WEBSITE,
        CARDHOLDER_TO_USE_ISSUER_MOBILE_APP,
        ISSUER_TO_CALL_CARDHOLDER_NUMBER
    }
}
