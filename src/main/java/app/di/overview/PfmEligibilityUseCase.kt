/*
 * Decides once whether to offer PFM onboarding to the logged-in customer. observe takes the first
 * logged-in customer id passed by filterPresent, then zips the onboarding-completed flag with the
 * first PFM status for that id. The Single fails if no id arrives before the stream completes, or
 * if either zipped source fails.
 */
package app.di.overview

import app.factories.core3.CustomerProfileRepository
import app.overview.pfm.AccountsSource
import app.router.StreamProvider
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import com.belleto.mobile.business.customer.PfmStatus
import functional.util.filterPresent

class PfmEligibilityUseCase(
    private val customerRepository: CustomerProfileRepository,
    private val pfmOnboardingRepository: AccountsSource
) : StreamProvider<Single<Boolean>> {

    override fun observe(): Single<Boolean> {
        return customerRepository.observeLoggedInCustomerId()
            .filterPresent()
            .firstOrError()
            .flatMap { customerId ->
                checkEligibility(customerId)
            }
    }

    private fun checkEligibility(customerId: String): Single<Boolean> {
        return Singles.zip(
            pfmOnboardingRepository.initialOnboardingCompleted(),
            customerRepository.observePfmStatus(customerId).firstOrError()
        )
            .map { isEligible(it) }
    }

    private fun isEligible(pair: Pair<Boolean, PfmStatus>): Boolean {
        val (initialOnboardingCompleted, pfmStatus) = pair
        // The result is true only for a customer who has not yet onboarded and has status
        // ELIGIBLE: (false, ELIGIBLE) gives true, (true, ELIGIBLE) gives false.
        return !initialOnboardingCompleted && pfmStatus == PfmStatus.ELIGIBLE
    }
}
