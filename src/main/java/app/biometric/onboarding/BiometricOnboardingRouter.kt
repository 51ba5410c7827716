/*
 * Routes biometric onboarding between an authentication prompt child and an error handler child.
 * reset attaches the prompt. toErrorHandling logs the failure to Firebase, tracks an analytics
 * event and attaches the error handler. hidePrompt and dismissAuthentication detach the children
 * that match their type filters.
 */
package app.biometric.onboarding

import analytics.AnalyticsTracker
import app.architect.Router
import app.auth2.ErrorRetryHandler
import app.auth2.RootedDeviceListener
import app.biometric6.BiometricAuthNodeBuilder
import app.biometric9.AuthenticationView
import app.common.ViewDetails
import app.common.ViewManager
import app.device3.RootDetection
import app.di.firebase.FirebaseAnalyticsTracker
import app.presentation.factories.BiometricOnboardingFailEvent
import app.presentation.factories.ErrorHandlerNodeBuilder
import app.router.RouterInteractor
import biometric.authentication.BiometricLoginPresenter
import biometric.authentication.BiometricLoginScreen
import com.belleto.mobile.business.authentication.BiometricResult
import functional.util.Either
import functional.util.QueryResult
import functional.util.valueToString

class BiometricOnboardingRouter(
	private val analyticsManager: AnalyticsTracker,
	private val firebaseRepository: FirebaseAnalyticsTracker,
	private val biometricAuthenticationPromptBuilder: BiometricAuthNodeBuilder,
	private val biometricOnboardingErrorHandlerBuilder: ErrorHandlerNodeBuilder,
	private val biometricAuthenticationPromptListener: BiometricLoginPresenter,
	private val biometricOnboardingErrorHandlerListener: ErrorRetryHandler,
	interactor: RouterInteractor<*>,
	viewDetails: ViewDetails,
	viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), AuthenticationView {

	/**
	 * Builds the prompt with confirmation not required and hands it to attachOnlyChildNow.
	 */
	override fun reset() {
		val biometricAuthReport = biometricAuthenticationPromptBuilder
			.setListener(biometricAuthenticationPromptListener)
			.setInformation(BiometricOnboardingConfig)
			.setConfirmationRequired(false)
			.getRouter()

		attachOnlyChildNow(this, biometricAuthReport)
	}

	override fun toErrorHandling(
		reason: Either<RootDetection, BiometricResult.BiometricError>,
		error: Either<QueryResult.ErrorResult, Throwable>?
	) {
		// Derives the Throwable to chain. A Right error is used as is, and a Left unwraps the
		// query's inner Either. For example, a Left holding a Right result yields
		// RuntimeException(result.toString()).
		val partialCause = when (error) {
			null -> null
			is Either.Right -> error.value
			is Either.Left -> when (val queryError = error.value.error) {
				is Either.Right -> RuntimeException(queryError.value.toString())
				is Either.Left -> queryError.value
			}
		}
		// With no error, or a null throwable, the cause falls back to a RuntimeException built
		// from the reason's text.
		val cause = partialCause ?: RuntimeException(reason.valueToString())
		firebaseRepository.logError(RuntimeException("Biometric onboarding failed", cause))

		// Follows the same branching as above but yields a short label: the throwable's simple
		// class name, or UNDEFINED EXCEPTION when the throwable is null.
		val errorMessage = when (error) {
			null -> null
			is Either.Right -> error.value?.javaClass?.simpleName ?: "UNDEFINED EXCEPTION"
			is Either.Left -> when (val queryError = error.value.error) {
				is Either.Right -> queryError.value.toString()
				is Either.Left -> queryError.value?.javaClass?.simpleName ?: "UNDEFINED EXCEPTION"
			}
		}
		// For a null error, the event carries the reason's text instead.
		val reasonDescription = errorMessage ?: reason.valueToString()
		analyticsManager.trackEvent(BiometricOnboardingFailEvent(reasonDescription))

		val biometricOnboardingErrorHandler = biometricOnboardingErrorHandlerBuilder
			.setFailReason(reason)
			.setListener(biometricOnboardingErrorHandlerListener)
			.getRouter()

		attachOnlyChildNow(this, biometricOnboardingErrorHandler)
	}

	override fun hidePrompt() {
		removeChildrenIfNow(this, IsErrorHandlerFilter)
	}

	override fun dismissAuthentication() {
		removeChildrenIfNow(this, IsAuthenticationPromptFilter)
	}

	/**
	 * Matches children that are RootedDeviceListener; hidePrompt uses it.
	 */
	private object IsErrorHandlerFilter : (Router) -> Boolean {
		override fun invoke(router: Router): Boolean {
			return router is RootedDeviceListener
		}
	}

	/**
	 * Matches children that are BiometricLoginScreen; dismissAuthentication uses it.
	 */
	private object IsAuthenticationPromptFilter : (Router) -> Boolean {
		override fun invoke(router: Router): Boolean {
			return router is BiometricLoginScreen
		}
	}
}
