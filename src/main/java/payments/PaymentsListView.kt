package payments

import app.savings.SavingsResult
import app.flow2.FlowNode
import b40.j_2

internal interface PaymentsListView : FlowNode {

    /**
     * A stream property rather than a method, unlike the other view interfaces.
     */
    val paymentItems: j_2<SavingsResult>

    /** The savings node, as the savings flow asks the payments node for it. */
    fun flowToSavings(): j_2<SavingsResult> = paymentItems
}
