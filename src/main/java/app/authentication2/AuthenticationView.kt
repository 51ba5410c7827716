/*
 * View contract for authentication: starts authentication from a BiometricResult, shows an
 * optional message and handles confirmation.
 */
package app.authentication2

import com.belleto.mobile.business.authentication.BiometricResult
import app.router.BaseView
import functional.util.Optional

interface AuthenticationView : BaseView {

    fun startAuthentication(result: BiometricResult)

    fun showMessage(message: Optional<String>)

    fun onConfirm()
}
