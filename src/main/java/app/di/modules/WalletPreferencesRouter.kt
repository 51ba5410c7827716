/*
 * Opens the device's app settings screen when the set-as-default action fires.
 */
package app.di.modules

import android.app.Application
import android.content.Context
import android.content.Intent
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.device3.DeviceRepository
import app.factories.wallet.WalletDefaultActions
import app.router.RouterInteractor

class WalletPreferencesRouter(
    private val application: Application,
    private val deviceRepository: DeviceRepository,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), WalletDefaultActions {

    override fun onSetAsDefaultClicked() {
        // The application is used as the context, so there is no activity task to launch into.
        val context: Context = application
        val intent = deviceRepository.getAppSettingsIntent()
        try {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            // Assigning flags also replaces any flags the repository had put on the intent.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Any exception is swallowed, such as ActivityNotFoundException when nothing handles
            // the intent, so the click then does nothing.
            context.startActivity(intent)
        } catch (e: Exception) {
            // failures to open the settings screen are ignored
        }
    }
}
