/*
 * Binds the done, cancel and root views by tag key, exposes button clicks as streams and shows
 * each state's loading flag on the root layout.
 */
package onboarding2

import android.widget.Button
import app.common.BaseView
import app.loading.ViewClickObservable
import app.loading.bindView
import com.belleto.mobile.app.onboarding.OnboardingRootLayout
import io.reactivex.Observable
import ss.ViewTagKeys

internal class OnboardingViewImpl : BaseView(), OnboardingView {

    private val doneBtn by bindView<Button>(ViewTagKeys.DONE_BTN)
    private val cancelBtn by bindView<Button>(ViewTagKeys.CANCEL_BTN)
    private val rootLayout by bindView<OnboardingRootLayout>(ViewTagKeys.ROOT_VIEW)

    /**
     * Each call builds a new ViewClickObservable over the button.
     */
    override fun observeDoneClicks(): Observable<Unit> = ViewClickObservable(doneBtn)

    override fun render(viewState: OnboardingViewState) {
        // Only loading is rendered; fatalError is not read.
        rootLayout.setLoading(viewState.loading)
    }

    override fun observeCancelClicks(): Observable<Unit> = ViewClickObservable(cancelBtn)
}
