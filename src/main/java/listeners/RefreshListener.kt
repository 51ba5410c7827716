/*
 * Contract with a single no-argument callback for receiving a refresh.
 */
package listeners

interface RefreshListener {
    fun onRefresh()
}
