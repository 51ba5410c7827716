/*
 * Card handle identified by its card id, or by its eligibility receipt when the id is empty.
 * Nearly every operation is forwarded to components of the MeaTokenPlatform singleton: token
 * store, card manager, wallet state, settings and key manager. Most synchronous methods run
 * checkEnvironment first, which throws undeclared exceptions when the service or wallet check
 * fails. Listener-based methods instead run ContactlessPreChecks in a fixed order and, on the
 * first failure, return without delegating, reporting an error code and the card id to the
 * listener. Listeners for PIN and contactless events are stored per card id in
 * CardListenerRegistry.
 */
package com.sybetra.mtp;

import android.content.Context;
import android.os.Build;

import java.util.List;
import java.util.Objects;

import lombok.SneakyThrows;

/**
 * Implementation of Card interface
 */
class CardImpl implements MeaCard {

    /**
     * Log tag passed to MtpLogger by the failure paths in this class.
     */
    private static final String TAG = "h6";

    /**
     * May be null. getId returns an empty string instead, so comparisons and registry keys, which
     * go through getId, never see null.
     */
    private String cardId;
    /**
     * Optional, and consulted for identity only when the id is empty.
     */
    private MeaEligibilityReceipt eligibilityReceipt;

    /**
     * Used where only the id is known; the receipt stays null, which getEligibilityReceipt reports
     * as an empty string.
     */
    public CardImpl(String cardId) {
        this.cardId = cardId;
    }

    public CardImpl(String cardId, MeaEligibilityReceipt receipt) {
        this.cardId = cardId;
        this.eligibilityReceipt = receipt;
    }

    @Override
    public String getId() {
        return cardId == null ? "" : cardId;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: a card with a non-empty id hashes by id alone, an id-less card by its
        // receipt. Both inputs are non-null strings, because getId and getEligibilityReceipt map
        // null to "".
        return getId().length() > 0 ? getId().hashCode() : Objects.hash(getId(), getEligibilityReceipt());
    }

    /**
     * Identity is chosen from this card's id. With a non-empty id, cards match on id alone: two
     * cards with id c1 are equal even when their receipts differ. With an empty id, they match on
     * receipt value instead. Any subclass of CardImpl passes the instanceof test.
     */
    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof CardImpl)) {
            return false;
        }

        CardImpl that = (CardImpl) other;
        if (getId().length() > 0) {
            return Objects.equals(getId(), that.getId());
        } else {
            return Objects.equals(getEligibilityReceipt(), that.getEligibilityReceipt());
        }
    }

    /**
     * Like the other plain queries below, the environment check runs first, so an unready service
     * or wallet surfaces as a thrown exception rather than a returned value. The answer then comes
     * from the platform singleton, here the token store.
     */
    @Override
    public MeaCardState getState() {
        checkEnvironment();
        return MeaTokenPlatform.getInstance().getTokenStore().getCardState(this);
    }

    @Override
    public boolean isContactlessPaymentsSupported() {
        checkEnvironment();
        return MeaTokenPlatform.getInstance().getCardManager().isContactlessSupported(this);
    }

    @Override
    public boolean isRemotePaymentsSupported() {
        checkEnvironment();
        return MeaTokenPlatform.getInstance().getCardManager().isRemotePaymentsSupported(this);
    }

    @Override
    public boolean isDefaultForContactlessPayments() {
        checkEnvironment();
        // Wallet-state defaults are keyed by the id string, while card-manager queries take the
        // card object itself.
        return MeaTokenPlatform.getInstance().getWalletState().isDefaultForContactless(getId());
    }

    @Override
    public boolean isDefaultForRemotePayments() {
        checkEnvironment();
        return MeaTokenPlatform.getInstance().getWalletState().isDefaultForRemote(getId());
    }

    @Override
    public PaymentNetwork getPaymentNetwork() {
        checkEnvironment();
        return MeaTokenPlatform.getInstance().getCardManager().getPaymentNetwork(this);
    }

    @Override
    public MeaProductConfig getProductConfig() {
        checkEnvironment();
        return MeaTokenPlatform.getInstance().getCardManager().getProductConfig(this);
    }

    @Override
    public MeaTokenInfo getTokenInfo() {
        checkEnvironment();
        return MeaTokenPlatform.getInstance().getCardManager().getTokenInfo(this);
    }

    @Override
    public MeaDigitizationDecision getDigitizationDecision() {
        checkEnvironment();
        return MeaTokenPlatform.getInstance().getCardManager().getDigitizationDecision(this);
    }

    @Override
    public MeaAuthenticationMethod[] getDigitizationAuthenticationMethods() {
        checkEnvironment();
        return MeaTokenPlatform.getInstance().getCardManager().getAuthenticationMethods(this);
    }

    @Override
    public String getTermsAndConditionsAssetId() {
        checkEnvironment();
        // The terms-and-conditions asset id is the card manager's LDE card key for this card.
        return MeaTokenPlatform.getInstance().getCardManager().getLdeCardKey(this);
    }

    @Override
    public List<MeaTransactionLog> getTransactionLog() {
        checkEnvironment();
        return MeaTokenPlatform.getInstance().getCardManager().getTransactionLog(this);
    }

    @Override
    public Integer getTransactionCredentialsCount() {
        checkEnvironment();
        return MeaTokenPlatform.getInstance().getCardManager().getRemainingTransactions(this);
    }

    @Override
    public String getEligibilityReceipt() {
        // A missing receipt and a receipt whose value is null both yield an empty string.
        return eligibilityReceipt == null || eligibilityReceipt.getValue() == null ? "" : eligibilityReceipt.getValue();
    }

    @Override
    public void setAsDefaultForContactlessPayments() throws MeaCardException {
        getId();
        checkEnvironment();

        WalletSdk sdk = MeaTokenPlatform.getInstance();
        // The token store decides whether the card's current state allows selection; only a code
        // that isErrorCode accepts aborts the call.
        int errorCode = sdk.getTokenStore().getSelectionErrorCode(this);
        // On failure the wallet default is left untouched, and the caller gets a MeaCardException
        // carrying the same error code and the raw card id.
        if (MeaErrorCode.isErrorCode(errorCode)) {
            MtpLogger.logWithCode(TAG, errorCode,
                                  "Failed to set card as default for contactless.");

            throw new MeaCardException("Failed to set card as default for contactless payments, wrong card state.", errorCode, cardId);
        } else {
            sdk.getWalletState().setDefaultForContactless(getId());
        }
    }

    @Override
    public void setAsDefaultForRemotePayments() throws MeaCardException {
        checkEnvironment();

        WalletSdk sdk = MeaTokenPlatform.getInstance();
        int errorCode = sdk.getTokenStore().getSelectionErrorCode(this);
        if (MeaErrorCode.isErrorCode(errorCode)) {
            // Unlike the contactless path, this logs under code 501 and passes the selection error
            // code as an extra argument.
            MtpLogger.logWithCode(TAG, 501,
                                  "Failed to set card as default for remote payments.",
                                  errorCode);
            throw new MeaCardException("Failed to set card as default for remote payments, wrong card state.", errorCode, cardId);
        } else {
            sdk.getWalletState().setDefaultForRemote(getId());
        }
    }

    @Override
    public void unsetAsDefaultForContactlessPayments() {
        getId();
        checkEnvironment();

        // Unsetting needs no card-state check, only a ready environment.
        MeaTokenPlatform.getInstance().getWalletState().unsetDefaultForContactless(getId());
    }

    @Override
    public void unsetAsDefaultForRemotePayments() {
        checkEnvironment();

        MeaTokenPlatform.getInstance().getWalletState().unsetDefaultForRemote(getId());
    }

    @Override
    public void delete(final MeaCardListener listener) {
        // The catch order matters. The first clause rethrows runtime exceptions unchanged, so only
        // checked exceptions reach the second and become a NOT_INITIALIZED failure on the
        // listener. The same pattern recurs in the listener-based methods below.
        try {
            WalletSdk sdk = MeaTokenPlatform.getInstance();
            // Deletion also requires a network connection, which markForDeletion does not. Because of
            // &&, the network is checked only after the service and wallet checks pass.
            if (checkPreconditions(listener) && ContactlessPreChecks.checkNetworkConnected(sdk.getApplicationContext(), listener)) {
                sdk.getCardManager().removeCard(this, listener);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) { // NotInitializedException, thrown undeclared
            listener.onFailure(new ErrorInfo(MeaErrorCode.NOT_INITIALIZED).withCardId(cardId));
        }
    }

    @Override
    public void markForDeletion(final MeaCardListener listener) {
        try {
            WalletSdk sdk = MeaTokenPlatform.getInstance();
            // Unlike delete, marking needs only the service and wallet checks and no network
            // connection.
            if (checkPreconditions(listener)) {
                sdk.getCardManager().markForDeletion(this, listener);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) { // NotInitializedException, thrown undeclared
            listener.onFailure(new ErrorInfo(MeaErrorCode.NOT_INITIALIZED).withCardId(cardId));
        }
    }

    @Override
    public String toString() {
        return "";
    }

    /**
     * Ensures the SDK is registered and no debugger is attached.
     * @throws NotRegisteredException
     * @throws DebuggerAttachedException
     */
    @SneakyThrows
    private void checkEnvironment() {
        if (!ContactlessPreChecks.checkServiceReady(null)) {
            throw new NotRegisteredException(cardId);
        }

        if (!ContactlessPreChecks.checkWalletReady(null)) {
            throw new DebuggerAttachedException(cardId);
        }
    }

    @Override
    public void getTransactionHistory(MeaGetCardTransactionHistoryListener listener) {
        try {
            if (checkPreconditions(listener)) {
                MeaTokenPlatform.getInstance().getTransactionHistory(this.getId(), listener);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) { // NotInitializedException, thrown undeclared
            // Failure is reported as the bare code 101 without the card id, unlike the
            // ErrorInfo-based paths elsewhere in this class.
            ListenerNotifier.notifyFailure(listener, 101);
        }
    }

    @Override
    public void deletePaymentTokens() {
        checkEnvironment();

        // Payment tokens are dropped by resetting the card in the card manager.
        MeaTokenPlatform.getInstance().getCardManager().resetCard(this);
    }

    @Override
    public void replenishPaymentTokens() {
        // Failures go to the replenish listener registered in CardListenerRegistry, not to a
        // parameter, and every early exit below notifies it.
        MeaCardReplenishListener listener = CardListenerRegistry.getInstance().getCardReplenishListener();

        try {
            WalletSdk sdk = MeaTokenPlatform.getInstance();
            Context context = sdk.getApplicationContext();
            // Check order decides the reported error: permissions (106), service (103), network (109),
            // then PIN state. The first failure returns without replenishing.
            if (!ContactlessPreChecks.checkPermissionsGranted()) {
                ListenerNotifier.notifyFailure(listener, this, new ErrorInfo(MeaErrorCode.DEBUGGER_ATTACHED).withCardId(cardId));
                return;
            } else if (!ContactlessPreChecks.checkServiceReady(null)) {
                ListenerNotifier.notifyFailure(listener, this, new ErrorInfo(MeaErrorCode.NOT_REGISTERED).withCardId(cardId));
                return;
            } else if (!ContactlessPreChecks.isNetworkConnected(context)) {
                ListenerNotifier.notifyFailure(listener, this, new ErrorInfo(MeaErrorCode.NO_NETWORK_CONNECTION).withCardId(cardId));
                return;
            }

            // A PIN is required only for the two mobile PIN types: a card PIN for MOBILE_PIN_CARD
            // and a wallet PIN for MOBILE_PIN_WALLET. Any other CVM type, including null, goes
            // straight to replenishment.
            CdCvmType cvmType = MeaTokenPlatform.getInstance().getSettings().getCdCvmType();
            if (CdCvmType.MOBILE_PIN_CARD.equals(cvmType) && !isCardPinSet()) {
                ListenerNotifier.notifyFailure(listener, this, new ErrorInfo(MeaErrorCode.CARD_PIN_NOT_SET).withCardId(cardId));
                return;
            } else if (CdCvmType.MOBILE_PIN_WALLET.equals(cvmType) && !MeaTokenPlatform.isWalletPinSet()) {
                ListenerNotifier.notifyFailure(listener, this, new ErrorInfo(MeaErrorCode.WALLET_PIN_NOT_SET).withCardId(cardId));
                return;
            }

            // The card manager is called without a listener, so nothing in this method reports
            // success.
            sdk.getCardManager().replenishCard(this);

        } catch (NotInitializedException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to replenish payment tokens.");
            ListenerNotifier.notifyFailure(listener, this, ErrorMapper.toMeaError(e, "", cardId));
        }
    }

    @Override
    public boolean isPinSet() {
        // The environment must be ready before the PIN state is read; isCardPinSet decides how
        // that state is tested.
        checkEnvironment();

        return isCardPinSet();
    }

    @Override
    public void setPinListener(MeaCardPinListener pinListener) {
        // Registration is keyed by id and does not call checkEnvironment.
        CardListenerRegistry.getInstance().setPinListener(getId(), pinListener);
    }

    @Override
    public void setPin(String pin) throws InvalidInputException {
        checkEnvironment();

        // The request carries the id and the single new PIN under the SET operation, and executing
        // it is left to the platform's PIN task.
        TaskPin.CardPinRequest request = new TaskPin.CardPinRequest(getId(), pin, TaskPin.PinOperation.SET);
        MeaTokenPlatform.getInstance().executePinTask(request);
    }

    @Override
    public void removePinListener() {
        CardListenerRegistry.getInstance().removePinListener(getId());
    }

    @Override
    public void changePin(String oldPin, String newPin) throws InvalidInputException {
        checkEnvironment();

        // CHANGE requests carry both the old and the new PIN, unlike SET.
        TaskPin.CardPinRequest request = new TaskPin.CardPinRequest(getId(), oldPin, newPin, TaskPin.PinOperation.CHANGE);
        MeaTokenPlatform.getInstance().executePinTask(request);
    }

    @Override
    public void authenticateWithCardPin(String pin, MeaCardPinAuthenticationListener pinAuthenticationListener) {
        try {
            if (checkPreconditions(pinAuthenticationListener)) {
                // With no card PIN set, authentication fails with code 1012. Only when a PIN is
                // set are the entered PIN and the listener handed to the platform's setCardPin.
                if (!isCardPinSet()) {
                    ListenerNotifier.notifyFailure(pinAuthenticationListener, 1012, cardId);
                } else {
                    MeaTokenPlatform.getInstance().setCardPin(this, pin, pinAuthenticationListener);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) { // NotInitializedException, thrown undeclared
            MtpLogger.logWithThrowable(TAG, e, "Failed to authenticate card with card PIN.");
            ListenerNotifier.notifyFailure(pinAuthenticationListener, 101, cardId);
        }
    }

    @Override
    public void selectForContactlessPayment(MeaCardListener listener) {
        try {
            Context context = MeaTokenPlatform.getAppContext();
            CardSettings settings = MeaTokenPlatform.getInstance().getSettings();

            // The five checks short-circuit, so the first one returning false ends the method. The
            // listener goes into each check, and this method sends no failure of its own for them.
            if (ContactlessPreChecks.checkWalletReady(listener)
                    && ContactlessPreChecks.checkServiceReady(listener)
                    && ContactlessPreChecks.checkNfcEnabled(context, listener)
                    && ContactlessPreChecks.checkHceSupported(context, listener)
                    && ContactlessPreChecks.checkHceServiceRegistered(context, listener)) {

                CdCvmType cdCvmType = settings.getCdCvmType();
                // A null saved type would make the switch below throw a NullPointerException, so
                // it is reported as an internal error first.
                if (cdCvmType == null) {
                    ListenerNotifier.notifyFailure(listener, new ErrorInfo(MeaErrorCode.INTERNAL_ERROR, "Saved CVM type is null.").withCardId(cardId));
                    return;
                }

                switch (cdCvmType) {
                    case DEVICE_UNLOCK:
                    case FINGERPRINT_FRAGMENT:
                        // Device-unlock and fingerprint CVM need API 23 (M) or newer, and older
                        // devices get code 905. Newer devices must pass the CDCVM and
                        // authentication-state checks, and a false from either ends the method.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            ListenerNotifier.notifyFailure(listener, 905, cardId);
                            return;
                        } else if (!ContactlessPreChecks.checkCdCvm(context, settings, cdCvmType, listener)) {
                            return;
                        } else if (!ContactlessPreChecks.checkAuthState(settings, listener)) {
                            return;
                        }
                        break;
                    // PIN-based types only need the matching PIN to be set. Any type not listed in
                    // the switch falls through to selection.
                    case MOBILE_PIN_CARD:
                        if (!isCardPinSet()) {
                            ListenerNotifier.notifyFailure(listener, 1012, cardId);
                            return;
                        }
                        break;
                    case MOBILE_PIN_WALLET:
                        if (!MeaTokenPlatform.isWalletPinSet()) {
                            ListenerNotifier.notifyFailure(listener, 911, cardId);
                            return;
                        }
                        break;
                }

                // Reached only when all checks passed; selection and its outcome are left to the
                // card manager with the listener.
                MeaTokenPlatform.getInstance().getCardManager().selectForContactlessPayments(this, listener);
            }
        } catch (NotInitializedException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to select card for contactless payments.");
            ListenerNotifier.notifyFailure(listener, 101, cardId);
        }
    }

    @Override
    public void deselectForContactlessPayment() {
        checkEnvironment();

        // The deselect call takes no card argument, so it clears the wallet's contactless
        // selection whichever card this is.
        MeaTokenPlatform.getInstance().getWalletState().deselectContactless();
    }

    @Override
    public MeaCardYellowPathState getYellowPathState() {
        checkEnvironment();
        return MeaTokenPlatform.getInstance().getTokenStore().getYellowPathState(this);
    }

    @Override
    public void processRemoteTransaction(MeaRemotePaymentData remotePaymentData, MeaRemoteTransactionListener listener) {

        try {
            // Order of checks: permissions (106), service (103), screen off (910), payment
            // data (1110), CDCVM, then network (109).
            if (!ContactlessPreChecks.checkPermissionsGranted()) {
                ListenerNotifier.notifyFailure(listener, this, new ErrorInfo(MeaErrorCode.DEBUGGER_ATTACHED).withCardId(cardId));
                return;
            }

            if (!ContactlessPreChecks.checkServiceReady(null)) {
                ListenerNotifier.notifyFailure(listener, this, new ErrorInfo(MeaErrorCode.NOT_REGISTERED)
                        .withCardId(cardId));
                return;
            }

            Context context = MeaTokenPlatform.getAppContext();

            if (ContactlessPreChecks.isScreenOff(context)) {
                ListenerNotifier.notifyFailure(listener, this, new ErrorInfo(MeaErrorCode.DEVICE_SCREEN_IS_SWITCHED_OFF).withCardId(cardId));
                return;
            }

            // The key manager decides whether the payment data is within limits. Outside them the
            // transaction is declined before any CVM or network check.
            if (!MeaTokenPlatform.getInstance().getKeyManager().isWithinLimitsFor(remotePaymentData)) {
                ListenerNotifier.notifyFailure(listener, this, new ErrorInfo(MeaErrorCode.TRANSACTION_DECLINED_LIMIT_EXCEEDED).withCardId(cardId));
                return;
            }

            // result keeps its starting value -1 when the device is below API 23 or CDCVM is
            // disabled; otherwise it holds the code from getCvmError.
            int result = -1;
            CardSettings settings = MeaTokenPlatform.getInstance().getSettings();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Check CDCVM if used
                if (settings.isCdCvmEnabled()) {
                    CdCvmType cdCvmType = settings.getCdCvmType();
                    if (cdCvmType == null) {
                        ListenerNotifier.notifyFailure(listener, this, new ErrorInfo(MeaErrorCode.INTERNAL_ERROR, "CD CVM type is null").withCardId(cardId));
                        return;
                    }
                    result = ContactlessPreChecks.getCvmError(context, cdCvmType, settings);
                }
            }
            // A CVM error is reported ahead of the network check.
            if (MeaErrorCode.isErrorCode(result)) {
                ListenerNotifier.notifyFailure(listener, this, new ErrorInfo(result).withCardId(cardId));
            } else if (!ContactlessPreChecks.isNetworkConnected(context)) {
                ListenerNotifier.notifyFailure(listener, this, new ErrorInfo(MeaErrorCode.NO_NETWORK_CONNECTION).withCardId(cardId));
            } else {
                // Only with no CVM error and a connected network is the transaction handed to the
                // card manager with the listener.
                MeaTokenPlatform.getInstance().getCardManager().processRemoteTransaction(this, remotePaymentData, listener);
            }
        } catch (NotInitializedException e) {
            MtpLogger.log(TAG, e);
            ListenerNotifier.notifyFailure(listener, this, new ErrorInfo(MeaErrorCode.NOT_INITIALIZED).withCardId(cardId));
        }
    }

    @Override
    public void setContactlessTransactionListener(MeaContactlessTransactionListener listener) {
        // Stored per card id in the registry without any environment check; removal in the next
        // method uses the same key.
        CardListenerRegistry.getInstance().setContactlessTransactionListener(getId(), listener);
    }

    @Override
    public void removeContactlessTransactionListener() {
        CardListenerRegistry.getInstance().removeContactlessTransactionListener(getId());
    }

    @Override
    public boolean stopContactlessTransaction() {
        checkEnvironment();

        return MeaTokenPlatform.getInstance().getCardManager().deleteCard(this);
    }

    /**
     * Shared gate for listener-based methods: service readiness first, then wallet readiness,
     * stopping at the first false. A checked exception from the checks becomes a NOT_INITIALIZED
     * failure on the listener and a false result, so callers proceed only on true.
     */
    private boolean checkPreconditions(MeaCoreListener listener) {
        try {
            return ContactlessPreChecks.checkServiceReady(listener)
                    && ContactlessPreChecks.checkWalletReady(listener);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) { // NotInitializedException, thrown undeclared
            ListenerNotifier.notifyFailure(listener, new ErrorInfo(MeaErrorCode.NOT_INITIALIZED).withCardId(cardId));
            return false;
        }
    }

    /**
     * PIN_SET.equals is used so that a null state from the card manager counts as not set instead
     * of throwing; any state other than PIN_SET yields false.
     */
    private boolean isCardPinSet() {
        return LdePinState.PIN_SET.equals(MeaTokenPlatform.getInstance().getCardManager().getPinState(this));
    }
}
