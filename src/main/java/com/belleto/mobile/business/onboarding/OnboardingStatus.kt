/*
 * Onboarding outcomes: not completed, canceled or completed.
 */
package com.belleto.mobile.business.onboarding

enum class OnboardingStatus {
    NOT_COMPLETED,
    CANCELED,
    COMPLETED
}
