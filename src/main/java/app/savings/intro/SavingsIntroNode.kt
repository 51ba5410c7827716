/*
 * Router node for the savings intro. When dismiss runs, it attaches the intro screen that
 * SavingsIntroBuilder builds with the given lifecycle listener. It also hands out the flow
 * execution source it was constructed with.
 */
package app.savings.intro

import app.architect.Router
import app.flow2.FlowExecutionSource
import app.jumpnode.JumpNodeEvents
import app.common.navigation.ScreenLifecycleListener
import app.common.navigation.ScreenRouter
import app.root.RootInteractor
import app.router.RouterInteractor
import app.savings.SavingsRouter
import app.prisadex.SavingsIntroBuilder
import app.common.ViewManager

class SavingsIntroNode(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val savingsIntroBuilder: SavingsIntroBuilder,
    private val savingsIntroListener: ScreenLifecycleListener,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), SavingsRouter, JumpNodeEvents {
    /**
     * Returns the injected flow source unchanged.
     */
    override fun getNotifier(): FlowExecutionSource<RootInteractor> = flowManager

    override fun dismiss() {
        // attach the intro screen only when no screen child is present yet
        withInspectingChildren {
            // This check means repeated dismiss calls attach at most one ScreenRouter child.
            if (!any { it is ScreenRouter }) {
                attachChild(savingsIntroBuilder
                    .setListener(savingsIntroListener)
                    .getRouter()
                )
            }
        }
    }
}
