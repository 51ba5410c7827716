/*
 * A Router that also serves as a ProgressPresenter, reporting whether the secure lock screen is
 * enabled.
 */
package app.providers.second

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.lockscreen.SecureLockScreenChecker
import app.router.RouterInteractor
import app.lanvorix.ProgressPresenter

class LockScreenInteractor(
    private val lockScreenManager: SecureLockScreenChecker,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), ProgressPresenter {

    /**
     * The checker is queried when this method is called, and its result is handed to b40.w_2.from.
     */
    override fun observeIsEnabled() = b40.w_2.from(lockScreenManager.isSecureLockScreenEnabled())
}
