/*
 * Returns the Pega offers through observeActions, and runs one action chosen by its id and
 * PegaActionType.
 */
package app.pega3

import app.pega2.PegaOffer
import b40.o_2
import com.belleto.mobile.business.pega.PegaActionType

interface PegaActionHandler {
    fun observeActions(): o_2<List<PegaOffer>>
    fun executeAction(actionId: String, actionType: PegaActionType)
}
