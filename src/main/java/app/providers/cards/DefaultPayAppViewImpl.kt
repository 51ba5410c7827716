/*
 * Android view for the default pay app screen: the set-default and cancel buttons are bound lazily
 * by view id and exposed as click observables, while back clicks come from the stream passed into
 * the constructor. On creation it only switches the status bar to light.
 */
package app.providers.cards

import android.widget.Button
import app.common.BaseView
import app.factories.ViewIds
import app.loading.ViewClickObservable
import app.loading.bindView
import app.loading.setLightStatusBar
import io.reactivex.Observable

class DefaultPayAppViewImpl(
    private val backClicks: Observable<Unit>
) : BaseView(), DefaultPayAppView {

    private val setDefaultPayApplicationBtn by bindView<Button>(ViewIds.setDefaultPayApplicationButton)

    /**
     * Each call wraps the button in a new ViewClickObservable instead of sharing one stream.
     */
    override fun observeSetDefaultPayApplicationClicks(): Observable<Unit> {
        return ViewClickObservable(setDefaultPayApplicationBtn)
    }

    private val cancelBtn by bindView<Button>(ViewIds.cancelButton)
    override fun onViewCreated() {
        setLightStatusBar()
        return
    }

    override fun observeCancelClicks(): Observable<Unit> {
        return ViewClickObservable(cancelBtn)
    }

    override fun observeBackClicks(): Observable<Unit> {
        return backClicks
    }

    override fun accept(viewState: WalletOnboardingDefaultPayAppViewState): Nothing = TODO("No state to render")


}
