/*
 * View contract that adds a single refresh() command to BaseView.
 */
package app.auth.ui

import app.router.BaseView

interface AuthRefreshView : BaseView {
    fun refresh()
}
