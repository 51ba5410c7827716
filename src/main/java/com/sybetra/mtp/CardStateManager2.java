/*
 * Checks whether a card may be selected, used for a request or used for payment, and applies state
 * changes to cards kept in WalletStorage. Each check reads the card's current state through
 * CardStateHelper and returns that state's rule code, or 1010 when no state is found. Activation,
 * suspension, deactivation and deletion marking run a rule check first, then write the new state
 * to the store, and then post the registered state-change listener on the main thread.
 * applyTokenStatus maps pushed token statuses onto these transitions, and removeCards chains
 * deletion marking with the repository and credential steps.
 */
package com.sybetra.mtp;

import java.util.List;

class CardStateManager2 {

    /**
     * Tag passed to MtpLogger for this class's log entries.
     */
    private static final String logTag = "p0";

    private final WalletStorage cardStore;

    public CardStateManager2(WalletStorage cardStore) {
        this.cardStore = cardStore;
    }

    /**
     * Returns the code from the selection rule of the card's current state; a missing state gives
     * 1010 before any rule is asked.
     */
    public int getSelectionErrorCode(MeaCard card) {
        MeaCardState currentState = getCardState(card);

        if (currentState == null) {
            return 1010;
        }

        int result = currentState.getRules().checkSelection();

        MeaErrorCode.getName(result);

        return result;
    }

    /** Whether a request (such as a replenishment) may be made for the card: its request rule's code. */
    public int checkCard(MeaCard card) {
        return getRequestErrorCode(card);
    }

    public int getRequestErrorCode(MeaCard card) {
        MeaCardState currentState = getCardState(card);

        if (currentState == null) {
            return 1010;

        }

        int result = currentState.getRules().checkRequest();

        MeaErrorCode.getName(result);

        return result;
    }

    /**
     * Adds one gate before the state rules: if the card's digitization decision was
     * REQUIRE_ADDITIONAL_AUTHENTICATION, 1015 is returned until the yellow-path state reaches
     * AUTHENTICATION_COMPLETE. The null-state check comes first, so a card with no state gets 1010
     * rather than 1015.
     */
    public int getPaymentErrorCode(MeaCard card) {
        MeaCardState currentState = getCardState(card);

        if (currentState == null) {
            return 1010;
        }

        if (CardStateHelper.getDigitizationDecision(card, cardStore) == MeaDigitizationDecision.REQUIRE_ADDITIONAL_AUTHENTICATION &&
                getYellowPathState(card) != MeaCardYellowPathState.AUTHENTICATION_COMPLETE) {
            return 1015;
        }

        int result = currentState.getRules().checkPayment();

        MeaErrorCode.getName(result);

        return result;
    }

    public MeaCardState getCardState(MeaCard card) {
        return CardStateHelper.getCardState(card, cardStore);
    }

    public MeaCardYellowPathState getYellowPathState(MeaCard card) {
        return CardStateHelper.getYellowPathState(card, cardStore);
    }

    /**
     * Uses the same checkStateChange rule as activation, and throws a MeaCardException that
     * carries the rule's code when that rule fails.
     */
    public void suspendCard2(final MeaCard card) throws InvalidInputException, MeaCardException, ProcessingException {
        MeaCardState currentState = getCardState(card);

        if (currentState == null) {
            throw new MeaCardException(
                    "Card state is null",
                    1010, card.getId());

        } else {
            int result = currentState.getRules().checkStateChange();

            if (MeaErrorCode.isErrorCode(result)) {
                throw new MeaCardException(
                        "Card state check for suspension failed.",
                        result,
                        card.getId());

            } else {
                // The record is found by card id, but the new state is written under the record's
                // UUID; the listener is posted only after that write.
                CardDigitizationRecord cdr = cardStore.findCard(card.getId());
                if (cdr != null) {
                    cardStore.setCardState(cdr.getUuid(), MeaCardState.SUSPENDED);

                    final MeaDigitizedCardStateChangeListener listener = CardListenerRegistry.getInstance().getDigitizedCardStateChangeListener();
                    if (listener != null) {
                        // Send caller back on main thread
                        MainThreadExecutor.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onStateChanged(card, MeaCardState.SUSPENDED);
                            }
                        });
                    }

                } else {
                    MtpLogger.logWithCode(logTag, 1010, "suspendCard(): cardId = %s, Card to suspend not found.", card.getId());
                    throw new MeaCardException(
                            "Card to suspend not found.",
                            1010,
                            card.getId());
                }
            }
        }
    }

    /**
     * Only the id is needed: a CardImpl is built from it both for the state lookup and for the
     * listener callback.
     */
    public void activateCard(final String cardId) throws InvalidInputException, MeaCardException, ProcessingException {
        final MeaCard card = new CardImpl(cardId);

        MeaCardState currentState = getCardState(card);

        if (currentState == null) {
            throw new MeaCardException(
                    "Card state is null",
                    1010, cardId);

        } else if (currentState == MeaCardState.ACTIVE) {
            // A card that is already ACTIVE is left alone, and the listener is not called.
            return;

        } else {
            int result = currentState.getRules().checkStateChange();

            if (MeaErrorCode.isErrorCode(result)) {

                // A digitized card that fails the check is left unchanged without an error.
                if (currentState != MeaCardState.DIGITIZED) {
                    throw new MeaCardException(
                            "Card state check for activation failed.",
                            result,
                            cardId);
                }

                return;

            } else {
                CardDigitizationRecord cdr = cardStore.findCard(cardId);

                if (cdr != null) {

                    // As in suspendCard2, the record is found by id and the state is written under
                    // its UUID.
                    cardStore.setCardState(cdr.getUuid(), MeaCardState.ACTIVE);

                    // Activation also closes a pending yellow-path authentication:
                    // AUTHENTICATION_INITIALIZED or REQUIRE_ADDITIONAL_AUTHENTICATION becomes
                    // AUTHENTICATION_COMPLETE, keyed by the token unique reference. That is the
                    // state getPaymentErrorCode requires for cards whose decision asked for
                    // additional authentication.
                    if (cdr.getCardYellowPathState() == MeaCardYellowPathState.AUTHENTICATION_INITIALIZED ||
                            cdr.getCardYellowPathState() == MeaCardYellowPathState.REQUIRE_ADDITIONAL_AUTHENTICATION) {
                        cardStore.setYellowPathState(cdr.getTokenUniqueReference(), MeaCardYellowPathState.AUTHENTICATION_COMPLETE);
                    }

                } else {
                    MtpLogger.logWithCode(logTag, 1010, "Card to activate not found. cardId = %s", cardId);

                    throw new MeaCardException(
                            "Card to activate not found.",
                            1010,
                            cardId);
                }
            }

            // Reached only after a successful write, because the ACTIVE case and the failed check
            // for a DIGITIZED card both returned earlier.
            final MeaDigitizedCardStateChangeListener listener = CardListenerRegistry.getInstance().getDigitizedCardStateChangeListener();
            if (listener != null) {
                // Send caller back on main thread
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStateChanged(card, MeaCardState.ACTIVE);
                    }
                });
            }

        }
    }

    /**
     * Unlike suspend and activate, the write goes through setCardState, so the listener call and
     * the rule that keeps MARKED_FOR_DELETION in place both apply here.
     */
    public void deactivateCard(MeaCard card, CardManager2 cardManager) throws InvalidInputException, MeaCardException, ProcessingException {
        MeaCardState currentState = getCardState(card);

        if (currentState == null) {
            throw new MeaCardException(
                    "Card state is null.",
                    1010, card.getId());

        } else {
            int result = currentState.getRules().checkDeactivation();

            if (MeaErrorCode.isErrorCode(result)) {
                throw new MeaCardException(
                        "Card state check for deactivation failed.",
                        result,
                        card.getId());
            }

            setCardState(card, MeaCardState.DEACTIVATED);

            cardManager.getCardAssetId(card.getId());
        }
    }

    /**
     * The store key comes from CardStateHelper.getCardReceipt. If the stored state is
     * MARKED_FOR_DELETION, nothing is written and the listener is not called. For example,
     * deactivating a card after markForDeletion leaves it MARKED_FOR_DELETION.
     */
    public void setCardState(final MeaCard card, final MeaCardState state) throws InvalidInputException, MeaCardException, ProcessingException {
        String cardId = CardStateHelper.getCardReceipt(card, cardStore);

        MeaCardState currentState = cardStore.getCardState(cardId);

        // A card marked for deletion keeps its state.
        if (!MeaCardState.MARKED_FOR_DELETION.equals(currentState)) {
            cardStore.setCardState(cardId, state);

            final MeaDigitizedCardStateChangeListener listener = CardListenerRegistry.getInstance().getDigitizedCardStateChangeListener();
            if (listener != null) {
                // Send caller back on main thread
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStateChanged(card, state);
                    }
                });
            }
        }
    }

    /**
     * Does nothing when either argument is null or the status is not one of the three handled
     * ones. The reference is used directly as the card id, and exceptions from the transitions
     * reach the caller.
     */
    public void applyTokenStatus(String tokenUniqueReference, PushNotifyTokenUpdated.TokenStatus tokenStatus, final CardManager2 cardManager) throws InvalidInputException, MeaCardException, ProcessingException {
        if (tokenStatus != null && tokenUniqueReference != null) {
            switch (tokenStatus) {
                case ACTIVE:
                    activateCard(tokenUniqueReference);
                    break;
                case SUSPENDED:
                    suspendCard2(new CardImpl(tokenUniqueReference));
                    break;
                case DEACTIVATED:
                    deactivateCard(new CardImpl(tokenUniqueReference), cardManager);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Runs in order: stop transactions, mark cards for deletion, update the card repository with
     * addCards and then setCards, and discard credentials. An exception from the marking step
     * stops the repository and credential steps from running.
     */
    public void removeCards(List<MeaCard> cards, CardManager2 cardManager) throws InvalidInputException, MeaCardException, ProcessingException {
        CardStateHelper.stopTransactionsForCards(cards, cardManager);
        markCardsForDeletionInLde(cards);
        cardManager.getCardRepository().addCards(cards);
        cardManager.getCardRepository().setCards(cards);
        CardStateHelper.discardCredentialsForCards(cards, cardStore);
    }

    /**
     * A failing rule code is only logged. A MeaCardException that maps to 1010 is ignored so the
     * remaining cards are still processed; any other exception goes to the caller.
     */
    private void markCardsForDeletionInLde(List<MeaCard> cards) throws InvalidInputException, MeaCardException, ProcessingException {
        for (MeaCard card : cards) {
            if (card == null) {
                return;
            }

            try {
                int deleteCardResult = markForDeletion(card);
                if (MeaErrorCode.isErrorCode(deleteCardResult)) {

                    MtpLogger.logWithCode(logTag, deleteCardResult, "markCardForDeletionInLde(): result = %s", deleteCardResult);
                }

            } catch (MeaCardException e) {
                if (1010 != ErrorMapper.toMeaError(e).getCode()) {
                    throw e;
                }
            }
        }
    }

    /**
     * Returns 1010 when the card has no state, the deletion rule's code when that rule fails, and
     * -1 after the state has been written.
     */
    private int markForDeletion(MeaCard card) throws InvalidInputException, MeaCardException, ProcessingException {
        //Check card state
        MeaCardState currentState = getCardState(card);

        if (currentState == null) {
            return 1010;
        }

        int result = currentState.getRules().checkDeletion();

        if (MeaErrorCode.isErrorCode(result)) {
            return result;
        }

        setCardState(card, MeaCardState.MARKED_FOR_DELETION);

        return -1;
    }

}
