/*
 * Router for the force update node; on a card update event it opens the market page for the app's
 * own package.
 */
package app.di.session

import android.app.Application
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.common2.ExternalIntents
import app.router.RouterInteractor
import listeners.CardUpdateListener

class ForceUpdateRouter(
    private val application: Application,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), CardUpdateListener {

    override fun onCardUpdated() {
        // The application's own packageName is used, so the page opened is the one for the
        // installed app.
        ExternalIntents.openMarketPage(application, application.packageName)
    }
}
