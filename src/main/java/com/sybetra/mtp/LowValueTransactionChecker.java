/*
 * Decides on and records low-value transactions. Static checks tell whether a transaction uses the
 * stored currency constant and whether it qualifies for low-value CDCVM. Instance methods store,
 * clear and check per-card records in WalletStorage against limits on count, amount and sync time.
 * If the records cannot be read, the limit counts as exceeded.
 */
package com.sybetra.mtp;

import java.util.List;

class LowValueTransactionChecker {

    private static final String logTag = "q5";
    private static final ByteArray euroCurrencyCode = ByteArray.of("0978");
    private WalletStorage lvtStorage;

    public LowValueTransactionChecker(WalletStorage lvtStorage) {
        this.lvtStorage = lvtStorage;
    }

    public static boolean isEuroTransaction(TransactionParameters transactionParameters) {

        euroCurrencyCode.isEqual(ByteArray.of(transactionParameters.getCurrencyCode()));

        // True only when the transaction's currency code bytes equal the constant above.
        return euroCurrencyCode.isEqual(ByteArray.of(transactionParameters.getCurrencyCode()));
    }

    public static boolean isLowValueCdcvm(CardCvmModel cardCvmModel, TransactionParameters transactionParameters) {
        // All four conditions must hold: the feature flag is on, the model is flexible CDCVM or
        // card-like, the range is low value and the type is not transit.
        return ConfigConstants.LOW_VALUE_CDCVM_ENABLED
                && (cardCvmModel == CardCvmModel.FLEXIBLE_CDCVM || cardCvmModel == CardCvmModel.CARD_LIKE)
                && transactionParameters.getTransactionRange() == MeaTransactionRange.LOW_VALUE
                && transactionParameters.getTransactionType() != MeaRichTransactionType.TRANSIT;
    }

    public void addLvtRecord(String cardId, TransactionParameters transactionParameters) {
        // Each value is rendered as hex text and then parsed as decimal, so BCD bytes read as
        // their digits. For example, currency bytes 01 23 give 123, and amount bytes 00 00 00 00
        // 15 00 give 1500.
        int currencyCode = Integer.parseInt(ByteArray.of(transactionParameters.getCurrencyCode()).toHexString());
        long transactionAmount = Long.parseLong(ByteArray.of(transactionParameters.getTransactionAmount()).toHexString());
        long timestamp = System.currentTimeMillis();

        try {
            // A storage failure is only logged, and the method returns normally without storing a
            // record.
            lvtStorage.setCardTimeWindow(cardId, currencyCode, transactionAmount, timestamp);
        } catch (ProcessingException pe) {
            MtpLogger.logWithThrowable(logTag, pe, "Failed to add LVT record for card id %s", cardId);
        }
    }

    public void clearLvtRecords() {
        try {
            lvtStorage.resetStorage();
        } catch (ProcessingException pe) {
            MtpLogger.logWithThrowable(logTag, pe, "Failed to delete LVT records");
        }
    }

    public boolean isLvtLimitExceeded(TransactionParameters transactionParameters) {

        List<TransactionInfo> lvtRecords;
        long lastChange;
        try {
            CardStatusInfo cardStatusInfo = lvtStorage.getSecureStorage();
            lvtRecords = cardStatusInfo.getRecords();
            lastChange = cardStatusInfo.getLastChangeTime();
        } catch (ProcessingException e) {
            MtpLogger.logWithThrowable(logTag, e, "Failed to get LVT records data from LDE.");
            // Records that cannot be read are treated as exceeding the limit, so the method
            // answers true.
            return true;
        }
        long lastSyncTime = lvtStorage.getLastSyncTime();

        int recordCount = lvtRecords.size();
        long currentTransactionAmount = CurrencyUtils.bytesToInt(transactionParameters.getTransactionAmount());
        // The current amount is added before the check. For example, four stored records summing
        // 12000 plus a current 2000 give 14000, which passes if the change and sync times match,
        // while a current 4000 gives 16000 and returns true.
        long recordsAmountSum = currentTransactionAmount + sumRecordAmounts(lvtRecords);
        // Allowed: fewer than 5 stored records, a cumulative amount of at most 15000 and unchanged storage
        if (recordCount >= 5 || recordsAmountSum > 15000L || lastChange != lastSyncTime) {
            return true;
        }

        return false;
    }

    private static long sumRecordAmounts(List<TransactionInfo> lvtRecords) {
        long sum = 0;
        for(TransactionInfo record : lvtRecords) {
            sum += record.getAmount();
        }

        return sum;
    }
}
