/*
 * Routes requests from the payment view to child screens and flows. The payment form starts
 * through the flow manager, suggestions attach a bottom sheet, and results attach a resolving
 * child. Recipient validation shows a confirmation dialog whose answer comes back through a
 * w_2<Boolean>. Before attaching, the attach paths check the current children, so a repeated
 * request adds nothing while a child of the checked type is present. The hide methods detach
 * children by type, and the listeners handed to children come in through the constructor.
 */
package app.factories.secondary

import app.architect.Router
import app.bottomsheet.BottomSheetBuilder
import app.common.ViewDetails
import app.common.ViewManager
import app.confirmation.Flow as ConfirmationDialogListener
import app.confirmation.TaggedFlow
import app.factories.transfer2.PaymentView
import app.flow2.FlowExecutionSource
import app.nearby.CryptoKeyProvider
import app.nearby.CryptoKeyStore
import app.nearby.NearbyAccountStore
import app.root.RootInteractor
import app.router.RouterInteractor
import account.selection.Account
import b40.w_2
import com.belleto.mobile.business.transfer.payment.PaymentInput
import confirmation2.ConfirmationDialogBuilder
import nearby.resolving.NearbyAccountResolvingBuilder
import payment.PaymentFormFlowInput
import restore.RestoreCallback
import restore.RestoreView

internal class NearbyAccountsPresenter2(
    private val flowManager: FlowExecutionSource<RootInteractor>,

    private val nearbyAccountResolvingBuilder: NearbyAccountResolvingBuilder,
    private val confirmationDialogBuilder: ConfirmationDialogBuilder,
    private val bottomSheetDialogBuilder: BottomSheetBuilder,

    private val nearbyAccountResolvingListener: CryptoKeyStore,
    private val bottomSheetDialogListener: RestoreCallback,

    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), PaymentView {

    /**
     * Starts the payment form through the flow manager instead of attaching a child to this
     * router.
     */
    override fun showPayment(paymentInput: PaymentInput) {
        flowManager.execute(PaymentFormFlowInput(paymentInput))
    }

    override fun showConfirmation() {
        removeChildrenIfNow<CryptoKeyProvider>()
    }

    override fun showSuggestions(allAccounts: List<Account>) {
        // Attaches only while no child is a RestoreView; otherwise this account list is dropped
        // and not forwarded.
        withInspectingChildren {
            if (none { it is RestoreView }) {
                bottomSheetDialogBuilder
                    .setInformation(AccountSection(accounts = allAccounts))
                    .setParentNode(bottomSheetDialogListener)
                    .getRouter()
                    .attachChildIfNow()
            }
        }
    }

    override fun hideKeyboard() {
        removeChildrenIfNow<TaggedFlow>()
    }

    override fun showResult(nearbyResolutionInput: NearbyAccountStore) {
        withInspectingChildren {
            // Skips the attach when a CryptoKeyProvider child already exists, so the resolution
            // input passed in is ignored in that case.
            if (none { it is CryptoKeyProvider }) {
                nearbyAccountResolvingBuilder
                    .setResolutionInput(nearbyResolutionInput)
                    .setListener(nearbyAccountResolvingListener)
                    .getRouter()
                    .attachChildIfNow()
            }
        }
    }

    override fun validateRecipient(
        requestingCustomerName: String,
        requestingCustomerObfuscatedIban: String
    ): w_2<Boolean> {
        // The dialog is built and attached inside the create block. Its onResume callback emits
        // true and onPause emits false. It is attached with attachAsOnlyChild, not the guarded
        // attachChildIfNow used by the other methods.
        return w_2.create { emitter ->
            val shareConfirmationTexts = ShareConfirmationTexts(
                requestingCustomerName, requestingCustomerObfuscatedIban
            )
            confirmationDialogBuilder
                .setInformation(shareConfirmationTexts)
                .setListener(object : ConfirmationDialogListener {
                    override fun onResume() {
                        emitter.onSuccess(true)
                    }

                    override fun onPause() {
                        emitter.onSuccess(false)
                    }
                })
                .build()
                .attachAsOnlyChild()
        }
    }

    override fun showError() {
        removeChildrenIfNow<RestoreView>()
    }
}
