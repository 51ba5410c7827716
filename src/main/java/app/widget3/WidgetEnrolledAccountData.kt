/*
 * Holds one enrolled account id; localId defaults to null when the row is built from an id alone.
 */
package app.widget3

data class EnrolledAccountData(
    val localId: Long? = null,
    val accountId: String
)
