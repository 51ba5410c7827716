/*
 * Static helpers that look up a card's stored record and read its fields, list, filter and delete
 * cards, discard keys, stop running transactions, and deliver operation results to listeners.
 * Lookups go through findCardRecord, which prefers the card id and falls back to the eligibility
 * receipt. Most getters return null when no record is found; getPinState returns PIN_NOT_SET, and
 * getCardPinStatus throws instead.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class CardStateHelper {
    private static final String TAG = "d0";

    private static MeaCardState getCardStateById(final String cardId, final String eligibilityReceipt, final WalletStorage repository) {
        CardDigitizationRecord card = findCardRecord(cardId, eligibilityReceipt, repository);
        if (card != null) {
            return card.getCardState();
        }
        return null;
    }

    /**
     * Returns the record's uuid. The cvm argument is used as the eligibility receipt. When no
     * record exists it throws with code 0x3f2, and the receipt is added to the message only if
     * non-empty; for example "abc" gives "Card could not be found.eligibilityReceipt = abc.".
     */
    public static String getCardPinStatus(final String id, final String cvm, final WalletStorage repository) throws MeaCardException {
        CardDigitizationRecord cardInfo = findCardRecord(id, cvm, repository);
        if (cardInfo == null) {
            String message = String.format("Card could not be found.%s",
                    TextUtils.isEmpty(cvm) ? "" : String.format("eligibilityReceipt = %s.", cvm));

            throw new MeaCardException(message, 0x3f2, id);
        }

        return cardInfo.getUuid();
    }

    public static MeaCardState getCardState(MeaCard card, WalletStorage repository) {
        return getCardStateById(card.getId(), card.getEligibilityReceipt(), repository);
    }

    public static String getCardReceipt(final MeaCard paymentCard, final WalletStorage repository) throws MeaCardException {
        return getCardPinStatus(paymentCard.getId(), paymentCard.getEligibilityReceipt(), repository);
    }

    public static MeaCardYellowPathState getYellowPathState(MeaCard card, WalletStorage repository) {
        return getYellowPathStateById(card.getId(), card.getEligibilityReceipt(), repository);
    }

    public static MeaDigitizationDecision getDigitizationDecision(MeaCard card, WalletStorage repository) {
        card.getId();

        CardDigitizationRecord cardInfo = getCardRecord(card, repository);
        if (cardInfo != null) {
            return cardInfo.getDecision();
        } else {
            return null;
        }
    }

    public static CardDigitizationRecord getCardRecord(MeaCard card, WalletStorage repository) {
        return CardStateHelper.findCardRecord(card.getId(), card.getEligibilityReceipt(), repository);
    }

    public static LdePinState getPinState(MeaCard card, WalletStorage repository) {
        CardDigitizationRecord cardInfo = getCardRecord(card, repository);
        if (cardInfo != null) {
            return cardInfo.getPinState();
        }

        // A missing record reads as PIN_NOT_SET rather than null.
        return LdePinState.PIN_NOT_SET;
    }

    public static PaymentNetwork getPaymentNetwork(MeaCard card, WalletStorage repository) {
        card.getId();

        CardDigitizationRecord cardInfo = getCardRecord(card, repository);
        if (cardInfo != null) {
            return cardInfo.getPaymentNetwork();
        } else {
            return null;
        }
    }

    public static MeaProductConfig getProductConfig(MeaCard card, WalletStorage repository) {
        card.getId();

        CardDigitizationRecord cardInfo = getCardRecord(card, repository);
        if (cardInfo != null) {
            return cardInfo.getProductConfig();
        } else {
            return null;
        }
    }

    public static MeaTokenInfo getTokenInfo(MeaCard card, WalletStorage repository) {
        card.getId();

        CardDigitizationRecord cardInfo = getCardRecord(card, repository);
        if (cardInfo != null) {
            return cardInfo.getTokenInfo();
        } else {
            return null;
        }
    }

    private static MeaCardYellowPathState getYellowPathStateById(final String cardId, final String eligibilityReceipt, final WalletStorage repository) {
        CardDigitizationRecord cardInfo = findCardRecord(cardId, eligibilityReceipt, repository);
        if (cardInfo != null) {
            return cardInfo.getCardYellowPathState();
        } else {
            return null;
        }
    }

    /**
     * Attempt to look in the storage for the record by id or eligibilityReceipt Id(token).
     */
    public static CardDigitizationRecord findCardRecord(final String cardId, final String eligibilityReceipt, final WalletStorage repository) {
        CardDigitizationRecord result = null;
        // The id wins whenever it is non-empty, so the receipt is consulted only for cards without
        // an id; with both empty the result is null.
        if (!TextUtils.isEmpty(cardId)) {
            result = repository.findCard(cardId);
        } else if (!TextUtils.isEmpty(eligibilityReceipt)) {
            result = repository.findCardByToken(eligibilityReceipt);
        }

        if (result != null) {
            result.getUuid();
        }

        return result;
    }

    public static boolean hasCardId(final MeaCard card) {
        return !TextUtils.isEmpty(card.getId());
    }

    /**
     * Builds lightweight cards from each record's token unique reference and receipt; the flag
     * decides whether records marked for deletion are included, and a null list from storage gives
     * an empty result.
     */
    public static List<MeaCard> getAllCards(final WalletStorage repository, boolean isGetMarkedForDeletionCard) throws ProcessingException {
        List<MeaCard> digitizedCards = new ArrayList<>();
        List<CardDigitizationRecord> cardInfoList = repository.listCards(isGetMarkedForDeletionCard);
        if (cardInfoList != null) {
            for (CardDigitizationRecord cardInfo : cardInfoList) {
                CardImpl digitizedCard = new CardImpl(cardInfo.getTokenUniqueReference(), cardInfo.getEligibilityReceipt());
                digitizedCards.add(digitizedCard);
            }
        }

        return digitizedCards;
    }

    public static MeaAuthenticationMethod[] getAuthenticationMethods(final MeaCard card, final WalletStorage repository) {
        card.getId();

        CardDigitizationRecord cardInfo = getCardRecord(card, repository);
        if (cardInfo != null) {
            return cardInfo.getAuthenticationMethods();
        }

        MeaErrorCode.getName(1010);
        return null;
    }

    public static void discardCredentialsForCards(final List<MeaCard> cards, final WalletStorage repository) {
        for (MeaCard card : cards) {
            // Null cards and cards without an id are skipped.
            if (card != null && !TextUtils.isEmpty(card.getId())) {
                discardCredentials(card, repository);
            }
        }
    }

    public static void discardCredentials(final MeaCard card, final WalletStorage repository) {
        card.getId();
        // Only non-Visa cards have their UNUSED_ACTIVE keys moved to UNUSED_DISCARDED; a storage
        // failure is logged and not rethrown.
        if (PaymentNetwork.VISA != getPaymentNetwork(card, repository)) {
            try {
                repository.updateSingleUseKeyStatus(card.getId(), SingleUseKeyStatus.UNUSED_ACTIVE, SingleUseKeyStatus.UNUSED_DISCARDED);
            } catch (final ProcessingException e) {
                MtpLogger.logWithThrowable(TAG, e, "Failed to update transaction credentials status for card id.");
            }
        }
    }

    /**
     * Does nothing for a null or empty list or when no session is current; otherwise it stops the
     * session once for each listed card whose id matches the session's card.
     */
    public static void stopTransactionsForCards(final List<MeaCard> cards, final CardManager2 cardManager) {
        if (cards != null && !cards.isEmpty()) {
            PaymentSession currentTransaction = cardManager.getCardRepository().getCredentials();
            if (currentTransaction == null) {
                return;
            }
            for (MeaCard card : cards) {
                if (card != null && currentTransaction.getCardId().equals(card.getId())) {
                    currentTransaction.stopContactlessTransaction();
                }
            }
        }
    }

    /**
     * An explicit listener gets success when the result is null or has no error. Without one, a
     * registered listener for the card is used only if a result exists, and it is removed after
     * notifying, so it fires once. A null result with no listener does nothing.
     */
    public static void notifyCardListener(final OperationResult operationResult, final MeaCard card, final MeaCardListener cardListener) {
        if (cardListener != null) {
            if ((operationResult == null || !operationResult.hasError())) {
                cardListener.onSuccess(card);
            } else {
                ListenerNotifier.notify(cardListener, operationResult.getError());
            }
            return;
        }

        if (operationResult != null) {
            MeaCardListener meaCardListener = CardListenerRegistry.getInstance().getCardListener(card.getId());
            if (meaCardListener != null) {
                if (operationResult.hasError()) {
                    ListenerNotifier.notify(meaCardListener, operationResult.getError());
                    CardListenerRegistry.getInstance().removeCardListener(card.getId());
                } else {
                    meaCardListener.onSuccess(card);
                    CardListenerRegistry.getInstance().removeCardListener(card.getId());
                }
            }
        }
    }

    /**
     * Same rules as notifyCardListener, but for the registry's sync listener, which is cleared
     * after use.
     */
    public static void notifyListener(final OperationResult operationResult, final MeaListener meaListener) {
        if (meaListener != null) {
            if ((operationResult == null || !operationResult.hasError())) {
                meaListener.onSuccess();
            } else {
                ListenerNotifier.notify((MeaCoreListener) meaListener, operationResult.getError());
            }
        } else if (operationResult != null) {
            MeaListener listener = CardListenerRegistry.getInstance().getSyncListener();
            if (listener != null) {
                if (operationResult.hasError()) {
                    ListenerNotifier.notify((MeaCoreListener) listener, operationResult.getError());
                    CardListenerRegistry.getInstance().clearListener();
                } else {
                    listener.onSuccess();
                    CardListenerRegistry.getInstance().clearListener();
                }
            }
        }
    }

    public static boolean isCardInTransaction(final MeaCard toDelete, final CardManager2 cardManager) {
        // True only when the card has an id and the card manager finds it.
        return (hasCardId(toDelete) && cardManager.findCard(toDelete.getId()) != null);
    }

    public static void deleteCards(List<MeaCard> cards, WalletStorage walletStorage, CardStorage cardStorage) throws InvalidInputException, MeaCardException, ProcessingException {
        // The cards are handed to cardStorage before any PIN is deleted.
        cardStorage.addCards(cards);

        for (MeaCard card : cards) {
            try {
                String cardReceipt = getCardReceipt(card, walletStorage);
                walletStorage.deleteCardPin(cardReceipt);

            } catch (MeaCardException mce) {
                // Errors whose mapped code is 1010 are skipped; getCardPinStatus uses 0x3f2, which
                // is 1010, for a missing card. Any other error is rethrown with this card's id,
                // after the PINs of earlier cards are already deleted.
                if (1010 != ErrorMapper.toMeaError(mce).getCode()) {
                    throw new MeaCardException(mce.getMeaError().getMessage(), mce.getMeaError().getCode(), card.getId());
                }
            }
        }
    }

    /**
     * Returns null, not an empty list, for a null or empty input; cards with empty ids are left
     * out, so the result can still be empty.
     */
    public static List<String> getCardIds(final List<MeaCard> cards) {
        List<String> cardIds = null;

        if ((cards != null) && !cards.isEmpty()) {
            cardIds = new ArrayList<>();

            for (MeaCard card : cards) {
                if (TextUtils.isEmpty(card.getId()))
                    continue;

                cardIds.add(card.getId());
            }
        }

        return cardIds;
    }

    /**
     * Loads all cards including those marked for deletion, then keeps the ones the state manager
     * reports as MARKED_FOR_DELETION.
     */
    public static List<MeaCard> getCardsMarkedForDeletion(WalletStorage walletStorage, CardStateManager2 cardStateManager) throws ProcessingException {
        List<MeaCard> walletCards = getAllCards(walletStorage, true);

        List<MeaCard> markedForDeletionCards = new ArrayList<>();

        walletCards.size();

        for (MeaCard walletCard : walletCards) {
            MeaCardState cardState = cardStateManager.getCardState(walletCard);
            walletCard.getId();

            if (MeaCardState.MARKED_FOR_DELETION.equals(cardState)) {
                markedForDeletionCards.add(walletCard);
            }
        }

        return markedForDeletionCards;
    }
}
