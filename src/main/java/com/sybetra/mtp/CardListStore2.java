/*
 * Keeps an in-memory list of card digitization records, which Gson writes under the JSON key
 * "cardList". It offers lookup by token unique reference or by UUID, removal, in-place replacement
 * and copying. Every public method that reads or changes the list is synchronized, so
 * replaceCard's nested calls to findCardById and indexOfCard re-enter the lock it already holds.
 * serializeRequest passes the whole object to the given CipherKey's toJson, and getRequestBody
 * always reports CARD_LIST.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;


class CardListStore2 implements RequestBodyProvider, TypedCallback<CardDigitizationRecord> {

    @SerializedName("cardList")
    private final List<CardDigitizationRecord> cards;

    public CardListStore2() {
        this.cards = new ArrayList<CardDigitizationRecord>();
    }

    public synchronized void addCard(CardDigitizationRecord card) {
        cards.add(card);
    }

    /**
     * Returns the first record whose token unique reference equals id, or null if none does.
     * Because id.equals is called, a null id throws NullPointerException once the list is
     * non-empty.
     */
    public synchronized CardDigitizationRecord findCardById(String id) {
        for (CardDigitizationRecord card : cards) {
            if (id.equals(card.getTokenUniqueReference())) {
                return card;
            }
        }

        return null;
    }

    public synchronized CardDigitizationRecord findCardByAlias(String uuid) {
        for (CardDigitizationRecord card : cards) {
            if (uuid.equals(card.getUuid())) {
                return card;
            }
        }

        return null;
    }

    /**
     * Unlike findCardById, this compares with Objects.equals, so a null id removes records whose
     * reference is null. It also removes every match rather than only the first, and removing
     * through the iterator avoids ConcurrentModificationException.
     */
    public synchronized void removeCardById(String id) {
        ListIterator<CardDigitizationRecord> iterator = cards.listIterator();
        while (iterator.hasNext()) {
            CardDigitizationRecord current = iterator.next();
            if (Objects.equals(current.getTokenUniqueReference(), id)) {
                iterator.remove();
            }
        }
    }

    /**
     * Removes only the first record with this UUID. The loop breaks straight after the list
     * removal because continuing a for-each over a list it has just changed would throw
     * ConcurrentModificationException.
     */
    public synchronized void removeCard(String uuid) {
        for (CardDigitizationRecord card : cards) {
            if (uuid.equals(card.getUuid())) {
                cards.remove(card);
                break;
            }
        }
    }

    public synchronized int indexOfCard(CardDigitizationRecord card) {
        if (card == null) {
            return -1;
        }

        return cards.indexOf(card);
    }

    /**
     * Returns a copy, so changes to the returned list do not affect the store, although the record
     * objects themselves are shared.
     */
    public synchronized List<CardDigitizationRecord> getCards() {
        return new ArrayList<CardDigitizationRecord>(cards);
    }

    @Override
    public CardStoreType getRequestBody() {
        return CardStoreType.CARD_LIST;
    }

    @Override
    public synchronized String serializeRequest(CipherKey visitor) {
        return visitor.toJson(this);
    }

    /**
     * Overwrites the old record's slot so the list keeps its order. If no record matches,
     * findCardById returns null, indexOfCard turns that into -1 and the list stays unchanged.
     */
    public synchronized void replaceCard(String previousCardId, CardDigitizationRecord updatedCard) {
        CardDigitizationRecord card = findCardById(previousCardId);
        int index = indexOfCard(card);
        if (index == -1) {
            return;
        }

        cards.set(index, updatedCard);
    }
}
