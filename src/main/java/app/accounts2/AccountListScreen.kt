/*
 * Marker type for the account list's view; adds nothing to BaseView.
 */
package app.accounts2

import app.router.BaseView

interface AccountListScreen : BaseView
