/*
 * Callback contract with one parameterless notification of a dismissal.
 */
package app.widget2

interface DismissListener {
    fun onDismissed()
}
