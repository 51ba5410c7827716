package com.sybetra.mtp;

import java.util.List;

/**
 * Given the transaction history of a card, as the wallet service provider keeps it.
 */
public interface MeaGetCardTransactionHistoryListener extends MeaCoreListener {

    void onSuccess(List<MeaTransactionLog> transactions);
}
