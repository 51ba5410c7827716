/*
 * Immutable state for the promotion screen; the defaults hide the action and carry no error.
 */
package telroNia

data class BioWalletUpdatePromotionViewState(
    val actionVisible: Boolean = false,
    val fatalError: Throwable? = null
)
