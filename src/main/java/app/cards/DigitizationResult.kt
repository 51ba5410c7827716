/*
 * Outcome of provisioning or replenishing a digitized card, as completed or failed, always
 * carrying that card's digitized id.
 */
package app.cards

sealed class DigitizationResult {
    abstract val digitizedCardId: String

    data class ProvisionCompleted(override val digitizedCardId: String) : DigitizationResult()
    data class ProvisionFailed(override val digitizedCardId: String) : DigitizationResult()
    data class ReplenishCompleted(override val digitizedCardId: String) : DigitizationResult()
    data class ReplenishFailed(override val digitizedCardId: String) : DigitizationResult()
}
