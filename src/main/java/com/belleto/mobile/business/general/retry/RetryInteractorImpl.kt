/*
 * Passes refresh requests from a retry screen straight on to the listener passed in, adding no
 * state or checks of its own.
 */
package com.belleto.mobile.business.general.retry

import app.common.dialog.ActionScreen
import app.common.dialog.Dismissible
import app.common.dialog.Refreshable
import app.router.RouterInteractor

class RetryInteractorImpl(
    private val listener: Dismissible
) : RouterInteractor<ActionScreen>(), Refreshable, Dismissible {

    override fun refresh() {
        listener.refresh()
    }
}
