/*
 * Turns a provisioning result into a reaction run inside the interactor's routeWhenActive block.
 * Success and cancellation both end the onboarding through the listener's onComplete, and failures
 * are passed to showResult as an Either.
 */
package app.cards.googlepay2

import com.belleto.mobile.business.cards.wallet.onboarding.googlepay.GooglePayOnboardingInteractorImpl
import app.di.transactions.ProvisionResult
import functional.util.left
import functional.util.right

class GooglePayResultHandler(
        val interactor: GooglePayOnboardingInteractorImpl
) : (ProvisionResult) -> Unit {

    /** The handler as the provisioning's result consumer, which its interactor subscribes it as. */
    override fun invoke(result: ProvisionResult) = handleResult(result)

    fun handleResult(result: ProvisionResult) {
        interactor.routeWhenActive {
            when {
                // Fail puts its reason on the right, UnknownError puts its throwable on the left,
                // and any other result kind matches no branch and does nothing.
                result == ProvisionResult.Success || result == ProvisionResult.Cancelled -> interactor.listener.onComplete()
                result is ProvisionResult.Fail -> showResult(right(result.failReason))
                result is ProvisionResult.UnknownError -> showResult(left(result.error))
            }
        }
    }
}
