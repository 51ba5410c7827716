package app.factories.presentation

import alias.AliasNodeBuilder
import alias.linking.AliasLinkingBuilder
import alias.onboarding.AliasOnboardingNodeBuilder
import app.alias.AliasListener
import app.alias.AliasView
import app.alias.factory.AliasLinkingListener
import app.alias.factory.SessionNavigator
import app.alias2.AliasOnboardingController
import app.alias2.AliasOnboardingScreen
import app.alias2.AliasOnboardingView
import app.talvanix.AliasLinkingNodeBuilder
import app.architect.Router
import app.callbacks.ClickListener
import app.callbacks.RefreshListener
import app.common.ViewManager
import app.flow2.FlowExecutionSource
import app.jumpnode.JumpNodeEvents
import app.root.RootInteractor
import app.router.RouterInteractor
import payments2.ServicesPaymentScreen

/**
 * Router responsible for managing the [ServicesPaymentsNode]'s children. The router implements
 * [ServicesPaymentScreen] so the children can be attached and detached on request.
 *
 * @property flowManager abstraction of a the [Flow] manager
 * @property aliasOnboardingBuilder builder which creates the [AliasOnboardingNode]
 * @property aliasBuilder builder which creates the [AliasNode]
 * @property aliasLinkingBuilder builder which creates the [AliasLinkingNode]
 * @property aliasLinkingResultBuilder builder which creates the [AliasResultNode]
 * @property aliasOnboardingListener callback interface which the [AliasOnboardingNode] uses to communicate back to its
 *           parent [ServicesPaymentsNode]
 * @property aliasListener callback interface which the [AliasNode] uses to communicate back to its parent
 *           [ServicesPaymentsNode]
 * @property aliasLinkingListener callback interface which the [AliasLinkingNode] uses to communicate back to its parent
 *           [ServicesPaymentsNode]
 * @property aliasLinkingResultListener callback interface which the [AliasResultNode] uses to communicate back to its
 *           parent [ServicesPaymentsNode]
 */
internal class AliasFlowNode(
  private val flowManager: FlowExecutionSource<RootInteractor>,
  private val aliasOnboardingBuilder: AliasOnboardingNodeBuilder,
  private val aliasBuilder: AliasNodeBuilder,
  private val aliasLinkingBuilder: AliasLinkingBuilder,
  private val aliasLinkingResultBuilder: AliasLinkingNodeBuilder,
  private val aliasOnboardingListener: AliasOnboardingController,
  private val aliasListener: AliasListener,
  private val aliasLinkingListener: AliasLinkingListener,
  private val aliasLinkingResultListener: ClickListener,
  interactor: RouterInteractor<*>,
  viewManager: ViewManager,
) : Router(interactor, viewManager), ServicesPaymentScreen, JumpNodeEvents {

  /**
   * Returns FlowManager to implement the [ServicesPaymentScreen] interface.
   */
  override fun getNotifier(): FlowExecutionSource<RootInteractor> {
    return flowManager
  }

  /**
   * Creates the [AliasOnboardingNode] and adds it to the node tree as a child of the [ServicesPaymentsNode].
   * We pass in [aliasOnboardingListener] as a callback interface to the [AliasOnboardingNode] before creating it.
   *
   * @return the [AliasOnboardingView] of the attached child
   */
  override fun onRequestAliasView(): AliasOnboardingView {
    // Unlike the other attach paths, this one has no duplicate check. Every call attaches a new
    // onboarding child and returns its view.
    return attachChildAndGet(
        aliasOnboardingBuilder
            .setListener(aliasOnboardingListener)
            .build()
    )
  }

  /**
   * Detaches the [AliasOnboardingScreen] children.
   */
  override fun onSubmitClicked() {
    // Removes children by type, so every AliasOnboardingScreen child goes, including ones attached
    // by showCompleted.
    removeChildrenIfNow { it is AliasOnboardingScreen }
  }

  /**
   * Attaches the [AliasNode] to the [ServicesPaymentsNode] unless an [AliasView] child is already attached.
   * We will also pass in [aliasListener] as a callback interface to the [AliasNode] before creating it.
   */
  override fun onConfirmClicked() {
    // The type check stops repeated confirm clicks from attaching a second AliasView child while
    // one is attached.
    withInspectingChildren {
      if (none { it is AliasView }) {
        attachChild(aliasBuilder.setListener(aliasListener).build())
      }
    }
  }

  /**
   * Attaches the [AliasLinkingNode] unless a [SessionNavigator] child is already attached.
   * We will also pass in [aliasLinkingListener] as a callback interface to the [AliasLinkingNode] before creating it.
   */
  override fun onCancelClicked() {
    // Attaches only while no SessionNavigator child exists. onAliasLinkingClosed removes such
    // children, after which a later cancel click can attach again.
    withInspectingChildren {
      if (none { it is SessionNavigator }) {
        attachChild(aliasLinkingBuilder.withListener(aliasLinkingListener).build())
      }
    }
  }

  /**
   * Detaches the [SessionNavigator] children.
   */
  override fun onAliasLinkingClosed() {
    // Counterpart to the guard in onCancelClicked. Once these children are removed, the next
    // cancel click can attach a linking child again.
    removeChildrenIfNow { it is SessionNavigator }
  }

  /**
   * Detaches the [RefreshListener] children.
   */
  override fun onInfoClicked() {
    // Counterpart to the guard in onRetryClicked. After this removal, the next retry click can
    // attach a new result child.
    removeChildrenIfNow { it is RefreshListener }
  }

  /**
   * Attaches the [AliasResultNode] unless a [RefreshListener] child is already attached.
   * We will also pass in [aliasLinkingResultListener] as a callback interface to the [AliasResultNode] before
   * creating it.
   */
  override fun onRetryClicked() {
    // Skipped while any RefreshListener child is attached, so repeated retry clicks do not stack
    // result children.
    withInspectingChildren {
      if (none { it is RefreshListener }) {
        attachChild(aliasLinkingResultBuilder.setListener(aliasLinkingResultListener).build())
      }
    }
  }

  /**
   * If showing confirmation, we will remove [AliasNode] from our children.
   */
  override fun showConfirmation() {
    // Removing AliasView children lets the check in onConfirmClicked pass again on the next
    // confirm click.
    removeChildrenIfNow { it is AliasView }
  }

  /**
   * Attaches the [AliasOnboardingNode] unless an [AliasOnboardingScreen] child is already attached.
   */
  override fun showCompleted() {
    // Uses the same builder and listener as onRequestAliasView, but this path is skipped while an
    // AliasOnboardingScreen child is attached.
    withInspectingChildren {
      if (none { it is AliasOnboardingScreen }) {
        attachChild(aliasOnboardingBuilder.setListener(aliasOnboardingListener).build())
      }
    }
  }
}
