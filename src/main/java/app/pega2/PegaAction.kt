/*
 * An offer's action: label text, optional URL defaulting to null, and type.
 */
package app.pega2

import com.belleto.mobile.business.pega.PegaActionType

data class PegaAction(
    val text: String,
    val url: String? = null,
    val type: PegaActionType,
)
