/*
 * Stores TransactionLimitsConfig in the TRANSACTION_LIMITS store. Each setter reads the current
 * config, changes one part and writes the whole config back.
 */
package com.sybetra.mtp;

import java.util.List;

class TransactionLimitsManager extends StorageBackedRepository {

    public TransactionLimitsManager(KeyManagerHolder keyManagerHolder) {
        super(keyManagerHolder, CardStoreType.TRANSACTION_LIMITS);
    }

    public void setLimitCount(Integer maxCount) throws ProcessingException {
        TransactionLimitsConfig config = getLimits();

        // The given count is stored as the default maximum amount.
        config.setDefaultMaxAmount(maxCount);

        saveLimits(config);
    }

    public TransactionLimitsConfig getLimits() {
        TransactionLimitsConfig result = (TransactionLimitsConfig) super.readData();

        // With nothing stored, a new default config is returned, so setters always have an object
        // to update.
        if (result == null) {
            result = new TransactionLimitsConfig();
        }

        return result;
    }

    public void setLimits(List<MeaTransactionLimit> limitList) throws ProcessingException {
        TransactionLimitsConfig config = getLimits();

        // An empty list clears the stored limits instead of saving an empty list.
        if (limitList.isEmpty()) {
            config.clearTransactionLimits();
        } else {
            config.setTransactionLimits(limitList);
        }

        saveLimits(config);
    }

    private void saveLimits(TransactionLimitsConfig config) throws ProcessingException {
        super.writeData(config);
    }

    /** Deletes the stored transaction limits. */
    public void clear() {
        super.deleteData();
    }
}
