/*
 * Gson-bound personalization payload holding mobile and wallet key set ids, their key containers,
 * a remote management URL and a wallet session code. validate checks each field in a fixed order
 * and throws CheckedTransactionException at the first gap, then asks each key container to
 * validate itself. The build methods turn the containers into MobileKeyset and WalletKeyset
 * objects.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

class PersonalizationData extends PaymentNetworkHolder {

    @SerializedName(value = "mobileKeysetId")
    private String mobileKeysetId;

    @SerializedName(value = "mobileKeys")
    private KeyContainer mobileKeys;

    @SerializedName(value = "walletKeysetId")
    private String walletKeysetId;

    @SerializedName(value = "remoteManagementUrl")
    private String remoteManagementUrl;

    @SerializedName(value = "walletSessionCode")
    private ByteArray walletSessionCode;

    @SerializedName(value = "walletKeys")
    private KeyContainer walletKeys;

    public PersonalizationData() {
    }

    /**
     * Dereferences mobileKeys without a check, so call validate first; a null container throws
     * NullPointerException here, and buildWalletKeyset below behaves the same for walletKeys.
     */
    public MobileKeyset buildMobileKeyset() {
        return new MobileKeyset(mobileKeysetId, new MobileKeys(mobileKeys.getTransportKey(), mobileKeys.getMacKey(), mobileKeys.getDataEncryptionKey()));
    }

    public WalletKeyset buildWalletKeyset() {
        return new WalletKeyset(walletKeysetId, new WalletKeys(walletKeys.getTransportKey(), walletKeys.getMacKey(), walletKeys.getDataEncryptionKey()));
    }

    public String getRemoteManagementUrl() {
        return remoteManagementUrl;
    }

    public ByteArray getWalletSessionCode() {
        return walletSessionCode;
    }

    /**
     * The first failing check decides the message; for example, data missing both key set ids
     * reports only the mobile one.
     */
    public void validate() throws CheckedTransactionException {
        if (TextUtils.isEmpty(mobileKeysetId)) {
            throw new CheckedTransactionException("Mobile key set id is empty.");
        }

        if (TextUtils.isEmpty(walletKeysetId)) {
            throw new CheckedTransactionException("Wallet key set id is empty.");
        }

        // TextUtils.isEmpty covers null for the string fields, but the ByteArray needs its own
        // null test before isEmpty.
        if (walletSessionCode == null || walletSessionCode.isEmpty()) {
            throw new CheckedTransactionException("Wallet session code is empty.");
        }

        if (TextUtils.isEmpty(remoteManagementUrl)) {
            throw new CheckedTransactionException("Remote management URL is empty.");
        }

        if (mobileKeys == null) {
            throw new CheckedTransactionException("Mobile keys container is null.");
        } else {
            // Container checks run only after every scalar field passes, and mobile keys are
            // checked before wallet keys.
            mobileKeys.validate();
        }

        if (walletKeys == null) {
            throw new CheckedTransactionException("Wallet keys container is null.");
        } else {
            walletKeys.validate();
        }
    }
}
