/*
 * Declares a factory that builds a PaymentSession for one card id. The session is built from the
 * storage, card data, crypto, formatter, advice, event, consent, transaction-handler, profile and
 * credential-scope collaborators passed in, plus two boolean switches. isEnabled reports whether
 * the factory is enabled.
 */
package com.sybetra.mtp;

interface PaymentSessionFactory {

    PaymentSession createPaymentSession(final String cardId,
                                        CommandFilter commandFilter,
                                        final WalletStorage samStore,
                                        final CardDataAccess dataSource,
                                        final TransactionCrypto cryptoProvider,
                                        final PaymentDataFormatter encoder,
                                        final AdviceProvider adviceQueue,
                                        final PaymentEventListener handler,
                                        ConsentProvider consentProvider,
                                        boolean isTwoFactorAuthenticationForContactlessTransactionsEnabled,
                                        AbstractTransactionHandler mobileTransactionHandler,
                                        PaymentProfiles paymentProfiles,
                                        CredentialsScopeFilter credentialsFilter,
                                        boolean isCoreServicesFractal);

    boolean isEnabled();
}
