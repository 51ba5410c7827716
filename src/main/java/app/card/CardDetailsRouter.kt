/*
 * Routes the card details screen's overlays by attaching and removing child nodes built from the
 * injected builders, each wired to its own injected listener. Every show method builds its child
 * only when called. Most show methods first scan the current children and skip if one of the same
 * type is already present, which keeps repeated calls from stacking duplicates. The matching hide
 * or dismiss method removes children by that same type test. The block and remove card dialogs
 * have no such check.
 */
package app.card

import app.architect.Router
import app.cards.domain.CardDetailsView
import app.cards.googlepay.CardsRefreshListener
import app.cards.googlepay.GooglePayTokensView
import app.confirmation.Flow
import app.confirmation.TaggedFlow
import app.factories.feature.TokenControlNodeBuilder
import app.flow2.FlowExecutionSource
import app.jumpnode.JumpNodeEvents
import app.common.ViewDetails
import app.common.ViewManager
import app.navigation2.Reloadable
import app.navigation2.Screen
import app.root.RootInteractor
import app.router.RouterInteractor
import app.wiring.ads.WalletOnboardingBuilder
import cards.order.OrderCardRouterBuilder
import confirmation2.ConfirmationDialogBuilder
import wallet.onboarding.OnboardingListener
import wallet.onboarding.OnboardingRouter

/**
 * The five builders and five listeners are kept in pairs, except the confirmation builder, which
 * serves three dialogs with two different listeners.
 */
class CardDetailsRouter(
    private val flowManager: FlowExecutionSource<RootInteractor>,

    private val confirmationDialogBuilder: ConfirmationDialogBuilder,
    private val walletOnboardingBuilder: WalletOnboardingBuilder,
    private val orderCardBuilder: OrderCardRouterBuilder,
    private val tokenControlBuilder: TokenControlNodeBuilder,

    private val confirmationDialogListener: Flow,
    private val walletOnboardingListener: OnboardingListener,
    private val contactlessInfoDialogListener: Flow,
    private val orderCardListener: Reloadable,
    private val tokenControlListener: CardsRefreshListener,

    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), CardDetailsView,
    JumpNodeEvents {

    /**
     * Hands back the injected flow source unchanged.
     */
    override fun getNotifier(): FlowExecutionSource<RootInteractor> = flowManager

    override fun showConfirmationDialog() = withChildren {
        // Skips when any child is a TaggedFlow, so a second call while a dialog is up builds
        // nothing.
        if (this.none { it is TaggedFlow }) {
            attachOnlyChildNow(
                confirmationDialogBuilder
                    .setListener(confirmationDialogListener)
                    .setInformation(CardDetailsConfirmationInformation)
                    .build()
            )
        }
    }

    /**
     * Removes every TaggedFlow child, not only the confirmation dialog.
     */
    override fun dismissConfirmationDialogs() = removeChildrenIfNow { it is TaggedFlow }

    /**
     * Built with setCancelable(false) and the contactless info listener; there is no duplicate
     * check, so each call builds a new dialog.
     */
    override fun showBlockCardDialog() = attachOnlyChildNow(
        confirmationDialogBuilder
            .setListener(contactlessInfoDialogListener)
            .setInformation(BlockCardInformation)
            .setCancelable(false)
            .build()
    )

    /**
     * Built the same way as the block card dialog, differing only in the information object passed
     * in.
     */
    override fun showRemoveCardDialog() = attachOnlyChildNow(
        confirmationDialogBuilder
            .setListener(contactlessInfoDialogListener)
            .setInformation(RemoveCardInformation)
            .setCancelable(false)
            .build()
    )

    /**
     * Uses the same TaggedFlow predicate as dismissConfirmationDialogs, so either call clears
     * dialogs opened by the other when they are TaggedFlow children.
     */
    override fun dismissContactlessInfoDialog() = removeChildrenIfNow { it is TaggedFlow }

    override fun showTokenControl(cardId: String) = withChildren {
        // The guard tests for GooglePayTokensView, the same type hideTokenControl removes.
        if (this.none { it is GooglePayTokensView }) {
            attachChildNow(
                tokenControlBuilder
                    .setCardId(cardId)
                    .setListener(tokenControlListener)
                    .build()
            )
        }
    }

    override fun hideTokenControl() = removeChildrenIfNow { it is GooglePayTokensView }

    override fun showOrderCard() = withChildren {
        // Any child that is a Screen blocks a new order card node, not just an earlier order card
        // node.
        if (this.none { it is Screen }) {
            attachChildNow(
                orderCardBuilder
                    .setListener(orderCardListener)
                    .build()
            )
        }
    }

    /**
     * Removes every Screen child.
     */
    override fun hideOrderCards() = removeChildrenIfNow { it is Screen }

    override fun showWalletOnboarding(cardId: String) = withChildren {
        if (this.none { it is OnboardingRouter }) {
            attachOnlyChildNow(
                walletOnboardingBuilder
                    .setCardsToDigitize(listOf(cardId), inBackground = false)
                    .setListener(walletOnboardingListener)
                    .build()
            )
        }
    }

    override fun dismissWalletOnboarding() = removeChildrenIfNow { it is OnboardingRouter }
}
