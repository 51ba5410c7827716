/*
 * Declares one refresh callback with no arguments, the same signature as Refreshable.
 */
package app.common.dialog

interface Dismissible {
    fun refresh()
}
