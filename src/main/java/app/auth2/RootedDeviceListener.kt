package app.auth2

import app.router.BaseView
import io.reactivex.Completable

interface RootedDeviceListener : BaseView {
    /**
     * A Completable carries no value, only completion or an error.
     */
    val rootDetectionState: Completable
}
