/*
 * Central place where results reach the wallet's listener interfaces. The failure overloads
 * (notify, notifyFailure, notifyCoreFailure and more) funnel into notifyError, the replenish
 * notifyFailure or notifyRemoteFailed, and each of these replaces a null error with an internal
 * one. Success paths call the listener's onSuccess directly. Authentication requests are
 * dispatched by CD CVM type to the matching callback.
 */
package com.sybetra.mtp;

/**
 * Tells the wallet's listeners of results. Every method does nothing for a null listener; a null
 * error is reported as 501.
 */
final class ListenerNotifier {

    ListenerNotifier() {
    }

    /**
     * Null becomes INTERNAL_ERROR with the message "Unknown error.", so onFailure and the failed
     * callbacks never receive null.
     */
    private static MeaError orInternal(MeaError error) {
        return error != null ? error : new ErrorInfo(MeaErrorCode.INTERNAL_ERROR, "Unknown error.");
    }

    public static void notifyError(MeaCoreListener listener, MeaError error) {
        if (listener != null) {
            listener.onFailure(orInternal(error));
        }
    }

    public static void notifyError(MeaCoreListener listener, int errorCode) {
        notifyError(listener, new ErrorInfo(errorCode));
    }

    /**
     * The card id is attached through withCardId, so a null id reaches the listener as an empty
     * string.
     */
    public static void notifyError(MeaCoreListener listener, int errorCode, String cardId) {
        notifyError(listener, new ErrorInfo(errorCode).withCardId(cardId));
    }

    public static void notify(MeaCoreListener listener, MeaError error) {
        notifyError(listener, error);
    }

    public static void notify(MeaCoreListener listener, int errorCode) {
        notifyError(listener, errorCode);
    }

    public static void notifyFailure(MeaCoreListener listener, MeaError error) {
        notifyError(listener, error);
    }

    public static void notifyFailure(MeaCoreListener listener, int errorCode) {
        notifyError(listener, errorCode);
    }

    public static void notifyFailure(MeaCoreListener listener, int errorCode, String cardId) {
        notifyError(listener, errorCode, cardId);
    }

    public static void notifyCoreFailure(MeaCoreListener listener, MeaError error) {
        notifyError(listener, error);
    }

    /**
     * A MeaCardListener is accepted by notifyError's MeaCoreListener parameter, so a card
     * listener's failure goes through onFailure.
     */
    public static void notifyCardFailure(MeaCardListener listener, MeaError error) {
        notifyError(listener, error);
    }

    public static void notifyCardSuccess(MeaCardListener listener, MeaCard card) {
        if (listener != null) {
            listener.onSuccess(card);
        }
    }

    public static void notifySuccess(MeaListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public static void notifyCompleted(MeaListener listener) {
        notifySuccess(listener);
    }

    /** The result's error, for listeners that are told only of failures here. */
    public static void notifyResult(OperationResult<?> result, MeaCoreListener listener) {
        // No call is made at all for a result without an error.
        if (result.hasError()) {
            notifyError(listener, result.getError());
        }
    }

    /** Success, or the result's error. */
    public static void notifyResult(OperationResult<?> result, MeaListener listener) {
        // Passing a MeaListener picks this overload over the MeaCoreListener one, so success is
        // reported as well.
        if (result.hasError()) {
            notifyError(listener, result.getError());
        } else {
            notifySuccess(listener);
        }
    }

    public static void notifyFailure(MeaCardReplenishListener listener, MeaCard card, MeaError error) {
        if (listener != null) {
            listener.onReplenishFailed(card, orInternal(error));
        }
    }

    public static void notifyReplenishFailed(MeaCardReplenishListener listener, MeaCard card, MeaError error) {
        notifyFailure(listener, card, error);
    }

    public static void notifyFailure(MeaRemoteTransactionListener listener, MeaCard card, MeaError error) {
        notifyRemoteFailed(listener, card, error);
    }

    public static void notifyRemoteFailed(MeaRemoteTransactionListener listener, MeaCard card, MeaError error) {
        if (listener != null) {
            listener.onRemoteFailed(card, orInternal(error));
        }
    }

    /** Asks for the cardholder verification that the type names. */
    public static void notify(MeaAuthenticationListener listener, CdCvmType type) {
        // No card is known here, so a MOBILE_PIN_CARD request hands onCardPinRequired a null card.
        notify(listener, type, null);
    }

    public static void notify(MeaAuthenticationListener listener, CdCvmType type, MeaCard card) {
        if (listener == null) {
            return;
        }
        // The listener null check comes first; when a listener is present, a null type throws
        // NullPointerException from the enum switch.
        switch (type) {
            case MOBILE_PIN_CARD:
                listener.onCardPinRequired(card);
                break;
            case MOBILE_PIN_WALLET:
                listener.onWalletPinRequired();
                break;
            case DEVICE_UNLOCK:
                listener.onDeviceUnlockRequired();
                break;
            case FINGERPRINT_FRAGMENT:
                listener.onFingerprintRequired();
                break;
            // Any other CdCvmType constant is answered through onFailure with
            // CARDHOLDER_AUTHENTICATION_NOT_REQUIRED rather than a prompt.
            default:
                listener.onFailure(new ErrorInfo(MeaErrorCode.CARDHOLDER_AUTHENTICATION_NOT_REQUIRED));
                break;
        }
    }
}
