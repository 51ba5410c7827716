package com.sylatix.mchipengine.walletinterface.walletdatatypes;

/**
 * What the engine knows of the terminal.
 */
public interface TerminalInformation {

    String getTerminalTechnology();

    byte[] getMerchantAndLocation();
}
