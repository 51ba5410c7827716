/*
 * View that reports a cancel whenever the injected back-click stream or the cancel button emits.
 * It ignores every view state it receives.
 */
package app.settings2

import android.widget.Button
import app.common.BaseView
import app.common2.ViewTagKeys
import app.loading.bind
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

class OnboardingLoadingViewImpl(
    private val backClicks: Observable<Unit>
) : BaseView(), OnboardingLoadingView {

    private val cancelBtn by bind<Button>(ViewTagKeys.cancelButton)

    override fun observeCancelClicks(): Observable<Unit> = backClicks.mergeWith(cancelBtn.clicks())

    override fun accept(viewState: OnboardingLoadingViewState) {
    }
}
