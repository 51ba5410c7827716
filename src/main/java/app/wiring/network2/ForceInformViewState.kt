/*
 * Screen state. By default every text is null and dismissable is true, which keeps the action
 * button visible.
 */
package app.wiring.network2

data class ForceInformViewState(
    val title: String? = null,
    val message: String? = null,
    val link: String? = null,
    val dismissable: Boolean = true
)
