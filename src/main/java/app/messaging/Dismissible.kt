/*
 * Single-callback contract: onDismiss takes no arguments and returns nothing.
 */
package app.messaging

interface Dismissible {
    fun onDismiss()
}
