/*
 * Receives contactless payment callbacks from the SDK's MeaTransactionReceiver and republishes
 * each one as a WalletPaymentTransactionEvent on the BackgroundPaymentEventSource. Started,
 * authentication-required and submitted callbacks carry a card id. Authentication-required and
 * submitted also need transaction data, from which transactionIdHexOf, amountOf, currencyOf and
 * merchantOf extract the event fields.
 */
package app.wallet3

import android.content.Context
import app.wallet5.WalletPaymentTransactionEvent
import app.wallet5.WalletPaymentTransactionEvent.Failure.FailureReason
import com.sybetra.mtp.MeaContactlessTransactionData
import com.sybetra.mtp.MeaError
import com.sybetra.mtp.MeaTransactionReceiver
import functional.util.Log

/**
 * Every event is published to the injected source. MeaCardManager.registerTransactionReceiver
 * takes an instance of this class.
 */
class WalletTransactionReceiver(
    private val walletTransactionBackgroundEventStream: BackgroundPaymentEventSource
) : MeaTransactionReceiver() {

    /**
     * When transaction data is null, nothing is logged or published, so subscribers never hear of
     * this authentication request.
     */
    override fun handleOnAuthenticationRequiredIntent(context: Context, cardId: String, transActionData: MeaContactlessTransactionData?) {
        transActionData?.apply {
            Log.d("WalletTransaction", "Wallet transaction authentication required event received for amount: $amount currency: $currency")
        }
        // Logging and publishing test the same value, so either both run or neither does.
        transActionData?.apply {
            walletTransactionBackgroundEventStream
                .publish(WalletPaymentTransactionEvent.AuthenticationRequired(
                    cardId,
                    transactionIdHexOf(),
                    amountOf(),
                    currencyOf(),
                    merchantOf()))
        }
    }

    /**
     * A failure is always published, even without card id, message or transaction data. A missing card id
     * becomes an empty string, a missing message the event's "Unknown error". transactionIdHexOf is called on a nullable receiver, so it must
     * accept null.
     */
    override fun handleOnTransactionFailureIntent(context: Context, cardId: String?, error: MeaError, transActionData: MeaContactlessTransactionData?) {
        // Only the error code is logged here. The card id and transaction data may be missing.
        Log.d("WalletTransaction", "Wallet transaction failure: errorCode: ${error.code}")
        walletTransactionBackgroundEventStream
            .publish(WalletPaymentTransactionEvent.Failure(
                cardId ?: "",
                transActionData.transactionIdHexOf(),
                FailureReason.from(error),
                error.message ?: "Unknown error",
                error.code))
    }

    /**
     * Started is published unconditionally and carries only the card id, since this callback
     * supplies no transaction data.
     */
    override fun handleOnTransactionStartedIntent(context: Context, cardId: String) {
        Log.d("WalletTransaction", "Wallet transaction started event received with cardId: $cardId")
        walletTransactionBackgroundEventStream
            .publish(WalletPaymentTransactionEvent.Initiated(cardId))
    }

    /**
     * As with authentication, a null transaction data leaves the submitted payment without any log
     * line or Success event.
     */
    override fun handleOnTransactionSubmittedIntent(context: Context, cardId: String, transActionData: MeaContactlessTransactionData?) {
        transActionData?.apply {
            Log.d("WalletTransaction", "Wallet transaction success event received for amount: $amount currency: $currency")
        }
        transActionData?.apply {
            walletTransactionBackgroundEventStream.publish(
                WalletPaymentTransactionEvent.Success(
                    cardId,
                    transactionIdHexOf(),
                    amountOf(),
                    currencyOf(),
                    merchantOf()
                )
            )
        }
    }
}
