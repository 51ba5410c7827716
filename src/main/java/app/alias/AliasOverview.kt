/*
 * Immutable pair holding a phone number and its linked account.
 */
package app.alias

data class AliasOverview(
    val phoneNumber: String,
    val linkedAccount: String
)
