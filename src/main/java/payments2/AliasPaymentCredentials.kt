/*
 * Pairs an account name with a phone number, both non-null strings.
 */
package payments2

data class AliasPaymentCredentials(
    val accountName: String,
    val phoneNumber: String
)
