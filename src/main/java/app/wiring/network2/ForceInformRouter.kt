/*
 * Router for the force-inform node that implements InformUserRouter by opening a given URL through
 * ExternalIntents.
 */
package app.wiring.network2

import android.app.Application
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.common2.ExternalIntents
import app.device2.ActivityExecutor
import app.device3.DeviceRepository
import app.inform.InformUserRouter
import app.router.RouterInteractor

class ForceInformRouter(
    private val context: Application,
    private val activityManager: ActivityExecutor,
    private val deviceRepository: DeviceRepository,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), InformUserRouter {

    override fun openLink(url: String) {
        // Passes the application context, the activity executor, the URL, a fixed false flag and
        // the installer package reported by DeviceRepository.
        ExternalIntents.openBankUrl(
            activityManager,
            context,
            url,
            false,
            deviceRepository.getInstallerPackage()
        )
    }

}
