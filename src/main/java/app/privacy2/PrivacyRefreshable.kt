package app.privacy2

import app.router.BaseView

/**
 * Extends BaseView with a single refresh call that takes nothing and returns nothing.
 */
interface PrivacyRefreshable : BaseView {
    fun refresh()

    /** refresh under the name that the privacy preference's interactor calls: the confirmation shows. */
    fun toConfirmation() = refresh()
}
