/*
 * Keeps a set of card ids awaiting token replenishment, persisted in PreferencesStore under
 * CARDS_PENDING_REPLENISH. It schedules replenishment when the current CD-CVM type is among the
 * given types. The in-memory list is loaded lazily from storage and dropped after every write, so
 * the next read reloads what was stored. The constructor initializes PreferencesStore, which every
 * read and write here relies on.
 */
package com.sybetra.mtp;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

class CardReplenishCache {

    private static final String TAG = "s0";

    private final CardSettings cvmProvider;

    private final WalletStorage cardSource;

    private CopyOnWriteArrayList<String> pendingCardIds = null;

    public CardReplenishCache(Context context, CardSettings cvmProvider, WalletStorage cardSource) {
        this.cvmProvider = cvmProvider;
        this.cardSource = cardSource;

        PreferencesStore.initialize(context);
    }

    /**
     * Skips ids already present, so the list holds no duplicates; the public callers persist
     * afterwards.
     */
    private synchronized void addPendingCardId(final String cardId) {
        if (!getPendingCardIds().contains(cardId)) {
            getPendingCardIds().add(cardId);
        }
    }

    private synchronized void persistPendingCardIds() {
        Arrays.toString(getPendingCardIds().toArray());
        // Storing through a HashSet keeps no order, and clearing the field makes getPendingCardIds
        // rebuild from the stored set.
        PreferencesStore.getInstance().putStringSet("CARDS_PENDING_REPLENISH", new HashSet<String>(getPendingCardIds()));
        this.pendingCardIds = null;
    }

    public synchronized CopyOnWriteArrayList<String> getPendingCardIds() {
        if (pendingCardIds == null) {
            pendingCardIds = new CopyOnWriteArrayList<>();
            final Set<String> storedStringSet = PreferencesStore.getInstance()
                    .getStringSet("CARDS_PENDING_REPLENISH");
            if (storedStringSet != null) {
                Arrays.toString(storedStringSet.toArray());
                if (!storedStringSet.isEmpty()) {
                    pendingCardIds.addAll(storedStringSet);
                }
            }
        }
        return pendingCardIds;
    }

    private List<MeaCard> fetchMeaCards() {
        List<MeaCard> cards = new ArrayList<>();
        try {
            // On ProcessingException the empty list built above is returned, so callers see no
            // cards rather than an error.
            cards = CardStateHelper.getAllCards(this.cardSource, true);

        } catch (ProcessingException e) {
            MtpLogger.e(TAG, e, "Failed to fetch MeaCards.");
        }
        return cards;
    }

    public synchronized void addPendingCardIds(final String[] cardIds) {
        Arrays.toString(cardIds);
        for (String cardId : cardIds) {
            addPendingCardId(cardId);
        }
        persistPendingCardIds();
    }

    public synchronized void removePendingCardId(final String cardId) {
        getPendingCardIds().remove(cardId);
        persistPendingCardIds();
    }

    /**
     * Adds the ids to the pending set and schedules replenishment, and does nothing when the
     * current CD-CVM type is not in cvmTypes. An empty id array still persists and schedules.
     */
    public void removeCardIdsForCvm(List<CdCvmType> cvmTypes, String... cardIds) {
        Arrays.toString(cvmTypes.toArray());
        Arrays.toString(cardIds);

        if (cvmTypes.contains(this.cvmProvider.getCdCvmType())) {
            addPendingCardIds(cardIds);

            ReplenishScheduler.scheduleReplenishTokens();
        }
    }

    /**
     * Collects the id of every stored card and passes them all to removeCardIdsForCvm.
     */
    public void replenishForCvm(List<CdCvmType> cvmTypes) {
        List<MeaCard> cards = fetchMeaCards();
        final int cardsSize = cards.size();

        String[] cardIds = new String[cardsSize];
        for (int i = 0; i < cardsSize; i++) {
            cardIds[i] = cards.get(i).getId();
        }

        removeCardIdsForCvm(cvmTypes, cardIds);
    }
}
