/*
 * Keeps the list of card digitization records in storage reached through StorageBackedRepository,
 * under the CARD_LIST store type. Each mutating method follows the same read-modify-write cycle:
 * loadCardList reads the whole list, the method changes one record in memory, and saveCardList
 * writes the whole list back. Records are looked up either by alias, which is the UUID given in
 * addCard, or by id, depending on the method.
 */
package com.sybetra.mtp;

import java.util.List;
import java.util.UUID;

class CardListStore extends StorageBackedRepository {

    public CardListStore(KeyManagerHolder keyIOHelper) {
        super(keyIOHelper, CardStoreType.CARD_LIST);
    }

    /**
     * Rejects the new record with code 1013 if any stored record has the same eligibility receipt
     * value. It is also rejected if the new token reference is non-null and matches a stored one.
     * Stored records without a receipt skip only the receipt test. details must carry an
     * eligibility receipt, because its value is read without a null check.
     */
    public void addCard(CardDigitizationRecord details) throws MeaCardException, ProcessingException {
        CardListStore2 cards = loadCardList();

        String paymentProfileUri = details.getEligibilityReceipt().getValue();
        String tokenId = details.getTokenUniqueReference();

        List<CardDigitizationRecord> activeCards = cards.getCards();
        for (CardDigitizationRecord item : activeCards) {
            MeaEligibilityReceipt receipt = item.getEligibilityReceipt();
            if (receipt != null && paymentProfileUri.equals(receipt.getValue())) {
                throw new MeaCardException("Card already digitized.", 1013,
                        tokenId, paymentProfileUri);
            }

            if (tokenId != null && tokenId.equals(item.getTokenUniqueReference())) {
                throw new MeaCardException("Card already digitized.", 1013,
                        tokenId, paymentProfileUri);
            }
        }

        // Only a record that passed the duplicate checks gets a fresh random UUID and the starting
        // card and PIN states. This UUID is the value updateCard later passes to findCardByAlias.
        details.setUuid(UUID.randomUUID().toString());
        details.setCardState(MeaCardState.DIGITIZATION_STARTED);
        details.setPinState(LdePinState.PIN_NOT_SET);
        cards.addCard(details);
        saveCardList(cards);
    }

    /**
     * Copies the listed fields onto the stored record matched by the UUID in details, leaving the
     * stored PIN state and UUID as they were. An unknown UUID makes the call a silent no-op, and
     * nothing is written.
     */
    public void updateCard(CardDigitizationRecord details) throws ProcessingException {
        CardListStore2 cards = loadCardList();
        CardDigitizationRecord stored = cards.findCardByAlias(details.getUuid());

        if (stored != null) {
            stored.setTokenUniqueReference(details.getTokenUniqueReference());
            stored.setPaymentNetwork(details.getPaymentNetwork());
            stored.setTermsAndConditionsAssetId(details.getTermsAndConditionsAssetId());
            stored.setDecision(details.getDecision());
            stored.setAuthenticationMethods(details.getAuthenticationMethods());
            stored.setProductConfig(details.getProductConfig());
            stored.setTokenInfo(details.getTokenInfo());
            stored.setCardState(details.getCardState());
            stored.setCardYellowPathState(details.getCardYellowPathState());
            stored.setProfileData(details.getProfileData());
            saveCardList(cards);
        }
    }

    public void updateCardState(String uuid, MeaCardState state) throws ProcessingException {
        CardListStore2 cards = loadCardList();
        CardDigitizationRecord card = cards.findCardByAlias(uuid);
        if (card != null) {
            card.setCardState(state);
            saveCardList(cards);
        }
    }

    public void updatePinState(String uuid, LdePinState state) throws ProcessingException {
        CardListStore2 cards = loadCardList();
        CardDigitizationRecord card = cards.findCardByAlias(uuid);
        if (card != null) {
            card.setPinState(state);
            saveCardList(cards);
        }
    }

    /**
     * Unlike updateCardState and updatePinState, this looks the record up with findCardById rather
     * than findCardByAlias. A missing record is ignored.
     */
    public void updateYellowPathState(String uuid, MeaCardYellowPathState state) throws ProcessingException {
        CardListStore2 cards = loadCardList();
        CardDigitizationRecord card = cards.findCardById(uuid);
        if (card != null) {
            card.setCardYellowPathState(state);
            saveCardList(cards);
        }
    }

    /**
     * Returns null when no record has this id; otherwise returns the profile data held on the
     * record.
     */
    public DigitizedCardData getCardProfile(String id) {
        CardListStore2 cards = loadCardList();
        CardDigitizationRecord card = cards.findCardById(id);

        if (card == null) {
            return null;
        }

        return card.getProfileData();
    }

    /**
     * Unlike the update methods, a missing record here is an error with code 1010 rather than a
     * no-op.
     */
    public void saveCardProfile(String id, MeaCardState state, DigitizedCardData profile) throws MeaCardException, ProcessingException {
        CardListStore2 cards = loadCardList();
        CardDigitizationRecord card = cards.findCardById(id);

        if (card == null) {
            throw new MeaCardException("Saving card profile failed, card not found.", 1010, id);
        }

        card.setProfileData(profile);
        card.setCardState(state);
        cards.replaceCard(id, card);
        saveCardList(cards);
        // clear() is called on the caller's profile only after saveCardList has returned, so the
        // write happens before the passed object is cleared.
        profile.clear();
    }

    public void removeCard(String cardId) throws ProcessingException {
        CardListStore2 cards = loadCardList();
        cards.removeCardById(cardId);
        saveCardList(cards);
    }

    /**
     * Removes the entry that removeCard matches by path and saves the shortened list. Nothing is
     * marked active here.
     */
    public void setActiveCardId(String path) throws ProcessingException {
        CardListStore2 cards = loadCardList();
        cards.removeCard(path);
        saveCardList(cards);
    }

    private void saveCardList(CardListStore2 cards) throws ProcessingException {
        super.writeData(cards);
    }

    /**
     * A store with nothing written yet yields a new empty list instead of null, so callers never
     * need a null check.
     */
    public CardListStore2 loadCardList() {
        CardListStore2 cards = (CardListStore2) super.readData();
        if (cards == null) {
            cards = new CardListStore2();
        }

        return cards;
    }

}
