/*
 * Bundles the mobile, wallet and device key sets, with Gson serialized names taken from each
 * field's annotation. As a RequestBodyProvider it reports CardStoreType.MOBILE_KEYS as its body
 * type. It serializes by passing itself to CipherKey.visit, so the chosen cipher decides the
 * output text. All three sets are given to the constructor, and the mobile and device keys can be
 * replaced afterwards.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

/**
 * Holder for the mobile, wallet and device key sets.
 */
class KeysetBundle implements RequestBodyProvider {

    @SerializedName("mobileKeyset")
    private MobileKeyset mobileKeyset;

    @SerializedName("walletKeyset")
    private WalletKeyset walletKeyset;

    @SerializedName("deviceKeys")
    private DeviceKeys deviceKeys;

    public KeysetBundle(MobileKeyset mobileKeyset, WalletKeyset walletKeyset, DeviceKeys deviceKeys) {
        this.mobileKeyset = mobileKeyset;
        this.walletKeyset = walletKeyset;
        this.deviceKeys = deviceKeys;
    }

    @Override
    public CardStoreType getRequestBody() {
        return CardStoreType.MOBILE_KEYS;
    }

    public DeviceKeys getDeviceKeys() {
        return deviceKeys;
    }

    public MobileKeyset getMobileKeyset() {
        return mobileKeyset;
    }

    public WalletKeyset getWalletKeyset() {
        return walletKeyset;
    }

    @Override
    public String serializeRequest(CipherKey cipher) {
        return cipher.visit(this);
    }

    public void setMobileKeyset(MobileKeyset mobileKeyset) {
        this.mobileKeyset = mobileKeyset;
    }

    public void setDeviceKeys(DeviceKeys deviceKeys) {
        this.deviceKeys = deviceKeys;
    }
}
