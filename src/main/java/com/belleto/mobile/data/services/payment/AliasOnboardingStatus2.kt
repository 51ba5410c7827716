/*
 * Lists the possible alias onboarding states as plain enum constants.
 */
package com.belleto.mobile.data.services.payment

enum class AliasOnboardingStatus2 {
		ELIGIBLE,
		INELIGIBLE,
		PHONE_NUMBER_MISSING,
		COMPLETED,
		UNKNOWN
}
