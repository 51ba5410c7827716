/*
 * Acts as a Router that implements CardsView for the wallet payment screen, mapping view states
 * onto child routers. hideLoading attaches a session child when neither a ScopedSessionView nor a
 * ConfirmationView child exists, and showEmptyState removes those children. Card requests from
 * loadCardDetails and updateCard both go through toPayment. toPayment either reuses an attached
 * PaymentView child for the same card, or removes it and builds a new payment router through
 * sendCardSelection.
 */
package app.wallet

import app.analytics2.EventMapper
import app.architect.Router
import app.authentication.confirm.ConfirmationView
import app.cards.active.CardsView
import app.common.ViewManager
import app.device3.LifecycleSource
import app.flow2.FlowExecutionSource
import app.payments.factory.WalletPaymentBuilder
import app.root.RootInteractor
import app.router.RouterInteractor
import app.session4.SessionNodeBuilder
import app.session6.WalletLogBuilder
import app.wallet4.TransactionService
import app.wallet4.WalletAvailabilityError
import app.wallet5.PaymentPresenter
import app.wallet5.PaymentView
import app.wallet5.PaymentResultView as WalletPaymentListener
import app.wallet5.WalletPaymentTransactionEvent
import app.wallet5.toMessage
import app.wallet3.isAppRunning
import app.di.services.SessionModule
import b40.w_2
import b40.x_2
import cards.CardsListFlowInput
import velnonix.ScopedSessionView
import factory.session.SessionListenerRegistry
import functional.util.Either

class WalletPaymentRouter(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val activityLifecycleMonitor: LifecycleSource,
    private val walletPaymentBuilder: WalletPaymentBuilder,
    private val scopedSessionBuilder: SessionNodeBuilder,
    private val walletLogBuilder: WalletLogBuilder,
    private val walletPaymentListener: WalletPaymentListener,
    private val sessionListener: SessionListenerRegistry,
    private val trackWalletCardSelectedForPaymentEvent: EventMapper<String>,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), CardsView {

    override fun showLoading() {
        flowManager.execute(CardsListFlowInput())
    }

    /**
     * Matches the same two child types that hideLoading checks for, so a later hideLoading
     * attaches a fresh session node.
     */
    override fun showEmptyState() {
        //remove any present
        removeChildrenIf { child -> child is ScopedSessionView || child is ConfirmationView }
    }

    override fun showCardList() {
        // toPayment calls this to drop the current payment child before a router for a different
        // card is attached.
        removeChildrenIfNow {
            it is PaymentView
        }
    }

    /**
     * The payment counts as started from the background when isAppRunning reports false; the block
     * given to w_2.j calls toPayment with its emitter.
     */
    override fun loadCardDetails(input: Either<String, WalletPaymentTransactionEvent>): w_2<PaymentPresenter> =
            w_2.j { emitter ->
                toPayment(input, !activityLifecycleMonitor.isAppRunning(), emitter)
            }

    override fun hideLoading() {
        withInspectingChildren {
            // attach a session node unless one is already present
            any { child -> child is ScopedSessionView || child is ConfirmationView }.let { hasChild ->
                if (!hasChild) {
                    // The session-established callback attaches the wallet log router built with
                    // that session module, so that child appears only after the session child
                    // reports a session.
                    attachChildNow(scopedSessionBuilder
                            .setListener(sessionListener)
                            .setSessionEstablishedCallback { sessionModule: SessionModule ->
                                attachChildNow(walletLogBuilder.setSessionModule(sessionModule).router)
                            }
                            .setEnabled(true).router)
                }
            }
        }
    }

    /**
     * Attach / replace the payment router to the backstack.
     */
    private fun toPayment(input: Either<String, WalletPaymentTransactionEvent>,
                          startedFromBackground: Boolean,
                          emitter: x_2<PaymentPresenter>?) {
        withInspectingChildren {
            // Only the first PaymentView child is considered.
            val paymentRouter = firstOrNull { it is PaymentView }

            if (paymentRouter == null) {
                sendCardSelection(input, startedFromBackground, emitter)
            } else {
                (paymentRouter.interactor as PaymentPresenter).let { paymentPresenter ->
                    // Check if the same card has been chosen - if not, launch the card selection, otherwise
                    // re-set the transaction on the open screen.
                    if (paymentPresenter.selectedCardId != input.toMessage()) {
                        // For example, if selectedCardId is "A" and input.toMessage() gives "B",
                        // the A payment child is removed and a router for B is built; a result of
                        // "A" would take the else branch instead.
                        showCardList()
                        sendCardSelection(input, startedFromBackground, emitter)
                    } else {
                        // For the same card, the open presenter takes the transaction result, and
                        // the emitter, if given, receives that existing presenter rather than a
                        // new one.
                        paymentPresenter.handleTransactionResult(input)
                        emitter?.c(paymentPresenter)
                    }
                }
            }
        }
    }

    private fun sendCardSelection(input: Either<String, WalletPaymentTransactionEvent>,
                                  startedFromBackground: Boolean,
                                  emitter: x_2<PaymentPresenter>?) {
        // Emits the presenter, tracks the card and only then attaches the router, so the emitter
        // receives the presenter before the child is attached.
        walletPaymentBuilder
                .setParentNode(walletPaymentListener)
                .setInput(input, startedFromBackground)
                .router.also { paymentRouter ->
                    emitter?.c(paymentRouter.interactor as PaymentPresenter)
                    // Tracks the card id: from a Right it is the event's paymentCardId, and from a
                    // Left it is the string itself.
                    trackWalletCardSelectedForPaymentEvent.track(
                            when (input) {
                                is Either.Right -> input.value.paymentCardId
                                is Either.Left -> input.value
                            }
                    )
                    attachChildNow(paymentRouter)
                }
    }

    override fun updateCard(input: Either<String, WalletPaymentTransactionEvent>,
                            startedFromBackground: Boolean) {
        // Passes no emitter, so only the attach or update on the payment child takes effect and no
        // presenter is handed back.
        toPayment(input,
                startedFromBackground,
                null)
    }

    override fun showCardAction(error: WalletAvailabilityError) {
        // Wraps the availability error in a TransactionService flow input and runs it through the
        // flow manager.
        flowManager.execute(TransactionService(error))
    }
}
