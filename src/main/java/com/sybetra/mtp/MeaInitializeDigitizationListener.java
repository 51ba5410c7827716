/*
 * On success it receives the eligibility receipt, the terms asset id and whether a security code
 * applies.
 */
package com.sybetra.mtp;

/**
 * Listener of the wallet library.
 */
public interface MeaInitializeDigitizationListener extends MeaCoreListener {

    void onSuccess(MeaEligibilityReceipt eligibilityReceipt, String termsAndConditionsAssetId, boolean isSecurityCodeApplicable);
}
