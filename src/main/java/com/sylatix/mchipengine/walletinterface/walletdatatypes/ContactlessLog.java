package com.sylatix.mchipengine.walletinterface.walletdatatypes;

/**
 * The log of a contactless transaction: its id, data, terminal and outcome.
 */
public interface ContactlessLog {

    byte[] getTransactionId();

    TransactionInformation getTransactionInformation();

    TerminalInformation getTerminalInformation();

    String getTransactionOutcome();
}
