package velnonix

import app.router.BaseView

interface VelnoNixView : BaseView {
    /**
     * The only scoped-session specific callback; other view behaviour comes from BaseView.
     */
    fun showVelnoNixError()
}
