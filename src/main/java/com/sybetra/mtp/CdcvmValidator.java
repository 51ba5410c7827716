/*
 * Allows consumer-device cardholder verification only for the card set through setCardId, and only
 * while the shared auth state is valid, no transaction has followed authentication, and the
 * inherited active flag is set; reset clears both the inherited state and the card.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

class CdcvmValidator extends CardCdCvmStatus {
    private static final String TAG = "g0";
    private String cardId = null;

    public CdcvmValidator() {
    }

    @Override
    public boolean isAuthenticated(PaymentSession session) {
        boolean available = false;
        boolean valid = !TextUtils.isEmpty(this.cardId) && session != null ? (this.cardId.equals(session.getCardId())) : false;
        if (valid) {
            valid = AuthSessionState.isAuthenticationValid();
            boolean noTransactions = AuthSessionState.hasNoTransactionsSinceAuth();
            if (this.active && valid && noTransactions) {
                available = true;
            }

            return available;
        } else {
            // This log and false result cover only an unset card, a null session or a session
            // naming another card; failing auth checks return false without logging.
            MtpLogger.logWithCode(TAG, 501, "CDCVM declined because card is not authenticated", new Object[0]);
            return false;
        }
    }

    @Override
    public void reset() {
        super.reset();
        this.cardId = null;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
