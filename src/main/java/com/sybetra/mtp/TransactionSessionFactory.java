/*
 * Payment session factory that is always enabled and builds a PaymentSessionImpl from whatever
 * collaborators it is given, adding no checks or state of its own.
 */
package com.sybetra.mtp;

class TransactionSessionFactory implements PaymentSessionFactory
{
    public TransactionSessionFactory()
    {
    }

    @Override
    public PaymentSession createPaymentSession(final String tokenUniqueReference,
                                               final CommandFilter commandFilter,
                                               final WalletStorage walletStorage,
                                               final CardDataAccess cardDataAccess,
                                               final TransactionCrypto transactionCrypto,
                                               final PaymentDataFormatter paymentDataFormatter,
                                               final AdviceProvider adviceProvider,
                                               final PaymentEventListener paymentEventListener,
                                               final ConsentProvider consentProvider,
                                               final boolean isFingerprintEnabled,
                                               final AbstractTransactionHandler abstractTransactionHandler,
                                               final PaymentProfiles paymentProfiles,
                                               final CredentialsScopeFilter credentialsScopeFilter,
                                               final boolean softResetEnabled)
    {
        // Every argument is passed on unchanged and in the same order, and a new session is built
        // on each call; the factory keeps no reference to the session it returns.
        return new PaymentSessionImpl(tokenUniqueReference, commandFilter, walletStorage, cardDataAccess, transactionCrypto, paymentDataFormatter, adviceProvider,
                                      paymentEventListener, consentProvider, isFingerprintEnabled, abstractTransactionHandler, paymentProfiles, credentialsScopeFilter,
                                      softResetEnabled);
    }

    @Override
    public boolean isEnabled()
    {
        // Fixed true: this factory never reports itself disabled, unlike requests that read an
        // operation's isEnabled flag.
        return true;
    }
}
