/*
 * Wires the onboarding view to the interactor. Switch changes from the view are sent to the
 * interactor, and each value the interactor emits becomes the view state's disabled flag. States
 * from both streams are merged and bound to the view.
 */
package app.biometric.onboarding

import app.architect.Presenter
import app.biometric9.BiometricOnboardingView as BiometricOnboardingInteractor
import io.reactivex.Observable

internal class BiometricOnboardingPresenter(
	private val interactor: BiometricOnboardingInteractor
) : Presenter<BiometricOnboardingView, BiometricOnboardingViewState>() {

	override fun bindIntents() {
		// Passes every switch change on to the interactor
		val biometricAuthStatusRelay = createBinding(BiometricAuthStatusFunction)
			.Q { interactor.setBiometricEnabled(it) }
			.s0()
			.K<BiometricOnboardingViewState>()

		val biometricOnboardingOutputViewState = interactor.observeBiometricEnabled()
			.map { BiometricOnboardingViewState(disabled = it) }

		val biometricOnboardingViewState = Observable.merge(
			biometricAuthStatusRelay,
			biometricOnboardingOutputViewState
		)

		bindViewState(this, biometricOnboardingViewState)
	}

	/**
	 * Singleton selector for the view's switch stream, handed to createBinding.
	 */
	private object BiometricAuthStatusFunction : (BiometricOnboardingView) -> Observable<Boolean> {
		override fun invoke(view: BiometricOnboardingView): Observable<Boolean> {
			return view.observeBiometricAuthStatus()
		}
	}
}
