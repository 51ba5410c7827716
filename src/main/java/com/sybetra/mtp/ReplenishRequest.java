/*
 * Holds the replenish request's values under the JSON names the provider expects and serializes
 * itself through the given CipherKey. Every field is fixed at construction, and the wallet id is
 * the only value converted on the way in.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

/**
 * What ReplenishCommand sends: the card's token, the wallet, the request counter, the state of
 * the card's single-use keys and the transaction records not sent yet.
 */
class ReplenishRequest {

    @SerializedName("requestId")
    private final String requestId;

    @SerializedName("tokenUniqueReference")
    private final String tokenUniqueReference;

    @SerializedName("walletId")
    private final String walletId;

    @SerializedName("requestCounter")
    private final Integer requestCounter;

    @SerializedName("transactionCredentialsStatus")
    private final SingleUseKeyEntry[] transactionCredentialsStatus;

    @SerializedName("transactionLogs")
    private final TransactionLogList transactionLogs;

    ReplenishRequest(String requestId, String tokenUniqueReference, ByteArray walletId, Integer requestCounter,
                     SingleUseKeyEntry[] transactionCredentialsStatus, TransactionLogList transactionLogs) {
        this.requestId = requestId;
        this.tokenUniqueReference = tokenUniqueReference;
        // The wallet id is sent as hex text rather than as raw bytes. A null id stays null instead
        // of failing on toHexString.
        this.walletId = walletId != null ? walletId.toHexString() : null;
        this.requestCounter = requestCounter;
        this.transactionCredentialsStatus = transactionCredentialsStatus;
        this.transactionLogs = transactionLogs;
    }

    public String serializeRequest(CipherKey cipherKey) {
        return cipherKey.toJson(this);
    }
}
