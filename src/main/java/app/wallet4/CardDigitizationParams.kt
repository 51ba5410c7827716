/*
 * Input for digitizing one card, including its BIN and payment network.
 */
package app.wallet4

data class CardDigitizationParams(
    val id: String,
    val secret: String,
    val bin: String,
    val paymentNetwork: CardNetwork
)
