/*
 * Contract for card management that also reports errors. It resolves card ids and token references
 * from payment profiles, looks up sessions and asset ids, exposes policy, log, session, network
 * and storage objects, and synchronizes, deletes and resets cards.
 */
package com.sybetra.mtp;

interface CardManager2 extends ErrorReporter {

    String resolveCardId(final PaymentProfiles id) throws MeaCardException;

    PaymentSession findCard(final String id);

    String getCardAssetId(final String id);

    String resolveTokenUniqueReference(final PaymentProfiles profile);

    CvmAuthenticator getCvmPolicy();

    ConsentProvider getStatusPolicy();

    LogSink getTransactionLog();

    CryptoSession getSessionData();

    AdviceProvider getNetworkConfig(final PaymentNetwork id);

    void notifyCardsChanged();

    void synchronize() throws MeaCardException, ProcessingException;

    void deleteCard(String tokenUniqueReference);

    void reset();

    CardStorage getCardRepository();
}
