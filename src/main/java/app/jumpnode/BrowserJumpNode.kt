/*
 * Router that opens an internet-bank URL through ExternalIntents.openBankUrl, passing the
 * application context, the activity executor, whether a browser must be forced, and the installer
 * package.
 */
package app.jumpnode

import android.app.Application
import app.architect.Router
import app.common.ViewManager
import app.common2.ExternalIntents
import app.device2.ActivityExecutor
import app.device3.DeviceRepository
import app.ibank.jump.IbankBrowserNode
import app.router.RouterInteractor

internal class BrowserJumpNode(
	private val context: Application,
	private val activityManager: ActivityExecutor,
	private val deviceRepository: DeviceRepository,
	interactor: RouterInteractor<*>,
	viewManager: ViewManager
) : Router(interactor, viewManager), IbankBrowserNode {

	override fun openIbank(url: String, forceBrowser: Boolean) {
		// The installer package is read from the device repository on each call.
		ExternalIntents.openBankUrl(
			activityManager = activityManager,
			context = context,
			urlString = url,
			forceBrowser = forceBrowser,
			installerPackageName = deviceRepository.getInstallerPackage()
		)
	}
}
