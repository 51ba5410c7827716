/*
 * Declares the card store contract: it tracks an active card id and a list of MeaCard entries,
 * selects cards by token unique reference, hands out PaymentSession objects for a PaymentContext,
 * keeps the current and last credentials, and sets or clears the default card for contactless and
 * remote payments. Behaviour comes from implementers only.
 */
package com.sybetra.mtp;

import java.util.List;

interface CardStorage {
    void setActiveCardId(String activeCardId);
    String getActiveCardId();

    void setCards(List<MeaCard> cards);
    void addCards(List<MeaCard> cards);

    void selectCard(String tokenUniqueReference);
    boolean isCardSelected(String tokenUniqueReference);
    boolean isCardAvailable(String tokenUniqueReference);

    String getNextCardId();

    PaymentSession selectForPayment(PaymentContext paymentContext);

    PaymentSession setCredentials(PaymentSession session);
    PaymentSession getCredentials();

    PaymentSession getLastCredentials();

    void resetCard(String tokenUniqueReference);

    void removeCard(String tokenUniqueReference);
    void clearCards();

    boolean isDefaultForContactless(String tokenUniqueReference);

    boolean isDefaultForRemote(String tokenUniqueReference);

    void setDefaultForContactless(String tokenUniqueReference);

    void setDefaultForRemote(String tokenUniqueReference);

    void unsetDefaultForContactless(String tokenUniqueReference);

    void unsetDefaultForRemote(String tokenUniqueReference);

    void deselectContactless();
}
