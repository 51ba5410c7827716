/*
 * Completes the initial PFM onboarding when the payment-setup stream asks to finish, or when
 * onSuccess is called. Both paths run modifyOnboardingStatus. A success there marks initial
 * onboarding completed and then sets a payment app id on the stream. An error result goes to the
 * router's error handling. onDismiss only marks onboarding completed. pfmEnabled is read each time
 * the status change runs, so setEnabled must come before that run to affect it.
 */
package com.belleto.mobile.business.overview.expenses.onboarding.initial

import app.di.overview.EnabledListener
import app.di.overview.PfmInitialOnboardingRouter
import app.factories.core3.CustomerProfileRepository
import app.notifications.NotificationCallback
import app.onboarding3.PaymentSetupView
import app.overview.pfm.AccountsSource
import app.router.RouterInteractor
import io.reactivex.Completable
import io.reactivex.Single
import functional.util.QueryResult
import functional.util.filterPresent
import functional.util.left
import functional.util.subscribeBy
import java.util.concurrent.atomic.AtomicBoolean

internal class PfmInitialOnboardingInteractorImpl(
    private val onboardingStream: PaymentSetupView,
    private val customerRepository: CustomerProfileRepository,
    private val pfmOnboardingRepository: AccountsSource
) : RouterInteractor<PfmInitialOnboardingRouter>(), EnabledListener, NotificationCallback {

    /**
     * Starts true, so onboarding is attempted unless setEnabled(false) arrives first.
     */
    private val pfmEnabled = AtomicBoolean(true)

    override fun onActivate2() {
        // A thrown error is routed as left(it) and ends this subscription, so later finish
        // requests are ignored. Error results from onboard are handled inside
        // modifyOnboardingStatus and don't end it.
        onboardingStream.observeFinishRequest()
            .flatMapCompletable { modifyOnboardingStatus() }
            .subscribeBy(
                onError = { routeOrNull()?.toErrorHandling(left(it)) }
            ).untilMajorLifecycle()
    }

    private fun modifyOnboardingStatus(): Completable {
        // With PFM disabled the backend onboarding call is skipped and counted as a success
        return if (pfmEnabled.get()) {
            // Takes the first id left after filterPresent; if the stream ends without one,
            // firstOrError fails and the error reaches the subscriber's onError.
            customerRepository.observeLoggedInCustomerId()
                .filterPresent()
                .firstOrError()
                .flatMap { pfmOnboardingRepository.onboard(it) }
        } else {
            Single.just<QueryResult>(QueryResult.Success)
        }.flatMapCompletable { result ->
            when (result) {
                QueryResult.Success -> {
                    // andThen stores the completion flag before the notification, and a failure
                    // while storing it skips the notification.
                    pfmOnboardingRepository.setInitialOnboardingCompleted().andThen(
                        Completable.fromAction { notifyOnboardingComplete() }
                    )
                }
                is QueryResult.ErrorResult -> Completable.fromAction {
                    // Here result.error is passed as it is, whereas thrown errors are wrapped with
                    // left.
                    routeOrNull()?.toErrorHandling(result.error)
                }
                // Pending and Empty don't come from the onboarding; nothing to report.
                else -> Completable.complete()
            }
        }
    }

    private fun notifyOnboardingComplete() {
        onboardingStream.setPaymentAppId("feature_pfm_initial_onboarding")
    }

    override fun onSuccess() {
        requireRouter().hideErrors()
        // Runs the same status change as a finish request, but under its own subscription.
        modifyOnboardingStatus()
            .subscribeBy(
                onError = { routeOrNull()?.toErrorHandling(left(it)) }
            ).untilMajorLifecycle()
    }

    override fun onDismiss() {
        requireRouter().hideErrors()
        // Marks onboarding completed without calling onboard, whatever pfmEnabled holds. No
        // onError is passed, so a failure here never reaches toErrorHandling.
        pfmOnboardingRepository.setInitialOnboardingCompleted()
            .subscribeBy(
                onComplete = { notifyOnboardingComplete() }
            ).untilMajorLifecycle()
    }

    override fun setEnabled(enabled: Boolean) {
        pfmEnabled.set(enabled)
    }
}
