/*
 * Pairs a touchpoint with a query id string and an optional localId.
 */
package app.pega.offers

import com.belleto.mobile.business.pega.PegaTouchpoint

data class PegaOfferMetadata(
    val localId: Long? = null,
    val touchpoint: PegaTouchpoint,
    val lastSuccessfulQueryId: String,
)
