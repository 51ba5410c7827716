/*
 * Declares one method, refresh, for types that can be asked to refresh.
 */
package app.lifecycle

interface Refreshable {

    fun refresh()
}
