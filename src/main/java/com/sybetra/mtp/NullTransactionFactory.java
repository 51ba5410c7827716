/*
 * PaymentSessionFactory that never builds a session. isEnabled reports false, and
 * createPaymentSession ignores all of its arguments and returns null.
 */
package com.sybetra.mtp;

class NullTransactionFactory implements PaymentSessionFactory {

    public NullTransactionFactory() {
    }

    /**
     * Any caller that asks for a session here gets null, whatever card, filter, crypto or listener
     * it passes.
     */
    @Override
    public PaymentSession createPaymentSession(String cardId,
                                               CommandFilter transactionSource,
                                               WalletStorage cardHandler,
                                               CardDataAccess cardDataAccess,
                                               TransactionCrypto transactionCrypto,
                                               PaymentDataFormatter dataFormatter,
                                               AdviceProvider authentication,
                                               PaymentEventListener paymentEventListener,
                                               ConsentProvider dcvv2Generator,
                                               boolean cdCvmAuthory,
                                               AbstractTransactionHandler mstTransactionFactory,
                                               PaymentProfiles transactionDetailsProvider,
                                               CredentialsScopeFilter transactionScopeCheck,
                                               boolean msdVisaConfigured) {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
