/*
 * A screen router that can open authentication with given credentials.
 */
package app.cards.presenter

import app.factories.authentication.AuthenticationCredentials
import app.router.BaseView

interface CardsRouter : BaseView {

	fun openAuthentication(creds: AuthenticationCredentials)
}
