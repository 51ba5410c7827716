/*
 * Builds the payWave handler for a Visa card from the shared session arguments.
 */
package com.sybetra.mtp;

/**
 * Makes the payment session of a Visa card (PaymentCardCreator's Visa handler): a
 * PayWaveCardHandler, which answers a terminal through the payWave engine.
 */
class PaymentEngineFactory implements PaymentSessionFactory {

    @Override
    public PaymentSession createPaymentSession(String cardId, CommandFilter commandFilter, WalletStorage walletStorage,
                                               CardDataAccess cardDataAccess, TransactionCrypto transactionCrypto,
                                               PaymentDataFormatter dataFormatter, AdviceProvider adviceProvider,
                                               PaymentEventListener eventListener, ConsentProvider consentProvider,
                                               boolean walletPinMode, AbstractTransactionHandler transactionHandler,
                                               PaymentProfiles paymentProfiles, CredentialsScopeFilter credentialsFilter,
                                               boolean lastCard) {
        // The handler takes its arguments in its own order, so the order here must match its
        // constructor rather than this method's parameter list.
        return new PayWaveCardHandler(cardId, walletStorage, dataFormatter, adviceProvider, cardDataAccess, eventListener,
                walletPinMode, commandFilter, transactionCrypto, transactionHandler, paymentProfiles);
    }

    @Override
    public boolean isEnabled() {
        // Unconditionally true, so this factory is never reported as switched off.
        return true;
    }
}
