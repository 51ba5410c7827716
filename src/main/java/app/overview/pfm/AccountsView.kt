package app.overview.pfm

import app.router.BaseView

/**
 * View to display accounts.
 */
interface AccountsView : BaseView
