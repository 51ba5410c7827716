/*
 * Serves as the rooted-device listener by opening the system security settings screen. Its
 * Completable completes once the launched intent returns a result. ignoreElement drops the
 * result's value, so callers see only completion or error.
 */
package app.presentation.factories

import android.content.Intent
import android.provider.Settings
import app.architect.Router
import app.auth2.RootedDeviceListener
import app.common.ViewDetails
import app.common.ViewManager
import app.device3.PermissionRequester
import app.router.RouterInteractor
import io.reactivex.Completable

class SecuritySettingsNode(
    private val externalActivityManager: PermissionRequester,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), RootedDeviceListener {

    override fun getRootDetectionState(): Completable {
        return externalActivityManager.requestResult(
            Intent(Settings.ACTION_SECURITY_SETTINGS)
        ).ignoreElement()
    }
}
