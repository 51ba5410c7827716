package app.onboarding3

import com.belleto.mobile.business.onboarding.OnboardingStatus
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The step stream may emit null. clearOnboarding is synchronous, unlike the other writes.
 */
interface OnboardingRepository {

    fun isOnboardingCompleted(): Boolean

    fun observeOnboardingCompleted(): Observable<Boolean>

    fun observeWalletOnboardingState(): Observable<OnboardingStatus>

    fun completeOnboarding(step: OnboardingStatus): Completable

    fun clearOnboarding()

    fun setCompleted(completed: Boolean): Completable

    /** isOnboardingCompleted (the wallet welcome was shown) under the name the cards item asks it by. */
    fun walletOnboardingWelcomeWasShownToUser(): Boolean = isOnboardingCompleted()

    /** observeOnboardingCompleted (the wallet-not-possible note acknowledged) under the cards list's name. */
    fun observeWalletNotPossibleAcknowledgement(): Observable<Boolean> = observeOnboardingCompleted()
}
