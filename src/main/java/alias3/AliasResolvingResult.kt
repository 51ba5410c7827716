/*
 * Recipient name and IBAN that a successfully resolved phone alias yields.
 */
package alias3

data class AliasResolvingResult(
    val recipientName: String,
    val recipientIban: String
)
