/*
 * Implements OnboardingRepository on three preference entries: an int that holds an
 * OnboardingStatus ordinal, plus two boolean flags. Reads come straight from the entries, as
 * values or as observables. The two write methods wrap their work in Completable.fromAction, so
 * nothing is stored until the Completable is subscribed.
 */
package app.wallet.onboarding2

import app.onboarding3.OnboardingRepository
import app.preferences3.AppPreferences
import com.belleto.mobile.business.onboarding.OnboardingStatus
import io.reactivex.Completable
import io.reactivex.Observable

class WalletOnboardingStore(preferences: AppPreferences) : OnboardingRepository {

    private val walletOnboardingStatus = preferences.getIntWithDefault(
            "lanvoRixCompletedPreference",
            OnboardingStatus.NOT_COMPLETED.ordinal
    )

    private val walletWelcomeWasShownToUser = preferences.getBooleanWithDefault(
            "walletWelcomeWasShownToUserPreference",
            false
    )

    private val walletNotPossibleAcknowledged = preferences.getBooleanWithDefault(
            "walletNotPossibleAckPreference",
            false
    )

    override fun observeWalletOnboardingState(): Observable<OnboardingStatus>
            = walletOnboardingStatus.asObservable().map { it.toOnboardingState() }

    /**
     * Emits the not-possible-acknowledged flag, which setCompleted writes.
     */
    override fun observeOnboardingCompleted(): Observable<Boolean>
            = walletNotPossibleAcknowledged.asObservable()

    /**
     * Reads the welcome-shown flag, which clearOnboarding sets to true and completeOnboarding sets
     * to false.
     */
    override fun isOnboardingCompleted(): Boolean
            = walletWelcomeWasShownToUser.get()

    override fun completeOnboarding(state: OnboardingStatus)
            = Completable.fromAction { applyOnboardingState(state) }

    override fun setCompleted(acknowledged: Boolean)
            = Completable.fromAction { acknowledgeNotPossible(acknowledged) }

    override fun clearOnboarding() {
        // mark the welcome as shown to the user
        walletWelcomeWasShownToUser.set(true)
    }

    private fun Int.toOnboardingState(): OnboardingStatus {
        // The stored int indexes the enum values directly; a number outside the valid range throws
        // ArrayIndexOutOfBoundsException.
        return OnboardingStatus.values()[this]
    }

    private fun acknowledgeNotPossible(acknowledged: Boolean) {
        walletNotPossibleAcknowledged.set(acknowledged)
    }

    private fun applyOnboardingState(state: OnboardingStatus) {
        if (walletOnboardingStatus.get() != state.ordinal) {
            walletOnboardingStatus.set(state.ordinal)
        }
        // Runs on every call, even when the status was unchanged, so each completion clears the
        // welcome-shown flag.
        walletWelcomeWasShownToUser.set(false)
    }
}
