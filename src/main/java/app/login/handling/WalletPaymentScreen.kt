/*
 * View contract that is driven with authentication outcomes. It receives a possibly null status
 * label to route by or to show as an error, credentials paired with their view model, or a
 * biometric result.
 */
package app.login.handling

import com.belleto.mobile.business.authentication.BiometricResult
import app.factories.authentication.AuthenticationCredentials
import app.factories.authentication.AuthenticationStatusLabel
import app.factories.authentication.AuthenticationViewModel
import app.router.BaseView
import functional.util.Optional

interface WalletPaymentScreen : BaseView {

	fun routeToScreen(status: AuthenticationStatusLabel?)

	/**
	 * The title is wrapped in an Optional, so there is a separate value for an error that has no
	 * title.
	 */
	fun showError(authStatus: AuthenticationStatusLabel?, title: Optional<String>)

	fun showResult(authCredentials: AuthenticationCredentials, authViewModel: AuthenticationViewModel)

	fun showAuthentication(authResult: BiometricResult)

	fun onAction(action: () -> Unit)
}
