/*
 * Runs PFM onboarding for the selected customer and reports the outcome to an ErrorView listener.
 * observeProgress wraps the repository's onboard call and passes the resulting Completable to
 * b40.b_2.from. showProgress simply forwards to the listener's showError.
 */
package com.belleto.mobile.business.overview.expenses.onboarding

import app.factories.core3.SelectedCustomer
import app.overview.pfm.AccountsSource
import app.overview.pfm.AccountsView
import app.overview.pfm.ErrorView
import app.overview.pfm.ProgressView
import app.router.RouterInteractor
import io.reactivex.Completable
import functional.util.Either
import functional.util.QueryResult
import java.io.IOException

internal class PfmOnboardingInteractorImpl(
    private val pfmOnboardingRepository: AccountsSource,
    private val selectedCustomer: SelectedCustomer,
    private val listener: ErrorView
) : RouterInteractor<AccountsView>(), ProgressView {

    override fun showProgress() {
        listener.showError()
    }

    override fun observeProgress(): b40.b_2 {
        // Success notifies the listener; an error (the bank's or the network's) becomes a failed
        // Completable.
        return b40.b_2.from(pfmOnboardingRepository.onboard(selectedCustomer.id).flatMapCompletable {
            when (it) {
                // fromAction defers the call, so the listener hears of success only once the
                // Completable is subscribed, not when observeProgress returns.
                QueryResult.Success -> Completable.fromAction { listener.pfmOnboardingCompletedSuccessfully() }
                is QueryResult.ErrorResult -> Completable.error {
                    when (val error = it.error) {
                        is Either.Left -> error.value
                        is Either.Right -> IOException(error.value.joinToString("\n"))
                    }
                }
                // Pending and Empty don't come from the onboarding; nothing to report.
                else -> Completable.complete()
            }
        })
    }
}
