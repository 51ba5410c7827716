package com.sybetra.mtp;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Which card pays (CardManagerImpl2 makes it over its card registry): the default cards for
 * contactless and remote payments (kept in the SDK's preferences, so they outlast a restart), the
 * card the cardholder picked for the next tap, the payment session in use and the last one used,
 * and the cards taken out of payments while they are deleted.
 */
class DefaultCardManager implements CardStorage {

    private static final String DEFAULT_CONTACTLESS = "DEFAULT_CONTACTLESS_CARD";
    private static final String DEFAULT_REMOTE = "DEFAULT_REMOTE_CARD";

    private final CardManager2 registry;
    private final Set<String> removedCards = new HashSet<>();
    private String selectedCardId;
    private PaymentSession credentials;
    private PaymentSession lastCredentials;

    DefaultCardManager(CardManager2 registry) {
        this.registry = registry;
    }

    private static String read(String key) {
        String value = PreferencesStore.getInstance().getString(key);
        return TextUtils.isEmpty(value) ? null : value;
    }

    private static void write(String key, String value) {
        if (value == null) {
            PreferencesStore.getInstance().remove(key);
        } else {
            PreferencesStore.getInstance().putString(key, value);
        }
    }

    @Override
    public synchronized void setActiveCardId(String activeCardId) {
        write(DEFAULT_CONTACTLESS, activeCardId);
    }

    @Override
    public synchronized String getActiveCardId() {
        return read(DEFAULT_CONTACTLESS);
    }

    /** The cards that are deleted: no longer the default or picked card. */
    @Override
    public synchronized void setCards(List<MeaCard> cards) {
        for (MeaCard card : cards) {
            String id = card.getId();
            unsetDefaultForContactless(id);
            unsetDefaultForRemote(id);
            if (id != null && id.equals(selectedCardId)) {
                selectedCardId = null;
            }
        }
    }

    /** The cards that are deleted: none of them pays any more. */
    @Override
    public synchronized void addCards(List<MeaCard> cards) {
        for (MeaCard card : cards) {
            if (card.getId() != null) {
                removedCards.add(card.getId());
            }
        }
    }

    @Override
    public synchronized void selectCard(String tokenUniqueReference) {
        selectedCardId = tokenUniqueReference;
    }

    @Override
    public synchronized boolean isCardSelected(String tokenUniqueReference) {
        return tokenUniqueReference != null
                && tokenUniqueReference.equals(selectedCardId != null ? selectedCardId : getActiveCardId());
    }

    @Override
    public synchronized boolean isCardAvailable(String tokenUniqueReference) {
        return tokenUniqueReference != null && !removedCards.contains(tokenUniqueReference)
                && registry.findCard(tokenUniqueReference) != null;
    }

    @Override
    public synchronized String getNextCardId() {
        return read(DEFAULT_REMOTE);
    }

    /**
     * The picked card pays a contactless payment, else the contactless default; a remote payment
     * is made with the remote default.
     */
    @Override
    public synchronized PaymentSession selectForPayment(PaymentContext paymentContext) {
        String id = paymentContext == PaymentContext.CONTACTLESS
                ? (selectedCardId != null ? selectedCardId : getActiveCardId())
                : getNextCardId();
        return isCardAvailable(id) ? registry.findCard(id) : null;
    }

    /** Starts using the session for a payment; the one used before is remembered. */
    @Override
    public synchronized PaymentSession setCredentials(PaymentSession session) {
        PaymentSession previous = credentials;
        if (previous != null) {
            lastCredentials = previous;
        }
        credentials = session;
        return previous;
    }

    @Override
    public synchronized PaymentSession getCredentials() {
        return credentials;
    }

    @Override
    public synchronized PaymentSession getLastCredentials() {
        return lastCredentials != null ? lastCredentials : credentials;
    }

    @Override
    public synchronized void resetCard(String tokenUniqueReference) {
        if (credentials != null && credentials.getCardId().equals(tokenUniqueReference)) {
            lastCredentials = credentials;
            credentials = null;
        }
        if (tokenUniqueReference != null && tokenUniqueReference.equals(selectedCardId)) {
            selectedCardId = null;
        }
    }

    @Override
    public synchronized void removeCard(String tokenUniqueReference) {
        resetCard(tokenUniqueReference);
        unsetDefaultForContactless(tokenUniqueReference);
        unsetDefaultForRemote(tokenUniqueReference);
        removedCards.remove(tokenUniqueReference);
        if (lastCredentials != null && lastCredentials.getCardId().equals(tokenUniqueReference)) {
            lastCredentials = null;
        }
    }

    /** Ends the payment in use: the next tap starts again from the default card. */
    @Override
    public synchronized void clearCards() {
        if (credentials != null) {
            lastCredentials = credentials;
        }
        credentials = null;
        selectedCardId = null;
    }

    @Override
    public synchronized boolean isDefaultForContactless(String tokenUniqueReference) {
        return tokenUniqueReference != null && tokenUniqueReference.equals(getActiveCardId());
    }

    @Override
    public synchronized boolean isDefaultForRemote(String tokenUniqueReference) {
        return tokenUniqueReference != null && tokenUniqueReference.equals(getNextCardId());
    }

    @Override
    public synchronized void setDefaultForContactless(String tokenUniqueReference) {
        setActiveCardId(tokenUniqueReference);
    }

    @Override
    public synchronized void setDefaultForRemote(String tokenUniqueReference) {
        write(DEFAULT_REMOTE, tokenUniqueReference);
    }

    @Override
    public synchronized void unsetDefaultForContactless(String tokenUniqueReference) {
        if (isDefaultForContactless(tokenUniqueReference)) {
            write(DEFAULT_CONTACTLESS, null);
        }
    }

    @Override
    public synchronized void unsetDefaultForRemote(String tokenUniqueReference) {
        if (isDefaultForRemote(tokenUniqueReference)) {
            write(DEFAULT_REMOTE, null);
        }
    }

    /** The picked card no longer pays the next tap. */
    @Override
    public synchronized void deselectContactless() {
        selectedCardId = null;
    }
}
