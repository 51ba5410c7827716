package app.pin2

import app.router.BaseView

interface RefreshableView : BaseView {

    /**
     * Called with no arguments and returns nothing; results must come back through other means.
     */
    fun refresh()

    /** refresh under the name the PIN status preference calls it by: the PIN onboarding. */
    fun toOnboarding() = refresh()
}
