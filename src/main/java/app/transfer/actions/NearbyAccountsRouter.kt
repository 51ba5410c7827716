/*
 * Router for the transfer plugin that manages one nearby accounts child. showBanner detaches any
 * PaymentView child. hideBanner builds and attaches a new one only if none is present. reset sends
 * the no-op transfer action through the shared flow executor, which getNotifier also exposes.
 */
package app.transfer.actions

import app.architect.Router
import app.common.ViewManager
import app.factories.secondary.NearbyNodeBuilder
import app.factories.transfer2.PaymentDismissListener
import app.factories.transfer2.PaymentView
import app.flow2.FlowExecutionSource
import app.jumpnode.JumpNodeEvents
import app.root.RootInteractor
import app.router.RouterInteractor
import app.transfer.actions2.TransferPlugin
import transfer.search.TransferNoOpAction

class NearbyAccountsRouter(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val nearbyAccountsBuilder: NearbyNodeBuilder,
    private val nearbyAccountsListener: PaymentDismissListener,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), TransferPlugin, JumpNodeEvents {

  override fun getNotifier(): FlowExecutionSource<RootInteractor> =
      flowManager

  override fun showBanner() {
    // Removes every attached PaymentView child, so the next hideBanner builds a fresh node.
    removeChildrenIfNow { it is PaymentView }
  }

  // Attaches the nearby accounts child unless one is already attached
  override fun hideBanner() {
    // The presence check and the attach run in the same block, so hideBanner attaches nothing
    // while a PaymentView child is already attached.
    withInspectingChildren {
      if (!any { it is PaymentView }) {
        // The injected listener is set on the builder before each build.
        val nearbyNode = nearbyAccountsBuilder
            .setListener(nearbyAccountsListener)
            .build()
        attachChildNow(nearbyNode)
      }
    }
  }

  override fun reset() {
    // Executes TransferNoOpAction on the flow executor returned by getNotifier.
    getNotifier().execute(TransferNoOpAction)
  }
}
