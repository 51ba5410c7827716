package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Token details that must pass validate. Equality uses only the four fields declared here.
 */
public class MeaTokenInfo extends PaymentNetworkHolder {

    @SerializedName("tokenPanSuffix")
    private String tokenPanSuffix;

    @SerializedName("accountPanSuffix")
    private String accountPanSuffix;

    @SerializedName("tokenExpiry")
    private String tokenExpiry;

    /**
     * Boxed so that null means unknown. validate rejects null but accepts false.
     */
    @SerializedName("dsrpCapable")
    private Boolean dsrpCapable;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The classes must match exactly, and all four fields must be equal, the same set that
        // hashCode uses.
        if (obj == null || MeaTokenInfo.class != obj.getClass()) {
            return false;
        }

        MeaTokenInfo tokenInfo = (MeaTokenInfo) obj;

        boolean result = true;

        result = result && Objects.equals(this.tokenPanSuffix, tokenInfo.tokenPanSuffix);
        result = result && Objects.equals(this.accountPanSuffix, tokenInfo.accountPanSuffix);
        result = result && Objects.equals(this.tokenExpiry, tokenInfo.tokenExpiry);
        result = result && Objects.equals(this.dsrpCapable, tokenInfo.dsrpCapable);
        
        return result;
    }

    /**
     * @return PAN suffix of original account that token is bound to.
     */
    public String getAccountPanSuffix() {
        return accountPanSuffix;
    }

    /**
     * @return Whether token can be used for DSRP transactions, or null if unknown.
     */
    public Boolean getDsrpCapable() {
        return dsrpCapable;
    }

    /**
     * @return Token expiry.
     */
    public String getTokenExpiry() {
        return tokenExpiry;
    }

    /**
     * @return PAN suffix of token.
     */
    public String getTokenPanSuffix() {
        return tokenPanSuffix;
    }

    @Override
    public int hashCode() {
        return Objects.hash(tokenPanSuffix, accountPanSuffix, tokenExpiry, dsrpCapable);
    }

    /**
     * Method for validating params in token info. The method should be called to guarantee
     * that mandatory data is populated for token info
     *
     * @throws CheckedTransactionException if mandatory data is missing
     */
    public void validate() throws CheckedTransactionException {
        // Checks stop at the first failure. TextUtils.isEmpty treats "" like null, so an empty
        // string fails the same as a missing value.
        if (TextUtils.isEmpty(this.tokenPanSuffix)) {
            throw new CheckedTransactionException("Token PAN suffix is empty");
        }

        if (TextUtils.isEmpty(this.accountPanSuffix)) {
            throw new CheckedTransactionException("Account PAN suffix is empty");
        }

        if (TextUtils.isEmpty(this.tokenExpiry)) {
            throw new CheckedTransactionException("Token expiry is empty");
        }

        // Only null fails here. False is accepted as an answer that the token cannot be used for
        // DSRP.
        if (this.dsrpCapable == null) {
            throw new CheckedTransactionException("DSRP capable is empty");
        }

    }

}
