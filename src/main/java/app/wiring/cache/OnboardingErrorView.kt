package app.wiring.cache

import app.common.ValueConsumer
import io.reactivex.Observable

/**
 * View for showing errors from onboarding flow
 */
interface OnboardingErrorView : ValueConsumer<OnboardingErrorViewState> {
    /**
     * Emits Unit once per cancel click.
     */
    fun observeCancelClicks(): Observable<Unit>
    /**
     * Emits Unit once per retry click.
     */
    fun observeRetryClicks(): Observable<Unit>
}
