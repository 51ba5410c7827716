/*
 * Links an image path to an account; localId defaults to null.
 */
package app.factories.application

data class SavingsGoalImageData(
    val localId: Long? = null,
    val accountId: String,
    val imagePath: String
)
