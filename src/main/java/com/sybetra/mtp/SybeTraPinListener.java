/*
 * Callbacks for the outcome of a wallet PIN change, set or reset. Failed changes and sets carry
 * the MeaError.
 */
package com.sybetra.mtp;

/**
 * Listener of the wallet library.
 */
public interface SybeTraPinListener {

    void onWalletPinChangeSuccess();

    void onWalletPinChangeFailed(MeaError error);

    void onWalletPinSetSuccess();

    void onWalletPinSetFailed(MeaError error);

    void onWalletPinResetSuccess();
}
