/*
 * Builds the transaction overview flow for a Card. It starts the shared overview flow with a
 * default OverviewFlowInput. It then passes each step through combine with a stub transaction made
 * from the card's payment input. Null amount, currency, recipient and description fields are
 * replaced with zero or empty strings before the Transaction is constructed.
 */
package app.factory.transactiondetails

import app.flow2.FlowChain
import app.flow2.FlowRunner
import app.root.RootInteractor
import app.overview4.EnrichedTransaction
import app.overview4.OverviewFlowInput
import app.overview4.OverviewFlow
import com.belleto.mobile.business.overview.Transaction
import com.belleto.mobile.business.transfer.payment.PaymentInput
import functional.util.localDateToDate
import java.math.BigDecimal

class OverviewInteractor(
    private val overviewFlow: OverviewFlow
) : FlowRunner<RootInteractor, Card, OverviewView>() {

    override fun build(
        root: RootInteractor,
        input: Card
    ): FlowChain<OverviewView> {
        // createStub runs inside the lambda, so a fresh stub is built each time flatMapSteps
        // invokes it.
        return overviewFlow.buildOverviewFlow(root, OverviewFlowInput())
            .flatMapSteps { it.combine(createStub(input.paymentInput())) }
    }

    // Placeholder debit transaction built from the payment being entered
    private fun createStub(input: PaymentInput): EnrichedTransaction {
        // Example: an input with null amount and currency becomes a debit of 0 with an empty
        // currency. The second field is always empty, the last argument is fixed at 1, and id and
        // referenceNumber pass through as given.
        return EnrichedTransaction(
            Transaction(
                input.id,
                "",
                localDateToDate(input.date),
                input.amount ?: BigDecimal.ZERO,
                input.currency ?: "",
                input.recipientName ?: "",
                input.recipientAccount ?: "",
                input.description ?: "",
                input.referenceNumber,
                Transaction.Type.GENERAL,
                Transaction.PaymentType.TRANSACTION,
                Transaction.Direction.DEBIT,
                1
            )
        )
    }
}
