/*
 * Android view for the wallet onboarding screen. Three buttons are bound by id and exposed as
 * click observables, while back clicks come from a stream passed into the constructor. accept
 * shows or hides the Google Pay button from the view state. onViewCreated sets a light status bar
 * and makes the root view consume its touches.
 */
package app.fendarix

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import app.common.BaseView
import app.factories.ViewIds
import app.loading.ViewBindings
import app.loading.ViewClickObservable
import app.loading.setLightStatusBar
import io.reactivex.Observable

class WalletOnboardingViewImpl(
    private val backClicks: Observable<Unit>
) : BaseView(), WalletOnboardingView {

    private val enableContactlessBtn: Button by ViewBindings.bindView(this, ViewIds.enableContactlessButton)
    private val addToGooglePayBtn: View by ViewBindings.bindView(this, ViewIds.addToGooglePayButton)
    private val skipBtn: Button by ViewBindings.bindView(this, ViewIds.skipButton)

    override fun onViewCreated() {
        setLightStatusBar(this!!)
        // Swallows all touches on the root view.
        rootView.setOnTouchListener { v, event -> consumeTouch(v, event) }
    }

    /**
     * Each call wraps the button in a new ViewClickObservable instead of returning a cached one.
     */
    override fun observeEnableContactlessClicks() = ViewClickObservable(enableContactlessBtn)

    override fun observeAddToGooglePayClicks() = ViewClickObservable(addToGooglePayBtn)

    override fun observeSkipClicks() = ViewClickObservable(skipBtn)

    override fun observeBackClicks(): Observable<Unit> = backClicks

    override fun accept(viewState: WalletOnboardingWelcomeViewState) {
        // GONE rather than INVISIBLE takes the button out of the layout when onboarding is
        // unavailable, so a default state hides it.
        addToGooglePayBtn.visibility = if (viewState.googlePayOnboardingAvailable) View.VISIBLE else View.GONE
    }

    /**
     * Returning true marks every touch event on the root view as handled, so the touch listener
     * does not pass it on.
     */
    private fun consumeTouch(v: View, event: MotionEvent) = true
}
