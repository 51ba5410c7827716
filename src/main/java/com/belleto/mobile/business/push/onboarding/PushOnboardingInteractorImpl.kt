/*
 * Decides whether to activate the push service or record it as disabled, then completes the step.
 * An AtomicBoolean, true by default and changed through setChecked, picks the path
 * modifyPushServiceStatus takes. With the onboarding stream as listener, the change waits for its
 * finish request, and app services turning off clears the flag. With the dismissable listener, the
 * change starts as soon as onActivate runs. notifyOnboardingComplete reports to whichever listener
 * is present, onSuccess runs the change again after hiding errors, and onDismiss completes without
 * changing anything.
 */
package com.belleto.mobile.business.push.onboarding

import app.router.RouterInteractor
import app.router.StreamProvider
import app.notifications.NotificationCallback
import com.belleto.mobile.business.push.PushNotificationStatus
import functional.util.Either
import functional.util.QueryResult
import functional.util.fold
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicBoolean
import app.factories.search.PushRepository
import app.factories.search.handlePushActivationReporting
import app.onboarding3.PaymentSetupView as OnboardingStream
import app.di.push.Dismissable
import app.di.push.ErrorHandlingView
import app.di.push.SwitchView

/**
 * Handles activating or disabling the push service, either as an onboarding step
 * or as a standalone flow that is dismissed when done.
 */
internal class PushOnboardingInteractorImpl(

    private val pushRepository: PushRepository,

    private val activatePushService: StreamProvider<b40.w_2<QueryResult>>,

    private val listener: Either<OnboardingStream, Dismissable>

) : RouterInteractor<ErrorHandlingView>(), SwitchView, NotificationCallback {

    /**
     * Whether the push service should be activated, enabled by default
     */
    private val pushServiceEnabled = AtomicBoolean(true)

    override fun onActivate() {

        // Only the onboarding form watches app services; a false emission clears the flag, so a
        // later finish stores DISABLED instead of activating.
        listener.fold(
                // Switch must be turned off when app services get disabled
                ifLeft = { switch: OnboardingStream ->
                    addDisposableOnMain(
                            switch.observeIsAppServicesEnabled()
                                    .subscribeBy(onNext = { enabled ->
                                        if (!enabled) {
                                            setChecked(false)
                                        }
                                    })
                    )
                },
                ifRight = {
                    // No op
                }
        )

        // Single.just(Unit) makes the dismissable form run the status change immediately; an error
        // anywhere in the change routes to error handling.
        val disposable = listener
                .fold(
                        ifLeft = { it.observeFinishRequest() },
                        ifRight = { Single.just(Unit) }
                )
                .flatMapCompletable {
                    modifyPushServiceStatus()
                }
                .subscribeBy(
                        onError = { route().toErrorHandling() }
                )


        addDisposableOnMain(disposable)
    }

    override fun setChecked(checked: Boolean) {
        pushServiceEnabled.set(checked)
    }

    /**
     * Activates the push service when enabled, otherwise stores it as disabled.
     * Completes the onboarding on success.
     */
    private fun modifyPushServiceStatus(): Completable {

        // The flag is read when this method is called, which in onActivate is after the finish
        // request emits. Success and QuerySuccess complete the step, NetworkError routes with its
        // error through routeOrNull, and any other result completes without finishing.
        return if (pushServiceEnabled.get()) {
            // User has enabled push service
            activatePushService
                    .invoke()
                    .handlePushActivationReporting(route())
                    .flatMapCompletable { result ->
                        when (result) {
                            is QueryResult.Success -> Completable.fromAction { notifyOnboardingComplete() }
                            is QueryResult.NetworkError -> Completable.fromAction { routeOrNull()?.toErrorHandling(queryResultError = result.error) }
                            // Success under its other name completes as well; other outcomes leave the step open.
                            QueryResult.QuerySuccess -> Completable.fromAction { notifyOnboardingComplete() }
                            else -> Completable.complete()
                        }
                    }

        } else {
            // User has disabled push service
            pushRepository
                    .setPushServiceState(PushNotificationStatus.DISABLED)
                    .andThen(
                            Completable.fromAction {
                                // Runs only after setPushServiceState completes, so a failed store
                                // never reports completion and instead reaches the caller's
                                // onError.
                                notifyOnboardingComplete()
                            }
                    )

        }
    }

    private fun notifyOnboardingComplete() {
        // The onboarding stream receives the feature id, while the dismissable form is dismissed.
        listener.fold(
                ifLeft = { onboardingStream ->
                    onboardingStream.setPaymentAppId("feature_push")
                },
                ifRight = { dismissable ->
                    dismissable.dismiss()
                }
        )
    }

    override fun onSuccess() {
        route().hideErrors()

        // The flag may have changed since the first attempt, so the path chosen can differ; errors
        // go through routeOrNull.
        val disposable = modifyPushServiceStatus()
                .subscribeBy(
                        onError = { routeOrNull()?.toErrorHandling() }
                )

        addDisposableOnMain(disposable)
    }

    override fun onDismiss() {
        route().hideErrors()
        // Finishes without activating or storing any push state.
        notifyOnboardingComplete()
    }

    override fun observeChecked(): Observable<Boolean> {
        // The dismissable form has no switch source and emits nothing.
        return listener.fold(
                ifLeft = { it.observeIsAppServicesEnabled().map(Boolean::not) },
                ifRight = { Observable.empty() }
        )
    }
}
