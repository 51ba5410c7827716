/*
 * Creates a payment session for a card by picking a network-specific session factory and passing
 * it the shared wallet dependencies stored at construction. createCard first reports the advice
 * request to the event listener. getNetworkHandler then maps the card's payment network to one of
 * three factories built in the constructor. A factory that reports itself disabled, or any other
 * network, raises IllegalStateException, so no session is made.
 */
package com.sybetra.mtp;

/**
 * Payment card wrapper internal class to create payment sessions. Responsible for
 * handling creation of correct session types for different payment networks.
 */
class PaymentCardCreator
{

    /**
     * One factory per supported network, fixed at construction; their isEnabled results decide
     * which networks can get sessions.
     */
    private PaymentSessionFactory visaHandler, amexHandler, mastercardHandler;

    private ConsentProvider cardData;

    private final CvmAuthenticator cardInfo;

    private CommandFilter paymentConfig;

    private final TransactionCrypto crypto;

    private final PaymentDataFormatter keyStore;

    private final WalletStorage core;

    private CredentialsScopeFilter tokenData;

    private PaymentEventListener cardStoreRef;

    PaymentCardCreator(WalletStorage applicationState, CommandFilter transactionsConfigurationManager, PaymentDataFormatter walletKeyManager, CvmAuthenticator cvmAuthenticator, TransactionCrypto transactionCrypto, ConsentProvider cardData, CredentialsScopeFilter tokenData, PaymentEventListener cardStoreRef) {

        this.amexHandler = new NullTransactionFactory();
        this.mastercardHandler = new TransactionSessionFactory();
        this.visaHandler = new PaymentEngineFactory();

        this.core = applicationState;
        this.paymentConfig = transactionsConfigurationManager;
        this.keyStore = walletKeyManager;
        this.cardInfo = cvmAuthenticator;
        this.crypto = transactionCrypto;
        this.cardData = cardData;
        this.tokenData = tokenData;
        this.cardStoreRef = cardStoreRef;
    }

    PaymentSession createCard(String tokenUniqueReference, CardDataAccess paymentCredentials, AdviceProvider adviceRequest, boolean forMaestro, boolean isLastCard ) {

        // Runs before the network lookup, so the listener hears about the request even when the
        // network is then rejected.
        cardStoreRef.onStateChanged(adviceRequest);

        // Check the credentials scheme and create appropriate session.
        final PaymentSessionFactory handler = getNetworkHandler(paymentCredentials.getPaymentNetwork());
        // Settings are read from the CVM authenticator twice, once whole and once for the payment
        // profiles; every other argument is a dependency stored by the constructor.
        return handler.createPaymentSession(tokenUniqueReference, paymentConfig, core, paymentCredentials, crypto, keyStore, adviceRequest, cardStoreRef, cardData, forMaestro, cardInfo.getSettings(), cardInfo.getSettings().getPaymentProfiles(), this.tokenData, isLastCard);
    }

    private PaymentSessionFactory getNetworkHandler(PaymentNetwork paymentNetwork) {

        // Switching on a null network throws NullPointerException before any case is tested.
        switch (paymentNetwork) {

            case AMEX:
                if (!amexHandler.isEnabled())
                {
                    throw new IllegalStateException("AMEX cards not supported by SDK");
                } else {
                    return amexHandler;
                }

            case MASTERCARD:
                if (!mastercardHandler.isEnabled())
                {
                    throw new IllegalStateException("MasterCard cards not supported by SDK");
                } else {
                    return mastercardHandler;
                }

            case VISA:
                if (!visaHandler.isEnabled())
                {
                    throw new IllegalStateException("Visa cards not supported by SDK");
                } else {
                    return visaHandler;
                }

            // Networks other than AMEX, MASTERCARD and VISA are rejected, with the network named
            // in the message.
            default:
                throw new IllegalStateException("Payment network - " + paymentNetwork + " for payment card wrapper not supported by SDK.");
        }
    }
}
