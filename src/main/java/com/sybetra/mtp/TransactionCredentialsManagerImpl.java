/*
 * Tells the payment engine whether the current session has the keys a scope needs and whether UMD
 * credentials depend on CVM. hasValidCredentialsFor reads the host session, passes it to
 * setSession, and then checks key presence by scope, CVM model and cardholder validator.
 * areUmdCredentialsSubjectToCvmFor maps the engine scope to a MeaCredentialsScope by enum name and
 * negates the policy filter's match.
 */
package com.sybetra.mtp;

import com.sylatix.mchipengine.walletinterface.walletcallbacks.TransactionCredentialsManager;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CredentialsScope;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.TransactionRange;

class TransactionCredentialsManagerImpl extends TransactionCryptogramBase implements TransactionCredentialsManager {

    private static final String logTag = "x5";

    private CredentialsScopeFilter credentialsPolicy;

    public TransactionCredentialsManagerImpl(
            TransactionHost transactionData,
            TransactionCrypto crypto,
            PaymentProfiles paymentProfiles,
            CredentialsScopeFilter credentialsPolicy) {
        super(transactionData, crypto, paymentProfiles);
        this.credentialsPolicy = credentialsPolicy;
    }

    @Override
    public boolean hasValidCredentialsFor(CredentialsScope scope) {
        PaymentKeysData session = host.getSession();
        // Without a session the answer is false and setSession is not called.
        if (session == null) {
            return false;
        }

        // The session is stored before any check, even when the result turns out false.
        setSession(session);

        switch (scope) {
            case CONTACTLESS:
                // Card-like contactless needs only the MD session key; otherwise the MD key pairs
                // with the UMD session key for locally verified CDCVM or with the UMD single-use
                // key for mobile PIN.
                if (host.getCvmModel(PaymentContext.CONTACTLESS) == CardCvmModel.CARD_LIKE) {
                    return TransactionCryptogramBase.isNonEmpty(session.getSessionKeyContactlessMd());
                } else {
                    // Any other validator value breaks out and ends as false.
                    switch (host.getCardholderValidator()) {
                        case LOCALLY_VERIFIED_CDCVM:
                            return TransactionCryptogramBase.isNonEmpty(session.getSessionKeyContactlessMd())
                                    && TransactionCryptogramBase.isNonEmpty(session.getSessionKeyContactlessUmd());

                        case MOBILE_PIN:
                            return TransactionCryptogramBase.isNonEmpty(session.getSessionKeyContactlessMd())
                                    && TransactionCryptogramBase.isNonEmpty(session.getSukContactlessUmd());
                    }
                }
                break;

            // DSRP ignores the CVM model and applies the same validator split to the remote
            // payment keys.
            case DSRP:
                switch (host.getCardholderValidator()) {
                    case LOCALLY_VERIFIED_CDCVM:
                        return TransactionCryptogramBase.isNonEmpty(session.getSessionKeyRemotePaymentMd())
                                && TransactionCryptogramBase.isNonEmpty(session.getSessionKeyRemotePaymentUmd());

                    case MOBILE_PIN:
                        return TransactionCryptogramBase.isNonEmpty(session.getSessionKeyRemotePaymentMd())
                                && TransactionCryptogramBase.isNonEmpty(session.getSukRemotePaymentUmd());
                }
                break;
        }

        return false;
    }

    @Override
    public boolean areUmdCredentialsSubjectToCvmFor(TransactionRange transactionRange, CredentialsScope scope) {
        // The lookup goes by the engine scope's name string; the result is true when the filter
        // does not match that scope.
        MeaCredentialsScope policyScope = MeaCredentialsScope.getCredentialsScope(scope.name());
        return !credentialsPolicy.matches(policyScope);
    }

}
