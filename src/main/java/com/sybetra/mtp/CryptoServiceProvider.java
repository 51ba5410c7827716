package com.sybetra.mtp;

import android.content.Context;

/**
 * Every getter returns CryptoServiceNativeImpl.getInstance(context), each typed as a different
 * interface.
 */
final class CryptoServiceProvider {

    public static BlobDecryptor getCryptoCore(Context context)
    {
        return CryptoServiceNativeImpl.getInstance(context);
    }

    public static KeyOperations getCryptoBridge(Context context)
    {
        return CryptoServiceNativeImpl.getInstance(context);
    }

    public static CryptoOperations getCryptoSession(Context context)
    {
        return CryptoServiceNativeImpl.getInstance(context);
    }

    public static TransactionCrypto getTransactionCrypto(Context context)
    {
        return CryptoServiceNativeImpl.getInstance(context);
    }

    public static NetworkClient getCryptoEngine(Context context)
    {
        return CryptoServiceNativeImpl.getInstance(context);
    }
}
