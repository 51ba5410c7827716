/*
 * Declares the wallet's view of one digitized card: getters for its life-cycle state, payment
 * network, token, digitization data and transaction log, and operations that set or unset it as
 * default, select it, manage its PIN and payment tokens, and run remote or contactless payments.
 * Several operations return nothing and answer through a listener's callbacks instead. Errors from
 * the methods that throw come as checked exceptions carrying a numeric error code.
 */
package com.sybetra.mtp;

import java.util.List;

/**
 * A card digitized into the wallet: its state and data, and what can be done with it.
 */
public interface MeaCard {

    String getId();

    /**
     * Each MeaCardState carries rules giving -1 for an allowed step, or the error code that
     * refuses selection, requests, payment, state change, deactivation or deletion.
     */
    MeaCardState getState();

    boolean isContactlessPaymentsSupported();

    boolean isRemotePaymentsSupported();

    boolean isDefaultForContactlessPayments();

    boolean isDefaultForRemotePayments();

    PaymentNetwork getPaymentNetwork();

    MeaProductConfig getProductConfig();

    MeaTokenInfo getTokenInfo();

    MeaDigitizationDecision getDigitizationDecision();

    MeaAuthenticationMethod[] getDigitizationAuthenticationMethods();

    String getTermsAndConditionsAssetId();

    List<MeaTransactionLog> getTransactionLog();

    Integer getTransactionCredentialsCount();

    String getEligibilityReceipt();

    /**
     * Failure comes as a MeaCardException, which holds an error code and, where one is given, the
     * card id.
     */
    void setAsDefaultForContactlessPayments() throws MeaCardException;

    void setAsDefaultForRemotePayments() throws MeaCardException;

    void unsetAsDefaultForContactlessPayments();

    void unsetAsDefaultForRemotePayments();

    void delete(MeaCardListener listener);

    void markForDeletion(MeaCardListener listener);

    /**
     * The history is not returned here: it reaches the listener's onSuccess as a list, or
     * onFailure with a MeaError.
     */
    void getTransactionHistory(MeaGetCardTransactionHistoryListener listener);

    void deletePaymentTokens();

    void replenishPaymentTokens();

    /**
     * NotInitializedException carries code 101.
     */
    boolean isPinSet() throws NotInitializedException;

    void setPinListener(MeaCardPinListener pinListener);

    void setPin(String pin) throws InvalidInputException;

    void removePinListener();

    void changePin(String oldPin, String newPin) throws InvalidInputException;

    void authenticateWithCardPin(String pin, MeaCardPinAuthenticationListener pinAuthenticationListener);

    void selectForContactlessPayment(MeaCardListener listener);

    void deselectForContactlessPayment();

    MeaCardYellowPathState getYellowPathState();

    void processRemoteTransaction(MeaRemotePaymentData remotePaymentData, MeaRemoteTransactionListener listener);

    void setContactlessTransactionListener(MeaContactlessTransactionListener listener);

    void removeContactlessTransactionListener();

    boolean stopContactlessTransaction();
}
