/*
 * Starts a payment session for a digitized card. The constructor builds one PaymentCardCreator
 * from the storage, crypto, formatting and filter collaborators plus the CVM and status policies
 * read from configProvider at that point. startTransaction wraps the card data, picks an
 * AdviceProvider for its payment network and hands it with both flags to createCard.
 */
package com.sybetra.mtp;

class TransactionProcessor {

    private final PaymentCardCreator transactionFlow;
    private final boolean useRiskAdvice;
    private final boolean useCdCvm;
    private final CardManager2 configProvider;
    /**
     * Not final and not set by the constructor; while it is null, resolveAdviceProcessor falls
     * back to per-network config.
     */
    private AdviceProvider adviceProcessor;

    public TransactionProcessor(CardManager2 configProvider,
                                CommandFilter commandFilter,
                                WalletStorage walletStorage,
                                TransactionCrypto transactionCrypto,
                                PaymentDataFormatter dataFormatter,
                                boolean useRiskAdvice,
                                CredentialsScopeFilter credentialsScopeFilter,
                                boolean useCdCvm,
                                PaymentEventListener eventProcessor) {
        this.configProvider = configProvider;
        this.transactionFlow = new PaymentCardCreator(walletStorage, commandFilter, dataFormatter,
                configProvider.getCvmPolicy(), transactionCrypto, configProvider.getStatusPolicy(), credentialsScopeFilter, eventProcessor);
        this.useRiskAdvice = useRiskAdvice;
        this.useCdCvm = useCdCvm;
    }

    public PaymentSession startTransaction(String applicationId, DigitizedCardData cardData) {
        CardDataAccess cardDataAccess = CardProfileMapper.wrapDigitizedCard(cardData);
        return transactionFlow.createCard(applicationId, cardDataAccess,
                resolveAdviceProcessor(cardDataAccess.getPaymentNetwork()), useRiskAdvice, useCdCvm);
    }

    /**
     * A non-null adviceProcessor takes precedence over the network; otherwise
     * configProvider.getNetworkConfig supplies the provider for the card's payment network.
     */
    private AdviceProvider resolveAdviceProcessor(PaymentNetwork paymentNetwork) {
        if (adviceProcessor != null) {
            return adviceProcessor;
        } else {
            return configProvider.getNetworkConfig(paymentNetwork);
        }
    }

}
