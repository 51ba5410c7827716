/*
 * Outcome of a contactless transaction: raw id bytes, amount info, outcome and terminal merchant
 * data.
 */
package com.sybetra.mtp;

interface ContactlessTransactionResult
{
    public byte[] getTransactionId();

    public TransactionParameters getAmountInfo();

    public MeaTransactionOutcome getTransactionOutcome();

    public TerminalInfo getMerchantInfo();
}
