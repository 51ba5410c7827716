/*
 * Manages the child screens of a payment request: it attaches an account selector and a QR code
 * view as child routers, removes them again, and sends a text summary to the share dialog. Each
 * attach first checks the current children and does nothing if one of that type is already
 * present, so repeated calls keep a single copy. Both the QR title and the shared text parse the
 * amount string with BigDecimal, which throws NumberFormatException on non-numeric input.
 */
package app.factories.ui

import android.app.Application
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.common2.shareText
import app.device2.ActivityExecutor
import app.loading.formatDecimal
import app.loading.getStringFromResources
import app.payment.request.PaymentRequestCreationInput
import app.payment.request.PaymentRequestScreen
import app.router.RouterInteractor
import app.transfer2.R
import account.selection.AccountCallback
import account.selection.AccountSelectionBuilder
import account.selection.AccountSummaryListener
import qrcode.QrCodeBuilder
import qrcode.QrCodeViewDetails
import screens.ClosableView
import screens.SimpleScreen
import java.math.BigDecimal

class PaymentRequestPresenter(private val activityManager: ActivityExecutor,
                              private val context: Application,
                              private val accountSelectionBuilder: AccountSelectionBuilder,
                              private val qrCodeBuilder: QrCodeBuilder,
                              private val accountSelectionListener: AccountCallback,
                              private val qrCodeListener: ClosableView,
                              interactor: RouterInteractor<*>,
                              viewDetails: ViewDetails,
                              viewManager: ViewManager):Router(interactor,viewManager,viewDetails),PaymentRequestScreen{
    /**
     * Removes every SimpleScreen child at once, which also lets a later openConfirmation pass its
     * guard and attach a new QR view.
     */
    override fun showLoading() {
        removeChildrenIfNow{
            it is SimpleScreen
        }
    }


    override fun showRecipient(selectedAccountId:String) {
        withInspectingChildren{
            // Attaches only when no AccountSummaryListener child exists; the selector starts on
            // selectedAccountId and reports to accountSelectionListener.
            if(none{it is AccountSummaryListener}){
                accountSelectionBuilder
                        .listener(accountSelectionListener)
                        .accountId(selectedAccountId)
                        .getRouter()
                        .attachNow()
            }
        }
    }

    override fun openConfirmation(customerName: String,
                                  creationInput: PaymentRequestCreationInput,
                                  url: String) {
        withInspectingChildren{
            // Skipped while any SimpleScreen child is attached, so a second confirmation call adds
            // no second QR view.
            if(none{it is SimpleScreen}){
                qrCodeBuilder
                        .setContents(url)
                        .setViewDetails(QrCodeViewDetails(screenTitle = getStringFromResources(R.string.screenTitle),
                                instruction = getStringFromResources(R.string.instruction),
                                title = { formatDecimal(BigDecimal(creationInput.amount),trimCents = false)+ " " + creationInput.currency },
                                subtitle = { customerName },
                                subtitleExtra = { creationInput.accountIban },
                                description = { creationInput.description }))
                        .setListener(qrCodeListener)
                        .getRouter()
                        .attachNow()

            }
        }
    }

    override fun openSummary(customerName: String,
                             creationInput: PaymentRequestCreationInput,
                             url: String) {
        activityManager.executeFunctionInActivity{
            // Lines come in this order: name, IBAN, amount with currency, the description only if
            // it is not blank, then an empty line and the link; a description of only spaces is
            // dropped.
            val message = buildString {
                append(context.getString(R.string.payment_request_template_name,customerName))
                appendLine()
                append(context.getString(R.string.payment_request_template_account,creationInput.accountIban))
                appendLine()
                append(context.getString(R.string.payment_request_template_amount,formatDecimal(BigDecimal(creationInput.amount),trimCents = false)+ " " + creationInput.currency))
                if(creationInput.description.isNotBlank()){
                    appendLine()
                    append(context.getString(R.string.payment_request_template_description,creationInput.description))
                }
                appendLine()
                appendLine()
                append(context.getString(R.string.payment_request_template_link,url))
            }
            // The receiver supplied by executeFunctionInActivity is passed to shareText, with the
            // dialog description taken from resources.
            shareText(this, message,context.getString(R.string.payment_request_share_dialog_description))
        }
    }

    /**
     * Removes children of the same type that showRecipient checks for, so a later showRecipient
     * attaches a new selector.
     */
    override fun close(){
        removeChildrenIfNow {
            it is AccountSummaryListener
        }
    }
}
