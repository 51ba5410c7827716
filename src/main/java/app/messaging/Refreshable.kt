/*
 * Single-method contract: refresh takes no arguments and returns nothing.
 */
package app.messaging

interface Refreshable {
    fun refresh()
}
