/*
 * Holds one encrypted credential for verification on the device and reports whether the cardholder
 * counts as authenticated. onUpdate first runs reset, which wipes any earlier credential and the
 * shared AuthSessionState. It then stores the new credential, marks the holder active and stamps
 * the authentication time. getPaymentProfiles exposes that credential as the primary profile.
 * isAuthenticated needs three things at once: active, a valid authentication in AuthSessionState,
 * and no transactions since it; the card argument is not consulted. A WALLET_ACTION_REQUIRED
 * outcome resets everything, while any other outcome only clears the shared transaction count.
 */
package com.sybetra.mtp;

class CardCdCvmStatus extends AbstractTransactionHandler {

    private PaymentProfiles credentialProvider;
    private BinaryPayload2 credential;
    public boolean active = false;

    /**
     * Static accessor the anonymous profile below uses to read whatever credential is current at
     * call time.
     */
    public static BinaryPayload2 getCredential(CardCdCvmStatus status) {
        return status.credential;
    }

    @Override
    public PaymentProfiles getPaymentProfiles() {
        if (credentialProvider == null) {
            // Built once on first request. The primary profile reads the credential field on every
            // call, so it follows later onUpdate and reset calls and returns null after a reset.
            credentialProvider = new PaymentProfiles() {
                @Override
                public BinaryPayload2 getPrimaryProfile() {
                    return getCredential(CardCdCvmStatus.this);
                }

                @Override
                public BinaryPayload2 getSecondaryProfile() {
                    // Only one credential is held, so asking for a secondary profile throws.
                    throw new UnsupportedOperationException("Unsupported operation");
                }
            };
        }

        return credentialProvider;
    }

    @Override
    public boolean isAuthenticated(PaymentSession card) {
        boolean isAuthenticationValid = AuthSessionState.isAuthenticationValid();
        boolean hasNoTransactionsSinceAuth = AuthSessionState.hasNoTransactionsSinceAuth();

        return active && isAuthenticationValid && hasNoTransactionsSinceAuth;
    }

    @Override
    public long getLastAuthenticationTime() {
        return AuthSessionState.getLastAuthTime();
    }

    @Override
    public void onTransactionOutcome(MeaTransactionOutcome outcome) {
        switch (outcome) {
            case WALLET_ACTION_REQUIRED:
                reset();
                break;

            default:
                AuthSessionState.clearTransactionCount();
                break;
        }
    }

    @Override
    public void reset() {
        active = false;
        AuthSessionState.resetAuthState();

        // The null check lets reset run before any onUpdate or several times in a row.
        if (credential != null) {
            WalletPlatform.zeroize(credential.getData());
            credential = null;
        }
    }

    @Override
    public void onUpdate(BinaryPayload2 credential) {
        WalletPlatform.toHexOrNull(credential.getData());

        // Order matters here. reset clears the old credential and the auth state first, and the
        // new time is stamped afterwards, so resetAuthState cannot wipe it.
        reset();

        this.credential = credential;
        active = true;

        AuthSessionState.setLastAuthTime(System.currentTimeMillis());
    }

    @Override
    public boolean isCdCvmEnabled() {
        return true;
    }
}
