/*
 * A presenter view that starts or ends a session on request.
 */
package app.session5

import app.router.BaseView

interface SessionPresenter : BaseView {
    fun startSession()

    fun endSession()

}
