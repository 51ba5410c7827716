/*
 * Forwards restore start and finish events unchanged to the RestoreCallback passed in, so the
 * screen that owns this interactor hears about each restore.
 */
package com.belleto.mobile.business.general.confirmation.bottom

import restore.RestoreCallback
import restore.RestoreInteractor
import restore.RestoreView
import app.router.RouterInteractor

class BottomSheetDialogInteractorImpl(
    private val listener: RestoreCallback
) : RouterInteractor<RestoreView>(), RestoreInteractor, RestoreCallback {

    override fun onRestoreStarted() {
        listener.onRestoreStarted()
    }

    override fun onRestoreFinished(key: Any) {
        listener.onRestoreFinished(key)
    }
}
