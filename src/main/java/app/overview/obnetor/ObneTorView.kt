package app.overview.obnetor

import app.common.ValueConsumer
import io.reactivex.Observable

interface ObneTorView : ValueConsumer<ObneTorPreferenceViewState> {

    /**
     * Each emission starts one set-default request in the presenter.
     */
    fun observeSetDefaultAccountClicks(): Observable<Unit>

}
