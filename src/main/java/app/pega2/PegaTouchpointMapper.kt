/*
 * Converts feature keys to touchpoints and says which touchpoints show offers; the public methods
 * only delegate to the private ones.
 */
package app.pega2

import com.belleto.mobile.business.pega.PegaTouchpoint

object PegaTouchpointMapper {

    fun isTouchpointVisible(touchpoint: PegaTouchpoint): Boolean {
        return isVisibleTouchpoint(touchpoint)
    }

    fun touchpointFromKey(key: String): PegaTouchpoint {
        return parseTouchpoint(key)
    }

    private fun isVisibleTouchpoint(touchpoint: PegaTouchpoint): Boolean {
        // The when lists each constant without else, so a new touchpoint fails compilation until
        // placed here; CARDS and UNKNOWN are hidden.
        return when (touchpoint) {
            PegaTouchpoint.OVERVIEW -> true
            PegaTouchpoint.TRANSFERS -> true
            PegaTouchpoint.SERVICES -> true
            PegaTouchpoint.CARDS -> false
            PegaTouchpoint.UNKNOWN -> false
        }
    }

    private fun parseTouchpoint(key: String): PegaTouchpoint {
        // Unmatched keys fall to UNKNOWN. Example: "feature_cards" gives CARDS, which
        // isTouchpointVisible rejects; "feature_x" gives UNKNOWN, also rejected.
        return when (key) {
            "feature_overview" -> PegaTouchpoint.OVERVIEW
            "feature_transfer" -> PegaTouchpoint.TRANSFERS
            "feature_services" -> PegaTouchpoint.SERVICES
            "feature_cards" -> PegaTouchpoint.CARDS
            else -> PegaTouchpoint.UNKNOWN
        }
    }
}
