package com.sylatix.mchipengine.walletinterface.walletcallbacks;

/**
 * Tells the engine whether and when the cardholder was verified on the device.
 */
public interface WalletCdCvmManager {

    long getTimeOfLastAuthentication();

    boolean isAuthenticated();

    boolean isCdCvmBlocked();

    boolean isCdCvmEnabled();
}
