/*
 * Lists the possible status values, in an order that eligibility depends on.
 */
package com.belleto.mobile.business.customer

import androidx.annotation.Keep

@Keep
enum class PfmStatus {
    UNKNOWN, INELIGIBLE, ELIGIBLE, ONBOARDED;

    /**
     * This compares by declaration order, so ELIGIBLE and ONBOARDED give true and UNKNOWN and
     * INELIGIBLE give false.
     */
    val isEligibleForOnboarding: Boolean
        get() = this >= ELIGIBLE
}
