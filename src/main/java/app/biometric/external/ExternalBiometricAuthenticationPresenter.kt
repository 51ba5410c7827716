/*
 * Turns repository metadata and results, plus the view's confirm and cancel clicks, into a single
 * view state: all four streams merge into partial events that a scan folds onto the previous
 * state. Confirm clicks also start authentication, and cancel clicks cancel it.
 */
package app.biometric.external

import app.architect.Presenter
import app.biometric.external.ExternalBiometricAuthenticationViewState.PartialState
import app.biometric5.ExternalBiometricAuthMetadata
import app.biometric5.ExternalBiometricAuthRepository
import app.biometric5.ExternalBiometricAuthState
import app.biometric5.ExternalBiometricAuthState.FatalError
import app.biometric5.ExternalBiometricAuthState.PendingState
import app.biometric5.ExternalBiometricAuthState.RetryableError
import app.biometric5.ExternalBiometricAuthState.SuccessState
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class ExternalBiometricAuthenticationPresenter(

		private val interactor: ExternalBiometricAuthRepository

) : Presenter<ExternalBiometricAuthView, ExternalBiometricAuthenticationViewState>() {

	override fun bindIntents() {
		// skip(1) drops the default seed, so the view gets its first state only after a real
		// event; the cancel stream emits nothing and only calls the repository.
		Observable.merge(
				interactor.observeMetadata().map(::mapMetadata),
				createBinding(ExternalBiometricAuthView::observeConfirmationClicks).map(::onConfirmClicked),
				interactor.observeResults().switchMap(::mapAuthenticationState),
				createBinding(ExternalBiometricAuthView::observeCancelClicks).doOnNext(::onCancelClicked)
						.ignoreElements().toObservable<PartialState>()

		).scan(ExternalBiometricAuthenticationViewState()) { state, event -> when (event) {

			is PartialState.MetadataEvent -> state.copy(message = event.message, controlCode = event.controlCode)

			is PartialState.Canceled -> state.copy(loading = false, canceled = event.canceled)

			is PartialState.SuccessEvent -> when {

				// Confirm always sends success=true, so this branch sets loading and clears the
				// earlier success, cancel and error flags before the new attempt.
				event.success -> state.copy(

						loading = true, success = false, canceled = false, retryableError = null, fatalError = null
				)

				else -> state.copy(loading = false)
			}

			PartialState.Success -> state.copy(loading = false, success = true)

			is PartialState.Error -> when {

				event.retryable -> state.copy(loading = false, retryableError = event.reason)

				else -> state.copy(loading = false, fatalError = event.reason)
			}

			// Clears both error kinds; it arrives only from the retryable-error timer.
			PartialState.DismissEvent -> state.copy(retryableError = null, fatalError = null)

		} }.skip(1).let(::bindViewState)
	}

	private fun mapMetadata(it: ExternalBiometricAuthMetadata) = PartialState.MetadataEvent(

			message = it.message, controlCode = it.controlCode
	)

	private fun onConfirmClicked(it: Unit): PartialState.SuccessEvent {

		// Confirming starts the authentication (the biometric prompt) before the success event
		// reaches the reducer.
		interactor.startAuthentication()

		return PartialState.SuccessEvent(success = true)
	}

	/**
	 * switchMap drops the previous inner stream on each new result, so a pending dismiss timer is
	 * cancelled. Example: a RetryableError at 0 ms shows its reason at once and clears it at 3500
	 * ms, unless another result arrives first.
	 */
	private fun mapAuthenticationState(it: ExternalBiometricAuthState) = when (it) {

		SuccessState -> Observable.just<PartialState>(PartialState.Success)

		// Canceled(true) then Canceled(false) gives the view a one-off cancel pulse and stops
		// loading.
		PendingState -> Observable.just<PartialState>(PartialState.Canceled(true), PartialState.Canceled(false))

		is FatalError -> Observable.just<PartialState>(PartialState.Error(false, it.reason))

		// show the retryable error, then dismiss it after a delay
		is RetryableError -> Observable.timer(3500, TimeUnit.MILLISECONDS).map<PartialState> { PartialState.DismissEvent }

			.startWith(PartialState.Error(true, it.reason))
	}

	/**
	 * A cancel click cancels the authentication and contributes no state change.
	 */
	private fun onCancelClicked(it: Unit) { interactor.cancelAuthentication() }
}
