/*
 * Declares router callbacks for an optional last logged-in user and for logout.
 */
package accounts2

import app.router.BaseView
import functional.util.Optional

interface AccountsRouter : BaseView {

    fun onLastLoggedInUser(userId: Optional<String>)
    fun onLogout()
}
