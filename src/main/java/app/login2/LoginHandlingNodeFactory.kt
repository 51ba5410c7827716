/*
 * Collects a listener and an optional auth action through chained setters, then builds the login
 * handling router from them. The listener must be set before getRouter is called, while the view
 * state defaults to Absent.
 */
package app.login2

import app.architect.Router
import app.architect.RouterProvider
import app.factories.authentication.AuthAction
import app.login.handling.WalletPaymentView
import functional.util.Absent
import functional.util.Optional

class LoginHandlingNodeFactory(
    private val componentBuilder: LoginHandlingComponent.Builder
) : RouterProvider {

    private var viewState: Optional<AuthAction> = Absent
    private var listener: WalletPaymentView? = null

    override fun getRouter(): Router =
        componentBuilder
            .setListener(listener ?: throw IllegalArgumentException("Cannot build login handling node without a listener"))
            .setViewState(viewState)
            .build().router

    // region Action

    fun setViewState(input: Optional<AuthAction>) = apply {
        viewState = input
    }

    fun setListener(listener: WalletPaymentView) = apply {
        // apply returns this factory, so both setters can be chained before getRouter.
        this.listener = listener
    }

    // endregion
}
