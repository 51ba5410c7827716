/*
 * Carries the optional customer id that decides which navigation the cards flow opens.
 */
package cards

import app.flow2.FlowInput as Input

data class CardsListFlowInput(
    val customerId: String? = null
) : Input
