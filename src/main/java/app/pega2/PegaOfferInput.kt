package app.pega2

import com.belleto.mobile.business.pega.PegaContainerType
import com.belleto.mobile.business.pega.PegaTouchpoint

/**
 * selectedCustomerId is compared with the logged-in id before any offers are fetched.
 */
data class PegaOfferInput(
    val selectedCustomerId: String,
    val touchpoint: PegaTouchpoint,
    val container: PegaContainerType
)
