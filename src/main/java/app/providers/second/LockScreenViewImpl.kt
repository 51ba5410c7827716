/*
 * Android view for the lock screen. It binds two buttons by view id, turns their clicks into
 * observables, and picks one of two button labels from isLockScreenEnabled. Back clicks come from
 * the constructor, not from a bound view.
 */
package app.providers.second

import app.common.BaseView
import app.factories.AppStrings
import app.factories.ViewIds
import app.loading.ViewBindings
import app.loading.ViewClickObservable
import app.loading.setLightStatusBar
import android.widget.Button
import io.reactivex.Observable

internal class LockScreenViewImpl(private val backClicks: Observable<Unit>) : BaseView(), LockScreenView {

    private val authenticateBtn: Button by ViewBindings.bindView(this, ViewIds.lockScreenAuthenticateButton)
    private val cancelBtn: Button by ViewBindings.bindView(this, ViewIds.lockScreenCancelButton)

    override fun setupView() = setLightStatusBar(this)

    /**
     * A new ViewClickObservable is built on each call.
     */
    override fun observeAuthenticateButton() = ViewClickObservable(authenticateBtn)

    override fun accept(viewState: LockScreenViewState) =
        authenticateBtn.setText(
            if (viewState.isLockScreenEnabled) AppStrings.lockScreenEnabledButtonText
            else AppStrings.lockScreenDisabledButtonText
        )

    override fun observeBackClicks() = backClicks

    override fun observeCancelClicks() = ViewClickObservable(cancelBtn)
}
