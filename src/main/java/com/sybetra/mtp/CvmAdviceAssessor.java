/*
 * Turns the advice and reasons from the payment SDK into the final advice and detail for a
 * contactless transaction. Checks run in a fixed order: a null SDK advice declines; then a locked
 * device with no CD-CVM requirement and no earlier locked-state authentication is stopped; then
 * the optional amount limit applies. Only after that is the SDK advice refined by the card's CVM
 * model, the low-value rules and the authentication state. createAdvice stores the result so that
 * getPolicy can later return its detail.
 */
package com.sybetra.mtp;

import java.util.List;

class CvmAdviceAssessor implements AdviceProvider {
    private static final String logTag = "a7";

    private final CardSettings cardProfile;
    private final CvmAuthenticator transactionPolicy;
    private final TransactionLimitChecker limitChecker;
    private final CardStorage cvmModelProvider;
    /**
     * Result of the last createAdvice call; it stays null until the first call, and in that case
     * getPolicy logs code 501 and returns null.
     */
    private AdviceHolder assessment;

    public CvmAdviceAssessor(CardSettings cardProfile, CvmAuthenticator transactionPolicy, TransactionLimitChecker limitChecker, CardStorage cvmModelProvider) {
        this.cardProfile = cardProfile;
        this.transactionPolicy = transactionPolicy;
        this.cvmModelProvider = cvmModelProvider;
        this.limitChecker = limitChecker;
    }

    private static boolean isLockedPaymentAllowed()
    {
        return PreferencesStore.getInstance().getBoolean("ALLOW_PAYMENTS_WHEN_LOCKED");
    }

    @Override
    public MeaAdvice createAdvice(AdviceWithReasons adviceWithReasons, TransactionParameters transactionParameters, TerminalInfo authAdvice) {
        assessment = computeAssessment(adviceWithReasons, transactionParameters);
        return assessment.getAdvice();
    }

    @Override
    public AdviceDetail getPolicy() {
        if (assessment == null) {
            MtpLogger.logWithCode(logTag, 501, "SybeTra final assessment is null");
            return null;
        }
        return assessment.getDetail();
    }

    private AdviceHolder computeAssessment(AdviceWithReasons adviceWithReasons, TransactionParameters transactionParameters)
    {
        MeaAdvice advice = adviceWithReasons.getAdvice();
        List<MeaReason> reasons = adviceWithReasons.getReasons();
        if (advice == null)
        {
            MtpLogger.logWithCode(logTag, 501, "MP SDK advice is null");
            return new AdviceHolder(MeaAdvice.DECLINE);
        }
        CdCvmType cvmType = cardProfile.getCdCvmType();
        PaymentSession paymentSession = cvmModelProvider.selectForPayment(PaymentContext.CONTACTLESS);
        // Falls back to CDCVM_ALWAYS when no contactless session is selected or the session
        // reports UNKNOWN, so cvmModel is never UNKNOWN below.
        CardCvmModel cvmModel = resolveCardCvmModel(paymentSession);
        boolean isDeviceUnlockedPaymentAllowed = isLockedPaymentAllowed();
        boolean isDeviceLocked = DeviceCapabilities.isDeviceLocked(cardProfile.getContext());
        // CD-CVM counts as required when the policy is locked, or when the
        // ALLOW_PAYMENTS_WHEN_LOCKED preference is on and either CD-CVM applies to this
        // transaction or the card uses MOBILE_PIN_CARD. With the preference off, only isLocked can
        // make it required.
        boolean cdCvmRequired = transactionPolicy.isLocked() || (isDeviceUnlockedPaymentAllowed && isCdCvmRequired(transactionParameters, cvmType)) ;
        boolean isCdCvmVerifiedWhenLocked = AuthSessionState.wasAuthenticatedWhenLocked();

        // E.g. a locked device, preference off, policy not locked and no authentication while
        // locked: a CARD_LIKE card declines with UNLOCK_DEVICE, and any other model gets TRY_AGAIN
        // with UNLOCK_DEVICE.
        if (isDeviceLocked && !cdCvmRequired && !isCdCvmVerifiedWhenLocked) {
            if (cvmModel == CardCvmModel.CARD_LIKE) {
                return new AdviceHolder(MeaAdvice.DECLINE).setDetail(AdviceDetail.UNLOCK_DEVICE);
            }
            return new AdviceHolder(MeaAdvice.TRY_AGAIN).setDetail(AdviceDetail.UNLOCK_DEVICE);
        }

        // Runs before the SDK advice is read, so an amount over the limit declines even when the
        // SDK said PROCEED; an unknown currency also fails the check.
        if(ConfigConstants.TRANSACTION_LIMITS_ENABLED) {
            if (!limitChecker.isWithinLimits(transactionParameters)) {
                return new AdviceHolder(MeaAdvice.DECLINE).setDetail(AdviceDetail.CURRENCY_AMOUNT_LIMIT_EXCEEDED);
            }
        }

        switch (advice)
        {
            case PROCEED:
                // PROCEED is held back as TRY_AGAIN when the low-value rule still wants
                // authentication, or becomes a step-up request when the policy reports one
                // available; otherwise it passes through.
                if (isCvmRequired(cvmModel, transactionParameters)) {
                    return new AdviceHolder(MeaAdvice.TRY_AGAIN).setDetail(AdviceDetail.AUTHENTICATE);
                } else if (transactionPolicy.isAvailable(transactionParameters)) {
                    return new AdviceHolder(MeaAdvice.TRY_AGAIN).setDetail(AdviceDetail.STEP_UP_AUTHENTICATION_REQUIRED);
                } else {
                    return new AdviceHolder(MeaAdvice.PROCEED);
                }
            case TRY_AGAIN:
                AdviceHolder adviceHolder = new AdviceHolder(MeaAdvice.TRY_AGAIN);
                // Consent is checked before the CD-CVM reasons, so with both present the detail is
                // CONSENT_FAILED; with neither, TRY_AGAIN is returned with no detail.
                if (reasons.contains(MeaReason.MISSING_CONSENT))
                {
                    adviceHolder.setDetail(AdviceDetail.CONSENT_FAILED);
                }
                else if (reasons.contains(MeaReason.MISSING_CDCVM) || reasons.contains(MeaReason.INSUFFICIENT_CDCVM) ||
                        reasons.contains(MeaReason.CREDENTIALS_NOT_ACCESSIBLE_WITHOUT_CDCVM))
                {
                    // Where CD-CVM applies (a card-like profile, or a flexible profile at low
                    // value), a CD-CVM try-again becomes PROCEED unless the low-value rule still
                    // needs authentication. Otherwise an invalidated fingerprint key is reported
                    // ahead of a plain request to authenticate.
                    if (isCdCvmApplicable(transactionParameters)) {
                        if (isCvmRequired(cvmModel, transactionParameters)) {
                            return new AdviceHolder(MeaAdvice.TRY_AGAIN).setDetail(AdviceDetail.AUTHENTICATE);
                        }
                        return new AdviceHolder(MeaAdvice.PROCEED);
                    } else if (cardProfile.isFingerprintEnabled() && FingerprintKeys.isKeyInvalidated()) {
                        adviceHolder.setDetail(AdviceDetail.KEY_INVALIDATED);
                    } else {
                        adviceHolder.setDetail(AdviceDetail.AUTHENTICATE);
                    }
                }
                return adviceHolder;

            case DECLINE:
                adviceHolder = new AdviceHolder(MeaAdvice.DECLINE);
                // The first reason matched in this order sets the detail; if none matches, the
                // result is DECLINE with no detail.
                if (reasons.contains(MeaReason.CONTEXT_NOT_MATCHING))
                {
                    adviceHolder.setDetail(AdviceDetail.CONTEXT_NOT_MATCHING);
                }
                else if (reasons.contains(MeaReason.TRANSACTION_CONDITIONS_NOT_ALLOWED))
                {
                    adviceHolder.setDetail(AdviceDetail.TRANSACTION_CONDITIONS_NOT_ALLOWED);
                }
                else if (reasons.contains(MeaReason.UNSUPPORTED_TRANSIT))
                {
                    adviceHolder.setDetail(AdviceDetail.UNSUPPORTED_TRANSIT);
                }
                else if (reasons.contains(MeaReason.INSUFFICIENT_POI_AUTHENTICATION))
                {
                    adviceHolder.setDetail(AdviceDetail.INSUFFICIENT_POI_AUTHENTICATION);
                }
                else if (reasons.contains(MeaReason.CREDENTIALS_NOT_AVAILABLE))
                {
                    adviceHolder.setDetail(AdviceDetail.REFRESH_CREDENTIALS);
                }
                return adviceHolder;

            default:
                // Any other SDK advice value declines.
                return new AdviceHolder(MeaAdvice.DECLINE);
        }
    }

    private boolean isCvmRequired(CardCvmModel cvmModel, TransactionParameters transactionParameters)
    {
        // Asks for authentication only on a low-value CD-CVM transaction: a euro one returns the
        // policy's enrollment answer, any other currency returns true while the settings are not
        // authenticated, and everything else returns false.
        if (LowValueTransactionChecker.isLowValueCdcvm(cvmModel, transactionParameters)) {
            if (LowValueTransactionChecker.isEuroTransaction(transactionParameters)) {
                return transactionPolicy.isEnrolled(transactionParameters);
            } else {
                return !transactionPolicy.getSettings().isAuthenticated(null);
            }
        }
        return false;
    }

    private boolean isCdCvmApplicable(TransactionParameters transactionParameters) {
        if(transactionParameters == null)
            return false;
        // Uses the card profile's CVM model, not the session's. FLEXIBLE_CDCVM outside LOW_VALUE
        // and every other model fall out of the switch to false, as does a null transaction.
        switch(cardProfile.getCvmModel())
        {
            case CARD_LIKE:
                return true;
            case FLEXIBLE_CDCVM:
                if (transactionParameters.getTransactionRange() == MeaTransactionRange.LOW_VALUE)
                    return true;
        }
        return false;
    }

    private boolean isCdCvmRequired(TransactionParameters transactionParameters, CdCvmType cvmType) {
        if (isCdCvmApplicable(transactionParameters)) {
            return true;
        }
        return CdCvmType.MOBILE_PIN_CARD == cvmType;
    }

    private static CardCvmModel resolveCardCvmModel(PaymentSession paymentSession) {
        if(paymentSession != null)
        {
            CardCvmModel cvmModel = paymentSession.getCvmModel(PaymentContext.CONTACTLESS);
            if(cvmModel != CardCvmModel.UNKNOWN)
                return cvmModel;
        }
        return CardCvmModel.CDCVM_ALWAYS;
    }
}
