/*
 * Declares a single refresh callback with no arguments and no return value.
 */
package app.common.dialog

interface Refreshable {

    fun refresh()
}
