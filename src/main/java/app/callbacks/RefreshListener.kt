/*
 * BaseView that also exposes a handler for refresh requests.
 */
package app.callbacks

import app.router.BaseView

interface RefreshListener : BaseView {
    fun onRefresh()
}
