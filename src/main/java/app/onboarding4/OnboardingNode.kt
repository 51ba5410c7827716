/*
 * Switches onboarding child screens as account list events arrive. showAccounts and updateAccounts
 * each attach a screen built from the given plugin keys, but only when no child of the guarded
 * type exists. hideLoading removes the intro screen. Because of these guards, repeated calls never
 * stack duplicate screens.
 */
package app.onboarding4

import app.accounts.AccountListView
import app.architect.Router
import app.common.ViewManager
import app.onboarding3.ConfirmationListener
import app.onboarding3.ProgressView
import app.onboarding3.WalletScreen
import app.onboardingintro.OnboardingIntroRouter
import app.router.RouterInteractor
import onboarding2.OnboardingBuilder
import app.onboarding2.OnboardingIntroBuilder

class OnboardingNode internal constructor(
    private val onboardingBuilder: OnboardingBuilder,
    private val onboardingIntroBuilder: OnboardingIntroBuilder,
    private val onboardingListener: ConfirmationListener,
    private val onboardingTourListener: ProgressView,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), AccountListView {
    override fun hideLoading() {
        // This removes the intro that showAccounts attached. It does nothing if no intro is
        // attached.
        removeChildrenIfNow { it is OnboardingIntroRouter }
    }

    override fun showAccounts(onboardingPluginKeys: List<String>) {
        withInspectingChildren {
            // An intro is already attached, so these plugin keys are dropped; they do not replace
            // the intro's keys.
            if (none { view -> view is OnboardingIntroRouter }) {
                attachChildNow(onboardingIntroBuilder
                    .setPluginKeys(onboardingPluginKeys)
                    .setListener(onboardingTourListener)
                    .build())
            }
        }
    }

    override fun updateAccounts(onboardingPluginKeys: List<String>) {
        withInspectingChildren {
            // The guard tests for a WalletScreen child, not for the type that the builder returns.
            if (none { view -> view is WalletScreen }) {
                attachChildNow(onboardingBuilder.withPluginKeys(onboardingPluginKeys)
                    .withListener(onboardingListener)
                    .router)
            }
        }
    }
}
