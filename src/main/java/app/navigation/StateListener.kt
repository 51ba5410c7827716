/*
 * Callback contract with one parameterless notification that state has changed.
 */
package app.navigation

interface StateListener {
    fun onStateChanged()
}
