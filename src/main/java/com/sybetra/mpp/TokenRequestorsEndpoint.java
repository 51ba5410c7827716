/*
 * Keeps one shared RequestCommand for each operation the push provisioning requests use. These are
 * the token requestor lookup, the asset fetch, and the tokenization receipt or data commands,
 * which come in card-secret and encrypted-PAN variants for the generic path and for each of the
 * two wallets.
 */
package com.sybetra.mpp;

/**
 * The push provisioning service's operations, each a path below the service's address.
 */
final class TokenRequestorsEndpoint
{
    static final RequestCommand GET_ASSET = new RequestCommand("getAsset", false);
    static final RequestCommand tokenRequestorsCommand = new RequestCommand("getTokenRequestors", false);
    /**
     * The six tokenization commands are exactly the ones built with true as the second argument,
     * while getAsset and getTokenRequestors pass false.
     */
    static final RequestCommand cardSecretCommand = new RequestCommand("getTokenizationReceipt/cardSecret", true);
    static final RequestCommand encryptedPanCommand = new RequestCommand("getTokenizationReceipt/encryptedPan", true);
    static final RequestCommand googlePayCardSecretCommand = new RequestCommand("googlePay/getTokenizationData/cardSecret", true);
    static final RequestCommand googlePayEncryptedPanCommand = new RequestCommand("googlePay/getTokenizationData/encryptedPan", true);
    static final RequestCommand samsungPayCardSecretCommand = new RequestCommand("samsungPay/getTokenizationData/cardSecret", true);
    static final RequestCommand samsungPayEncryptedPanCommand = new RequestCommand("samsungPay/getTokenizationData/encryptedPan", true);

    /**
     * The private constructor keeps the class as a holder of constants only, so it cannot be
     * instantiated from outside.
     */
    private TokenRequestorsEndpoint()
    {
    }
}
