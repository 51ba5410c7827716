/*
 * Callback contract with a single no-argument click handler.
 */
package app.callbacks

interface ClickListener {
    fun onClick()
}
