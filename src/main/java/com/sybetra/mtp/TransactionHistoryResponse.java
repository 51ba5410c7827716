/*
 * Holds the transaction list the provider returns for a card, filled from JSON through the
 * no-argument constructor. validate refuses a response in which that list is absent.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The wallet service provider's answer to a card's transaction history request.
 */
class TransactionHistoryResponse extends PaymentNetworkHolder {

    @SerializedName("tokenTransactions")
    private List<MeaTransactionLog> tokenTransactions;

    public TransactionHistoryResponse() {
    }

    public List<MeaTransactionLog> getTokenTransactions() {
        return tokenTransactions;
    }

    public void validate() throws CheckedTransactionException {
        // An empty list passes; only a missing list is refused.
        if (tokenTransactions == null) {
            throw new CheckedTransactionException("Token transactions are null");
        }
    }
}
