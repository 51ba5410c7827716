/*
 * Internal view contract whose single method, onLogout, reacts to a logout.
 */
package logout

import router.BaseView

internal interface LogoutView : BaseView {

    fun onLogout()
}
