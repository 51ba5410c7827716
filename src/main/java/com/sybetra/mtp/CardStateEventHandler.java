/*
 * Turns callbacks from the card and wallet management flow into WalletEvent objects, published
 * through the inherited publish method with one event type per callback. The provisioning and
 * token replenishment callbacks first look the card up in cardStore, and they drop the event
 * silently when isCardUnusable rejects it. The card PIN set and change callbacks and the wallet
 * PIN set callback write the new PIN state to storage before they touch the CVM cache and publish
 * success. If that write throws, they publish a failure with LDE_OPERATION_ERROR instead. Every
 * callback except addSink and removeSink is synchronized on this handler, so events from different
 * threads are published one at a time.
 */
package com.sybetra.mtp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.sybetra.mtp.CdCvmType.DEVICE_UNLOCK;
import static com.sybetra.mtp.CdCvmType.FINGERPRINT_FRAGMENT;
import static com.sybetra.mtp.CdCvmType.MOBILE_PIN_CARD;
import static com.sybetra.mtp.CdCvmType.MOBILE_PIN_WALLET;
import static com.sybetra.mtp.CdCvmType.NO_CDCVM;
import static com.sybetra.mtp.CmsDErrorCode.LDE_OPERATION_ERROR;
import static com.sybetra.mtp.CmsDErrorCode.MISSING_TRANSACTION_CREDENTIALS;
import static com.sybetra.mtp.LdePinState.PIN_SET;
import static com.sybetra.mtp.MeaCardState.DEACTIVATED;
import static com.sybetra.mtp.MeaCardState.MARKED_FOR_DELETION;
import static com.sybetra.mtp.MeaCardState.PROVISION_FAILED;
import static com.sybetra.mtp.MeaCardYellowPathState.AUTHENTICATION_COMPLETE;
import static com.sybetra.mtp.MeaDigitizationDecision.APPROVED;
import static com.sybetra.mtp.MeaDigitizationDecision.REQUIRE_ADDITIONAL_AUTHENTICATION;
import static com.sybetra.mtp.WalletEventDispatcher.WalletEventType.*;

class CardStateEventHandler extends WalletEventDispatcher implements LogSink {

    /**
     * Tag passed to MtpLogger for the storage failures logged below.
     */
    private static final String TAG = "i7";

    /**
     * Taken from the storage object and used only to obtain the LocalBroadcastManager in
     * sendBroadcast.
     */
    private final Context context;

    private final WalletStorage cardStore;

    private final CardStateManager2 cardStateUpdater;

    /**
     * CVM cache that is updated after a successful provision or PIN operation: per card through
     * removeCardIdsForCvm, or wallet-wide through replenishForCvm.
     */
    private final CardReplenishCache cdCvmUpdater;

    public CardStateEventHandler(
            WalletStorage cardHandler,
            CardStateManager2 cardStateUpdater,
            CardReplenishCache cdCvmUpdater) {
        // The handler uses the same Context as the storage it wraps, so broadcasts go to that
        // context's local broadcast manager.
        this.context = cardHandler.getContext();
        this.cardStore = cardHandler;
        this.cardStateUpdater = cardStateUpdater;
        this.cdCvmUpdater = cdCvmUpdater;
    }

    /**
     * Reports a replenish success with the caller's code, but only for a card that exists and is
     * neither stateless, marked for deletion nor deactivated.
     */
    @Override
    public synchronized void logCode(String cardId, int code) {
        CardDigitizationRecord card = cardStore.findCard(cardId);
        if (isCardUnusable(card)) {
            return;
        }
        publish(new WalletEvent()
                .setType(PAYMENT_TOKENS_REPLENISH_SUCCESS)
                .setCardId(cardId)
                .setCode(code));
    }

    @Override
    public synchronized void logDebug(String cardId) {
        CardDigitizationRecord card = cardStore.findCard(cardId);
        if (isCardUnusable(card)) {
            return;
        }
        // Because && binds tighter than ||, this means APPROVED, or
        // REQUIRE_ADDITIONAL_AUTHENTICATION with the yellow path at AUTHENTICATION_COMPLETE; a
        // card still mid-authentication skips the cache update but still gets
        // CARD_PROVISION_SUCCESS below.
        if (card.getDecision() == APPROVED ||
                card.getDecision() == REQUIRE_ADDITIONAL_AUTHENTICATION &&
                        card.getCardYellowPathState() == AUTHENTICATION_COMPLETE) {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
            // add below would throw UnsupportedOperationException on it.
            List<CdCvmType> cvmsToReplenish = new ArrayList<>(Arrays.asList(
                    FINGERPRINT_FRAGMENT,
                    DEVICE_UNLOCK,
                    NO_CDCVM));
            // The wallet-level PIN type is included only when a wallet PIN is already set;
            // otherwise three types are passed.
            if (cardStore.getPinState() == PIN_SET) {
                cvmsToReplenish.add(MOBILE_PIN_WALLET);
            }
            cdCvmUpdater.removeCardIdsForCvm(cvmsToReplenish, cardId);
        }
        publish(new WalletEvent()
                .setType(CARD_PROVISION_SUCCESS)
                .setCardId(cardId));
    }

    /**
     * Marks the card PROVISION_FAILED in storage, then reports the caller's error code, reason and
     * exception as CARD_PROVISION_FAILED.
     */
    @Override
    public synchronized void logFailure(String cardId, CmsDErrorCode errorCode,
                                        String reason, Exception e) {
        CardDigitizationRecord card = cardStore.findCard(cardId);
        if (isCardUnusable(card)) {
            return;
        }
        try {
            CardImpl meaCard = new CardImpl(cardId);
            cardStateUpdater.setCardState(meaCard, PROVISION_FAILED);
        } catch (ProcessingException | InvalidInputException | MeaCardException ex) {
            // If the state write itself fails, the event carries the storage exception and
            // LDE_OPERATION_ERROR in place of the caller's error.
            MtpLogger.logWithThrowable(TAG, ex, "Failed to update card %s state after provision failure.", cardId);
            publish(new WalletEvent()
                    .setType(CARD_PROVISION_FAILED)
                    .setCmsErrorCode(LDE_OPERATION_ERROR)
                    .setReason("Failed to update card state in LDE.")
                    .setException(ex));
            // Returning here keeps a second CARD_PROVISION_FAILED event from being published for
            // the same failure.
            return;
        }
        publish(new WalletEvent()
                .setType(CARD_PROVISION_FAILED)
                .setCmsErrorCode(errorCode)
                .setReason(reason)
                .setException(e));
    }

    /**
     * Card PIN set completed: the id comes from CardStateHelper and is marked PIN_SET, then
     * MOBILE_PIN_CARD is passed to the cache for this card and success is published; no usability
     * lookup is done first.
     */
    @Override
    public synchronized void logWarningMessage(String cardId) {
        try {
            String id = CardStateHelper.getCardPinStatus(cardId, "", cardStore);
            cardStore.setCardPinState(id, PIN_SET);
        } catch (ProcessingException | InvalidInputException | MeaCardException ex) {
            MtpLogger.logWithThrowable(TAG, ex, "Failed to update card PIN state in LDE.");
            publish(new WalletEvent()
                    .setType(CARD_PIN_SET_FAILED)
                    .setCmsErrorCode(LDE_OPERATION_ERROR)
                    .setReason("Failed to update card PIN state in LDE.")
                    .setException(ex));
            return;
        }
        List<CdCvmType> cvmsToReplenish = new ArrayList<>(Arrays.asList(
                MOBILE_PIN_CARD));
        cdCvmUpdater.removeCardIdsForCvm(cvmsToReplenish, cardId);
        publish(new WalletEvent()
                .setType(CARD_PIN_SET_SUCCESS)
                .setCardId(cardId));
    }

    /**
     * Broadcasts the card PIN reset request with the card id before publishing success, so local
     * receivers get the intent before the event goes out.
     */
    @Override
    public synchronized void logNotice(String cardId) {
        sendBroadcast("com.sybetra.mtp.intent.ON_CARD_PIN_RESET_REQUEST", cardId);
        publish(new WalletEvent()
                .setType(CARD_PIN_RESET_SUCCESS)
                .setCardId(cardId));
    }

    /**
     * Same sequence as the card PIN set callback above, but it reports the PIN change event types.
     */
    @Override
    public synchronized void logTrace(String cardId) {
        try {
            String id = CardStateHelper.getCardPinStatus(cardId, null, cardStore);
            cardStore.setCardPinState(id, PIN_SET);
        } catch (ProcessingException | InvalidInputException | MeaCardException ex) {
            MtpLogger.logWithThrowable(TAG, ex, "Failed to update card PIN state in LDE.");
            publish(new WalletEvent()
                    .setType(CARD_PIN_CHANGE_FAILED)
                    .setCmsErrorCode(LDE_OPERATION_ERROR)
                    .setReason("Failed to update card PIN state in LDE.")
                    .setException(ex));
            return;
        }
        List<CdCvmType> cvmsToReplenish = new ArrayList<>(Arrays.asList(
                MOBILE_PIN_CARD));
        cdCvmUpdater.removeCardIdsForCvm(cvmsToReplenish, cardId);
        publish(new WalletEvent()
                .setType(CARD_PIN_CHANGE_SUCCESS)
                .setCardId(cardId));
    }

    /**
     * No usability lookup here, so a delete failure is still reported for a card already marked
     * for deletion or deactivated.
     */
    @Override
    public synchronized void logErrorWithTag(String cardId, CmsDErrorCode errorCode,
                                             String reason, Exception e) {
        publish(new WalletEvent()
                .setType(CARD_DELETE_FAILED)
                .setCardId(cardId)
                .setCmsErrorCode(errorCode)
                .setReason(reason)
                .setException(e));
    }

    @Override
    public synchronized void logWarningWithTag(String cardId, CmsDErrorCode errorCode,
                                               String reason, Exception e) {
        CardDigitizationRecord card = cardStore.findCard(cardId);
        if (isCardUnusable(card)) {
            return;
        }
        // The constant is the receiver of equals, so a null errorCode takes the failure branch;
        // MISSING_TRANSACTION_CREDENTIALS is reported as a success with code 0.
        if (MISSING_TRANSACTION_CREDENTIALS.equals(errorCode)) {
            publish(new WalletEvent()
                    .setType(PAYMENT_TOKENS_REPLENISH_SUCCESS)
                    .setCardId(cardId)
                    .setCode(0));
        } else {
            publish(new WalletEvent()
                    .setType(PAYMENT_TOKENS_REPLENISH_FAILED)
                    .setCardId(cardId)
                    .setCmsErrorCode(errorCode)
                    .setReason(reason)
                    .setException(e));
        }
    }

    @Override
    public synchronized void close() {
        publish(new WalletEvent()
                .setType(SESSION_REQUEST_SUCCESS));
    }

    @Override
    public synchronized void logErrorWithCode(String cardId, int code, CmsDErrorCode errorCode,
                                              String reason, Exception e) {
        publish(new WalletEvent()
                .setType(CARD_PIN_CHANGE_FAILED)
                .setCardId(cardId)
                .setCmsErrorCode(errorCode)
                .setReason(reason)
                .setException(e)
                .setCode(code));
    }

    /**
     * Publishes delete success without looking the card up.
     */
    @Override
    public synchronized void logVerbose(String cardId) {
        publish(new WalletEvent()
                .setType(CARD_DELETE_SUCCESS)
                .setCardId(cardId));
    }

    /**
     * The id passed to sendBroadcast is empty, so TextUtils.isEmpty drops it and the wallet-level
     * intent carries no card_id extra.
     */
    @Override
    public synchronized void flush() {
        sendBroadcast("com.sybetra.mtp.intent.ON_WALLET_PIN_RESET_REQUEST", "");
        publish(new WalletEvent()
                .setType(WALLET_PIN_RESET_SUCCESS));
    }

    /**
     * Wallet PIN change: replenishes the cache for MOBILE_PIN_WALLET across the wallet and
     * publishes success, without writing any PIN state to storage.
     */
    @Override
    public synchronized void reset() {
        List<CdCvmType> cvmsToReplenish = new ArrayList<>(Arrays.asList(
                MOBILE_PIN_WALLET));
        cdCvmUpdater.replenishForCvm(cvmsToReplenish);
        publish(new WalletEvent()
                .setType(WALLET_PIN_CHANGE_SUCCESS));
    }

    @Override
    public synchronized void logError(int code, CmsDErrorCode errorCode,
                                      String reason, Exception e) {
        publish(new WalletEvent()
                .setType(WALLET_PIN_SET_FAILED)
                .setCmsErrorCode(errorCode)
                .setReason(reason)
                .setException(e)
                .setCode(code));
    }

    @Override
    public synchronized void logWarningWithCode(String cardId, int code, CmsDErrorCode errorCode,
                                                String reason, Exception e) {
        publish(new WalletEvent()
                .setType(CARD_PIN_SET_FAILED)
                .setCardId(cardId)
                .setCmsErrorCode(errorCode)
                .setReason(reason)
                .setException(e)
                .setCode(code));
    }

    /**
     * The tag argument is sent as the card id and msg is not used.
     */
    @Override
    public synchronized void logTagged(String tag, String msg) {
        publish(new WalletEvent()
                .setType(CARD_PIN_CHANGE_STARTED)
                .setCardId(tag));
    }

    /**
     * msg is not used; only the event type is published.
     */
    @Override
    public synchronized void logInfo(String msg) {
        publish(new WalletEvent()
                .setType(WALLET_PIN_CHANGE_STARTED));
    }

    @Override
    public synchronized void logError(CmsDErrorCode errorCode, String reason, Exception e) {
        publish(new WalletEvent()
                .setType(SESSION_REQUEST_FAILURE)
                .setCmsErrorCode(errorCode)
                .setReason(reason)
                .setException(e));
    }

    @Override
    public synchronized void logWarning(int code, CmsDErrorCode errorCode,
                                        String reason, Exception e) {
        publish(new WalletEvent()
                .setType(WALLET_PIN_CHANGE_FAILED)
                .setCmsErrorCode(errorCode)
                .setReason(reason)
                .setException(e)
                .setCode(code));
    }

    /**
     * Not synchronized, so registering a sink adds no locking beyond what the dispatcher itself
     * does.
     */
    @Override
    public void addSink(LogSink sink) {
        super.addSink(sink);
    }

    // A missing card, or one without a state, marked for deletion or deactivated, gets no events.
    private static boolean isCardUnusable(CardDigitizationRecord card) {
        if (card == null) {
            return true;
        }
        MeaCardState cardState = card.getCardState();
        card.getTokenUniqueReference();
        return cardState == null || cardState == MARKED_FOR_DELETION || cardState == DEACTIVATED;
    }

    /**
     * Wallet PIN set: stores PIN_SET on the wallet first, so a failed write returns before the
     * cache is replenished or success is published.
     */
    @Override
    public synchronized void clearSinks() {
        try {
            cardStore.setPinState(PIN_SET);
        } catch (ProcessingException | InvalidInputException ex) {
            MtpLogger.logWithThrowable(TAG, ex, "Failed to update wallet PIN state in LDE.");
            publish(new WalletEvent()
                    .setType(WALLET_PIN_SET_FAILED)
                    .setCmsErrorCode(LDE_OPERATION_ERROR)
                    .setReason("Failed to update wallet PIN state in LDE.")
                    .setException(ex));
            return;
        }
        List<CdCvmType> cvmsToReplenish = new ArrayList<>(Arrays.asList(
                MOBILE_PIN_WALLET));
        cdCvmUpdater.replenishForCvm(cvmsToReplenish);
        publish(new WalletEvent()
                .setType(WALLET_PIN_SET_SUCCESS));
    }

    @Override
    public void removeSink(LogSink sink) {
        super.removeSink(sink);
    }

    /**
     * Sends an intent carrying only the action through LocalBroadcastManager, so it reaches
     * receivers within this app process. The card_id extra is added only for a non-null, non-empty
     * id.
     */
    private void sendBroadcast(String action, String cardId) {
        Intent intent = new Intent();
        intent.setAction(action);
        if (!TextUtils.isEmpty(cardId)) {
            intent.putExtra("card_id", cardId);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
