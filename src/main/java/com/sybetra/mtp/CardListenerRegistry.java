/*
 * Holds the app's listeners in a single shared instance, with every accessor synchronized on that
 * instance so threads see each other's updates. Each wallet-wide kind has one slot that a set
 * replaces and a remove nulls. PIN, contactless transaction and card-removal listeners are kept in
 * maps keyed by card id, and clearListeners empties every slot and map at once.
 */
package com.sybetra.mtp;

import java.util.HashMap;
import java.util.Map;

/**
 * The listeners that the app registers with the wallet: one of each kind for the wallet, and per
 * card its PIN, contactless transaction and removal listeners. One instance serves the process.
 */
final class CardListenerRegistry {

    /**
     * The instance is created when the class loads, so getInstance needs no locking.
     */
    private static final CardListenerRegistry INSTANCE = new CardListenerRegistry();

    private MeaAuthenticationListener authenticationListener;
    private MeaCardProvisionListener cardProvisionListener;
    private MeaCardReplenishListener cardReplenishListener;
    private MeaDigitizedCardStateChangeListener digitizedCardStateChangeListener;
    private SybeTraPinListener walletPinListener;
    private MeaListener syncListener;
    /**
     * These maps are keyed by card id, and setting a second listener for the same id replaces the
     * first. HashMap also accepts a null id as a key.
     */
    private final Map<String, MeaCardPinListener> pinListeners = new HashMap<>();
    private final Map<String, MeaContactlessTransactionListener> transactionListeners = new HashMap<>();
    private final Map<String, MeaCardListener> cardListeners = new HashMap<>();

    private CardListenerRegistry() {
    }

    public static CardListenerRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the last listener set, or null if it was never set or was removed.
     */
    public synchronized MeaAuthenticationListener getAuthenticationListener() {
        return authenticationListener;
    }

    /**
     * A new listener replaces the earlier one without notifying it.
     */
    public synchronized void setAuthenticationListener(MeaAuthenticationListener listener) {
        authenticationListener = listener;
    }

    public synchronized void removeAuthenticationListener() {
        authenticationListener = null;
    }

    public synchronized MeaCardProvisionListener getCardProvisionListener() {
        return cardProvisionListener;
    }

    public synchronized void setCardProvisionListener(MeaCardProvisionListener listener) {
        cardProvisionListener = listener;
    }

    public synchronized void removeCardProvisionListener() {
        cardProvisionListener = null;
    }

    public synchronized MeaCardReplenishListener getCardReplenishListener() {
        return cardReplenishListener;
    }

    public synchronized void setCardReplenishListener(MeaCardReplenishListener listener) {
        cardReplenishListener = listener;
    }

    public synchronized void removeCardReplenishListener() {
        cardReplenishListener = null;
    }

    public synchronized MeaDigitizedCardStateChangeListener getDigitizedCardStateChangeListener() {
        return digitizedCardStateChangeListener;
    }

    public synchronized void setDigitizedCardStateChangeListener(MeaDigitizedCardStateChangeListener listener) {
        digitizedCardStateChangeListener = listener;
    }

    public synchronized void removeDigitizedCardStateChangeListener() {
        digitizedCardStateChangeListener = null;
    }

    public synchronized SybeTraPinListener getWalletPinListener() {
        return walletPinListener;
    }

    public synchronized void setWalletPinListener(SybeTraPinListener listener) {
        walletPinListener = listener;
    }

    public synchronized void removeWalletPinListener() {
        walletPinListener = null;
    }

    /** The listener of a card-list sync or delete that was started without one of its own. */
    public synchronized MeaListener getSyncListener() {
        return syncListener;
    }

    /**
     * setListener and clearListener act only on syncListener, unlike clearListeners, which resets
     * everything.
     */
    public synchronized void setListener(MeaListener listener) {
        syncListener = listener;
    }

    public synchronized void clearListener() {
        syncListener = null;
    }

    public synchronized MeaCardPinListener getCardPinListener(String cardId) {
        // An unknown card id gives null, so callers must check before calling the listener.
        return pinListeners.get(cardId);
    }

    public synchronized void setPinListener(String cardId, MeaCardPinListener listener) {
        pinListeners.put(cardId, listener);
    }

    public synchronized void removePinListener(String cardId) {
        pinListeners.remove(cardId);
    }

    /**
     * Despite its name, getListener returns the contactless transaction listener, not the
     * card-removal listener.
     */
    public synchronized MeaContactlessTransactionListener getListener(String cardId) {
        return transactionListeners.get(cardId);
    }

    public synchronized void setContactlessTransactionListener(String cardId, MeaContactlessTransactionListener listener) {
        transactionListeners.put(cardId, listener);
    }

    public synchronized void removeContactlessTransactionListener(String cardId) {
        transactionListeners.remove(cardId);
    }

    /** The listener waiting for a card's removal. */
    public synchronized MeaCardListener getCardListener(String cardId) {
        return cardListeners.get(cardId);
    }

    /**
     * There is one removal listener per card: adding again for the same id replaces the earlier
     * one.
     */
    public synchronized void addRemoveCardListener(String cardId, MeaCardListener listener) {
        cardListeners.put(cardId, listener);
    }

    public synchronized void removeCardListener(String cardId) {
        cardListeners.remove(cardId);
    }

    /**
     * Everything is reset under one lock, so no reader sees the registry half cleared.
     */
    public synchronized void clearListeners() {
        authenticationListener = null;
        cardProvisionListener = null;
        cardReplenishListener = null;
        digitizedCardStateChangeListener = null;
        walletPinListener = null;
        syncListener = null;
        pinListeners.clear();
        transactionListeners.clear();
        cardListeners.clear();
    }
}
