package com.belleto.mobile.data.services.payment

/**
 * The alias onboarding status kinds under the name the stored alias status reads them by.
 */
typealias AliasOnboardingStatusType = AliasOnboardingStatus2
