/*
 * Drives the external biometric authentication screens as child nodes of this router: it attaches
 * the biometric prompt, swaps confirmation views for the app-launch node, removes the prompt, and
 * on activation closes the hosting activity. Child changes happen immediately, and the prompt's
 * texts combine the logged-in customer's name with the request message and control code.
 */
package app.biometric.external

import android.view.WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
import android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
import android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
import app.architect.Router
import app.biometric5.ExternalBiometricAuthRouter
import app.biometric6.BiometricAuthNodeBuilder
import app.common.ViewDetails
import app.common.ViewManager
import app.device2.ActivityExecutor
import app.device3.LifecycleSource
import app.device3.NotificationData
import app.device3.isAppRunning
import app.launch.ActionView
import app.launch.ConfirmationView
import app.router.RouterInteractor
import applaunch.AppLaunchNodeBuilder
import biometric.authentication.BiometricLoginPresenter
import biometric.authentication.BiometricLoginScreen
import functional.util.Optional
import functional.util.subscribeBy

class ExternalBiometricAuthenticationRouter(

		private val activityManager: ActivityExecutor,
		private val activityLifecycleMonitor: LifecycleSource,

		private val biometricAuthenticationPromptBuilder: BiometricAuthNodeBuilder,
		private val launchAppBuilder: AppLaunchNodeBuilder,

		private val biometricAuthenticationPromptListener: BiometricLoginPresenter,
		private val launchAppListener: ActionView,
		private val loggedInCustomerName: Optional<String>,

		interactor: RouterInteractor<*>,
		viewDetails: ViewDetails,
		viewManager: ViewManager

) : Router(interactor, viewManager, viewDetails), ExternalBiometricAuthRouter {

	/**
	 * Runs inside the activity: after the flags are cleared and the activity is finished,
	 * afterClose fires once, on the first lifecycle event for which the app is no longer running.
	 */
	override fun onActive(afterClose: () -> Unit) = activityManager.executeFunctionInActivity(afterClose) {

		// Clearing these stops the window from showing over the lock screen, turning the screen on
		// and keeping it on.
		window.clearFlags(FLAG_DISMISS_KEYGUARD or FLAG_TURN_SCREEN_ON or FLAG_SHOW_WHEN_LOCKED or FLAG_KEEP_SCREEN_ON or FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)

		finish()

		// firstElement takes only one matching event, and the subscription is kept with the
		// router's disposables.
		addDisposable(activityLifecycleMonitor.observeLifecycleEvents().filter { !it.isAppRunning() }.firstElement().subscribeBy(
				onSuccess = { afterClose() }))
	}

	override fun showProgress() = removeChildrenIfNow { it is ConfirmationView }

	override fun showState(fallbackNotification: NotificationData) {

		showProgress() // clear current state if any

		attachChildNow(launchAppBuilder

				.setListener(launchAppListener).setFallbackNotification(fallbackNotification).setFallbackEnabled(true).router)
	}

	override fun dismiss() = removeChildrenIfNow { it is BiometricLoginScreen }

	override fun showPrompt(message: String, controlCode: String, confirmationRequired: Boolean) = withInspectingChildren {

		// An attached prompt is left as it is, so repeated calls never stack prompts, and later
		// message or control code values are ignored.
		when (any { it is BiometricLoginScreen }) {

			true -> Unit

			else -> attachChildNow(biometricAuthenticationPromptBuilder

					.setInformation(AuthMessageText(loggedInCustomerName, message, controlCode))

					.setListener(biometricAuthenticationPromptListener).setConfirmationRequired(confirmationRequired).router)

		}
	}
}
