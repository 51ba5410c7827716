/*
 * Routes the transfer payment flow by attaching and detaching child routers built from the
 * injected builders, each wired to its matching listener. The lifecycle callbacks prune stale
 * children: start clears the whole payment flow through PaymentStateFilter, resume drops flow
 * listeners and stop drops request screens. Pause asks the feature-discovery stream to show the
 * payment-request hint. The show, open and create methods attach a fresh child, and those that
 * return a value hand back the attached child through attachChildAndGet so the caller can work
 * with it. Children are told apart only by their type, so the removal predicates here decide which
 * screens survive each transition.
 */
package app.transfer2

import app.common.ViewDetails
import app.common.ViewManager
import app.discovery2.DiscoveryRequestSource as FeatureDiscoveryRequestSource
import app.discovery2.FeatureDiscoveryRequest
import app.bootstrap.TransferSearchBuilder
import app.factories.runtime.TransferDetailedNodeBuilder
import app.factories.ui.PaymentRequestNodeBuilder
import app.factory.transfer.TransferFlowDismissListener as TransferFlowListener
import app.factory.transfer.TransferFlowNode
import app.factory.transfer.TransferFlowScreen
import app.payment.form.PaymentFormNodeBuilder
import opening.PaymentRequestOpeningNodeBuilder
import app.payment.request.PaymentRequestListener
import app.payment.request.PaymentRequestResult
import app.payment.request.PaymentRequestScreen
import app.router.RouterInteractor
import app.transfer.TransferRouter
import app.transfer.payment.PaymentFlowListener
import app.transfer.payment.PaymentFlowRouter
import app.transfer.payment.PaymentRequestOpeningListener
import com.belleto.mobile.business.transfer.detailed.TransferRecipientType
import com.belleto.mobile.business.transfer.payment.PaymentInput
import java.math.BigDecimal
import lv.belleto.mobile.R
import payment.PaymentResultListener as PaymentFormListener
import payment.PaymentFormNode
import payment.PaymentFormView
import prilaren.PluginRouter
import transfer.search.TransferEventListener
import transfer.search.PaymentScreen as TransferSearchListener
import transfer.search.TransferSearchState

/**
 * Pairs each child builder with the listener it is given. Every method here that builds a child
 * sets that listener on the builder before calling buildWithRouter.
 */
class PaymentInteractor(
    private val featureDiscoveryStream: FeatureDiscoveryRequestSource,
    private val paymentFormBuilder: PaymentFormNodeBuilder,
    private val transferSearchBuilder: TransferSearchBuilder,
    private val transferDetailedBuilder: TransferDetailedNodeBuilder,
    private val paymentRequestBuilder: PaymentRequestNodeBuilder,
    private val paymentRequestOpeningBuilder: PaymentRequestOpeningNodeBuilder,
    private val paymentFormListener: PaymentFormListener,
    private val transferSearchListener: TransferSearchListener,
    private val transferDetailedListener: TransferFlowListener,
    private val paymentRequestListener: PaymentRequestListener,
    private val paymentRequestOpeningListener: PaymentRequestOpeningListener,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : PluginRouter(interactor, viewManager, viewDetails),
    TransferRouter {

    override fun onStart() {
        // A null parent spares nothing, because child != null holds for every child. So every
        // form, search listener, flow screen, request screen and flow listener matches, and the
        // flow starts out empty.
        removeChildrenIf(PaymentStateFilter(parent = null))
    }

    override fun onResume() {
        removeChildrenIfNow { it is PaymentFlowListener }
    }

    override fun onPause() {
        // Each pause hands a new request to the discovery stream. The request is keyed by its
        // string id and points at the payment-request target view, with its title and message
        // resources.
        featureDiscoveryStream.showRequest(
            FeatureDiscoveryRequest(
                "feature_transfer_payment_request",
                R.id.payment_request_discovery_target,
                R.string.payment_request_discovery_title,
                R.string.payment_request_discovery_message
            )
        )
    }

    override fun onStop() {
        removeChildrenIfNow { it is PaymentRequestScreen }
    }

    override fun showPayment(
        input: PaymentInput?,
        shouldReplaceInputActivity: Boolean
    ) {
        // The new form is attached before the others are removed, and the predicate excludes it by
        // identity. So it is kept, while any other PaymentFormView child matches for removal.
        withInspectingChildren {
            // shouldReplaceInputActivity is passed on as the form's can-submit flag, and input may
            // be null here.
            val paymentFormRouter = paymentFormBuilder
                .withListener(paymentFormListener)
                .withInput(input)
                .setCanSubmit(shouldReplaceInputActivity)
                .buildWithRouter()
            attachChildNow(paymentFormRouter)
            removeChildrenIf { it is PaymentFormView && it != paymentFormRouter }
        }
    }

    override fun showLoading() {
        // Only PaymentFormView children are removed; every other child stays attached.
        removeChildrenIfNow { it is PaymentFormView }
    }

    override fun showError() {
        withInspectingChildren {
            // The check stops a second request screen from stacking up when this is called
            // repeatedly.
            if (none { it is PaymentRequestScreen }) {
                attachChildNow(
                    paymentRequestBuilder
                        .setListener(paymentRequestListener)
                        .buildWithRouter()
                )
            }
        }
    }

    /**
     * A new search child is attached on every call, with no check for an existing one, and is
     * returned as the search state.
     */
    override fun observeTransferState(): TransferSearchState =
        attachChildAndGet(
            transferSearchBuilder
                .setListener(transferSearchListener)
                .buildWithRouter()
        )

    /**
     * message and amount are forwarded as the request's description and amount, and both may be
     * null.
     */
    override fun createTransferRoute(
        message: String?,
        amount: BigDecimal?
    ): PaymentRequestResult =
        attachChildAndGet(
            paymentRequestBuilder
                .setListener(paymentRequestListener)
                .setDescription(message)
                .setAmount(amount)
                .buildWithRouter()
        )

    override fun hideLoading() {
        // Removes every TransferFlowScreen child and leaves the other types alone.
        removeChildrenIfNow { it is TransferFlowScreen }
    }

    /**
     * The recipient type is passed on as the selected plugin type of the detailed transfer child.
     */
    override fun openTransferDetails(
        displayedPluginType: TransferRecipientType
    ): TransferFlowNode =
        attachChildAndGet(
            transferDetailedBuilder
                .setSelectedPluginType(displayedPluginType)
                .setListener(transferDetailedListener)
                .buildWithRouter()
        )

    /**
     * Builds the request-opening child for paymentId and returns it typed as a PaymentFlowRouter.
     */
    override fun openHistory(
        paymentId: String
    ): PaymentFlowRouter =
        attachChildAndGet(
            paymentRequestOpeningBuilder
                .setListener(paymentRequestOpeningListener)
                .setPaymentId(paymentId)
                .buildWithRouter()
        )

    override fun showSuccess() {
        // Drops every TransferEventListener child.
        removeChildrenIfNow { it is TransferEventListener }
    }

    override fun retry() {
        withInspectingChildren {
            // A search child is attached only when no TransferEventListener child is present, so
            // nothing is added while such a child exists.
            if (none { it is TransferEventListener }) {
                attachChildNow(
                    transferSearchBuilder
                        .setListener(transferSearchListener)
                        .buildWithRouter()
                )
            }
        }
    }

    override fun startPaymentRoute(
        input: PaymentInput,
        replaceTheTwoTopScreens: Boolean
    ): PaymentFormNode {
        // Unlike showPayment, this sets no can-submit flag and requires a non-null input.
        val newPaymentFormRouter = paymentFormBuilder
            .withListener(paymentFormListener)
            .withInput(input)
            .buildWithRouter()
        val node = attachChildAndGet<PaymentFormNode>(newPaymentFormRouter)

        // Removal runs after the attach so the new form can be spared by identity. With the flag
        // set, the whole flow is cleared except the new form: for example, an old form, a search
        // listener and a request screen all go. Without the flag, only the other forms are
        // removed.
        if (replaceTheTwoTopScreens) {
            removeChildrenIf(PaymentStateFilter(parent = newPaymentFormRouter))
        } else {
            removeChildrenIf { it is PaymentFormView && it != newPaymentFormRouter }
        }

        return node
    }
}
