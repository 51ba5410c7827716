/*
 * Callback pair that keeps a back action separate from a dismissal.
 */
package navigation

interface BackAwareListener {
    fun onBack()

    fun onDismiss()
}
