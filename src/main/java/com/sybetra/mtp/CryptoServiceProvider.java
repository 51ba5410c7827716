package com.sybetra.mtp;

import android.content.Context;

/**
 * Every getter returns the crypto service, each typed as a different interface: the JDK stand-in
 * (CryptoServiceStandIn), since the native library of CryptoServiceNativeImpl can't be had here.
 */
final class CryptoServiceProvider {

    public static BlobDecryptor getCryptoCore(Context context)
    {
        return CryptoServiceStandIn.getInstance(context);
    }

    public static KeyOperations getCryptoBridge(Context context)
    {
        return CryptoServiceStandIn.getInstance(context);
    }

    public static CryptoOperations getCryptoSession(Context context)
    {
        return CryptoServiceStandIn.getInstance(context);
    }

    public static TransactionCrypto getTransactionCrypto(Context context)
    {
        return CryptoServiceStandIn.getInstance(context);
    }

    public static NetworkClient getCryptoEngine(Context context)
    {
        return CryptoServiceStandIn.getInstance(context);
    }
}
