/*
 * Android view for the pin onboarding intro, binding a cancel button and an action button by their
 * BiometricAuthViewIds.
 */
package app.di.flows

import android.widget.Button
import app.common.BaseView
import app.loading.ViewClickObservable
import app.loading.bindView
import io.reactivex.Observable
import security.biometric.BiometricAuthViewIds

class PinOnboardingIntroViewImpl(
    private val backClicks: Observable<Unit>
) : BaseView(), PinOnboardingIntroView {

    private val cancelBtn by bindView<Button>(BiometricAuthViewIds.cancelButton)

    private val actionBtn by bindView<Button>(BiometricAuthViewIds.actionButton)

    /**
     * Every view state is ignored.
     */
    override fun accept(viewState: PinOnboardingIntroViewState) = Unit

    override fun observeBackClicks(): Observable<Unit> {
        // Back clicks come from both the injected backClicks stream and the cancel button, merged
        // into one stream.
        return backClicks.mergeWith(ViewClickObservable(cancelBtn))
    }

    override fun observeActionClicks(): Observable<Unit> {
        return ViewClickObservable(actionBtn)
    }

}
