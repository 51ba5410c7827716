package app.factory.search

import app.router.BaseView
import prilaren.Router

interface OverviewSearchRouter : BaseView, Router {
    /**
     * This takes the app.architect Router, not the prilaren Router that this interface
     * extends.
     */
    fun navigateTo(router: app.architect.Router)
}
