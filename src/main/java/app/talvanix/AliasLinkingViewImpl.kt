/*
 * Alias linking screen that binds the action and skip buttons by id. Finish requests merge the
 * injected back clicks with skip-button clicks.
 */
package app.talvanix

import android.view.View
import app.common.BaseView
import app.loading.ViewClickObservable
import app.loading.bindView
import app.services.ViewIds
import io.reactivex.Observable

class AliasLinkingViewImpl(
    private val backClicks: Observable<Unit>
) : BaseView(), AliasLinkingView {
    private val actionBtn: View by bindView(ViewIds.action_btn)
    private val skipBtn: View by bindView(ViewIds.skip_btn)

    override fun observeActionClicks(): Observable<Unit> {
        return ViewClickObservable(actionBtn)
    }

    override fun observeFinishRequests(): Observable<Unit> {
        return backClicks
            .mergeWith(ViewClickObservable(skipBtn))
    }

    /**
     * Rendering any state throws NotImplementedError, so the presenter must never emit one.
     */
    override fun render(viewState: AliasLinkingResultViewState): Nothing {
        throw NotImplementedError("No state to render")
    }
}
