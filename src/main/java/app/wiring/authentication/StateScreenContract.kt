/*
 * A view that receives authentication credentials as its state.
 */
package app.wiring.authentication

import app.factories.authentication.AuthenticationCredentials
import app.router.BaseView

interface StateScreenContract : BaseView {

    fun setState(state: AuthenticationCredentials)
}
