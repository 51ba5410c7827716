/*
 * Declares a single callback, onConfirmed, for reacting to a confirmation.
 */
package app.cydetix

interface ConfirmationListener {

    fun onConfirmed()
}
