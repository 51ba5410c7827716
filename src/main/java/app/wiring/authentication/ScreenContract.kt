/*
 * What an authentication screen offers: input validation, error display, closing, and a status
 * stream.
 */
package app.wiring.authentication

import app.factories.authentication.AuthState
import io.reactivex.Observable

internal interface ScreenContract {

    fun isValidInput(input: String): Boolean

    fun showError(error: String)

    fun close()

    fun observeStatus(): Observable<AuthState?>
}
