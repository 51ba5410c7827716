/*
 * Android view for the intro screen that exposes its buttons as click streams for the presenter.
 * Cancel covers both the skip button and the back clicks passed in.
 */
package app.onboarding2

import android.widget.Button
import app.common.BaseView
import app.loading.ViewClickObservable
import app.loading.viewBy
import io.reactivex.Observable
import lv.belleto.mobile.R

class OnboardingIntroView(
    private val backClicks: Observable<Unit>
) : BaseView(), OnboardingIntroScreen {

    private val actionBtn by viewBy<Button>(R.id.onboarding_intro_btn)
    private val skipBtn by viewBy<Button>(R.id.onboarding_intro_skip_btn)

    override fun render(viewState: OnboardingIntroViewState) {
        TODO("No state to render")
    }

    /**
     * Because the streams are merged, a back press and a skip tap reach the presenter the same
     * way.
     */
    override fun observeCancelClicks(): Observable<Unit> {
        return backClicks.mergeWith(ViewClickObservable(skipBtn))
    }

    override fun observeActionClicks(): Observable<Unit> {
        return ViewClickObservable(actionBtn)
    }
}
