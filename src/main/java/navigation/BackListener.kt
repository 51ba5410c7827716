/*
 * Single-method back callback, without the onDismiss of BackAwareListener.
 */
package navigation

interface BackListener {
    fun onBack()
}
