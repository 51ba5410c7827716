/*
 * Force update view that turns clicks on its update button into an observable and ignores every
 * view state it receives.
 */
package app.di.session

import android.widget.Button
import common.BaseView
import io.reactivex.Observable
import app.loading.ViewClickObservable
import app.loading.bindView as viewFinder
import lv.belleto.mobile.R

internal class ForceUpdateViewImpl: BaseView(), ForceUpdateView {

    private val forceUpdateBtn: Button by viewFinder(R.id.force_update_btn)

    /**
     * Each call wraps the same button in a new ViewClickObservable.
     */
    override fun observeUpdateClicks(): Observable<Unit> =
        ViewClickObservable(forceUpdateBtn)

    override fun accept(viewState: ForceUpdateViewState) {
        // Nothing to render
    }
}
