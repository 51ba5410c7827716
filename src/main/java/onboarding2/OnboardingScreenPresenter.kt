/*
 * Adds no behaviour of its own: it is a PluginRouter that is also a WalletScreen, and it passes
 * its arguments on reordered as interactor, viewManager, viewDetails.
 */
package onboarding2

import app.common.ViewDetails
import app.common.ViewManager
import app.onboarding3.WalletScreen
import app.router.RouterInteractor
import prilaren.PluginRouter

class OnboardingScreenPresenter(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : PluginRouter(interactor, viewManager, viewDetails), WalletScreen {


}
