package com.sybetra.mtp;

/***
 * Consent provider which always reports that consent has been given.
 */
class AlwaysConsent implements ConsentProvider {

    /**
     * Returns true unconditionally, so any consent check that uses it passes.
     */
    @Override
    public boolean isConsentGiven() {
        return true;
    }
}
