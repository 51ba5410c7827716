/*
 * Declares the string builders handed to a payment session for card references, payment payloads,
 * key records and hashes.
 */
package com.sybetra.mtp;

interface PaymentDataFormatter {

    String encodeCardRef(PaymentProfiles transactionDetailsProvider);

    String buildPaymentPayload(String cardRef,
                               PaymentNetwork paymentNetwork,
                               ByteArray ciaSvc,
                               Integer keyCounter,
                               SingleUseKeyEntry[] keys,
                               TransactionLogList transactionLog);

    String formatCardRef(String format, PaymentProfiles transactionDetailsProvider);

    String formatRecords(String keyCounter, SingleUseKeyEntry[] keys);

    String decodeCardRef(PaymentProfiles transactionDetailsProvider);

    String hashValue(String base64Data);

    String formatCardRefWithKey(String cardRef, PaymentProfiles transactionDetailsProvider);
}
