package com.sybetra.mtp;

/***
 * Consent provider which tells whether the necessary consents have been given.
 */
interface ConsentProvider {

    /**
     * Returns true only when the necessary consents have been given.
     */
    boolean isConsentGiven();
}
