/*
 * One offer: interaction id, touchpoint and container placement, optional header, body and
 * disclaimer, and its actions.
 */
package app.pega2

import com.belleto.mobile.business.pega.PegaContainerType
import com.belleto.mobile.business.pega.PegaTouchpoint

data class PegaOffer(
    val interactionId: String,
    val touchpoint: PegaTouchpoint,
    val containerType: PegaContainerType,
    val header: String?,
    val body: String?,
    val disclaimer: String?,
    val actions: List<PegaAction>,
)
