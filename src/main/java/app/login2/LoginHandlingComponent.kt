package app.login2

import app.architect.RouterProvider
import app.factories.authentication.AuthAction
import app.login.handling.WalletPaymentView
import functional.util.Optional

/**
 * The login handling node's component (LoginHandlingNodeFactory): the login a session asks for,
 * with the listener that hears how it ended.
 */
interface LoginHandlingComponent : RouterProvider {

    interface Builder {
        fun setListener(listener: WalletPaymentView): Builder

        fun setViewState(viewState: Optional<AuthAction>): Builder

        fun build(): LoginHandlingComponent
    }
}
