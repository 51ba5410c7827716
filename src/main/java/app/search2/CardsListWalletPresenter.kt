/*
 * Routes card list callbacks into flows. Each callback wraps the card identifiers in a flow input
 * and hands it to flowManager.execute. It also manages a promotion child router: onBack attaches
 * it only when no current child is a PaymentConfirmationView, and onRefresh removes children of
 * that type.
 */
package app.search2

import app.analytics2.EventMapper
import app.architect.Router
import app.cards.domain.CardDetailsFlowInput
import app.cards2.CardInput
import app.cards2.CardsPresenter
import app.common.ViewDetails
import app.common.ViewManager
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.router.RouterInteractor
import app.wallet.promotion.PaymentConfirmationView
import app.wallet.promotion.PaymentWarningView
import app.wallet5.DigitizedCardAction
import telroNia.BioWalletUpdatePromotionNodeBuilder
import functional.util.left
import wallet.onboarding.EnrollCardInput

class CardsListWalletPresenter(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val bioWalletUpdatePromotionBuilder: BioWalletUpdatePromotionNodeBuilder,
    private val trackWalletPayButtonEvent: EventMapper<String>,
    private val bioWalletUpdatePromotionListener: PaymentWarningView,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(
    interactor = interactor,
    viewManager = viewManager,
    view = viewDetails
), CardsPresenter {

    override fun onCardSelected(cardId: String) {
        flowManager.execute(
            CardInput(
                cardId = cardId
            )
        )
    }

    /**
     * The identifier is wrapped with left before execution, and the same identifier is tracked
     * afterwards through trackWalletPayButtonEvent.
     */
    override fun onCardBlocked(digitizedCardId: String) {
        flowManager.execute(
            DigitizedCardAction(
                digitizedCard = left(digitizedCardId)
            )
        )
        trackWalletPayButtonEvent.track(digitizedCardId)
    }

    override fun onCardRenamed(cardId: String, cardAccountOwnerId: String) {
        flowManager.execute(
            CardDetailsFlowInput(
                cardId = cardId,
                cardAccountOwnerId = cardAccountOwnerId
            )
        )
    }

    override fun onRefresh() {
        removeChildrenIfNow(BioWalletUpdatePromotionFilter)
    }

    override fun onCardRemoved(cardId: String) {
        flowManager.execute(EnrollCardInput(cardId))
    }

    override fun onBack() {
        // The none check and the attach run inside one withInspectingChildren block, so the child
        // list that is checked is the one the router is attached to.
        withInspectingChildren {
            if (none { it is PaymentConfirmationView }) {
                attachChildNow(
                    bioWalletUpdatePromotionBuilder
                        .setListener(bioWalletUpdatePromotionListener)
                        .getRouter()
                )
            }
        }
    }

    /**
     * Matches the same child type that onBack checks for, so onRefresh detaches what onBack guards
     * against duplicating.
     */
    private object BioWalletUpdatePromotionFilter : (Router) -> Boolean {
        override fun invoke(router: Router): Boolean {
            return router is PaymentConfirmationView
        }
    }
}
