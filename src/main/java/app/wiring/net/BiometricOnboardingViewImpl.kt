/*
 * Renders WalletOnboardingBiometricViewState into a title, a message and an action button, and
 * exposes button and back clicks as Observables for the presenter. accept chooses texts from the
 * error first and consults isBiometricEnabled only when there is no error.
 */
package app.wiring.net

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.common.BaseView
import app.factories.AppStrings
import app.factories.ViewIds
import app.loading.ViewClickObservable
import app.loading.bindView
import app.loading.setLightStatusBar
import com.belleto.mobile.business.cards.wallet.onboarding.biometric.WalletOnboardingBiometricError
import io.reactivex.Observable

/**
 * backClicks is supplied by the owner rather than by a bound view, and it is returned unchanged.
 */
class BiometricOnboardingViewImpl(
    private val backClicks: Observable<Unit>
) : BaseView(), BiometricOnboardingView {

    private val titleView: TextView by bindView(ViewIds.lanvoRixBiometricTitle)

    private val messageView: TextView by bindView(ViewIds.lanvoRixBiometricMessage)

    private val actionBtn: Button by bindView(ViewIds.lanvoRixBiometricActionBtn)

    private val cancelBtn: Button by bindView(ViewIds.lanvoRixBiometricCancelBtn)

    override fun applyLightStatusBar() {
        setLightStatusBar()
    }

    override fun accept(viewState: WalletOnboardingBiometricViewState) {
        val error = viewState.error

        // The error alone selects the title and message; isBiometricEnabled does not affect them.
        val (titleId, textId) = when (error) {
            null -> AppStrings.lanvoRixBiometricTitle to AppStrings.lanvoRixBiometricMessage
            WalletOnboardingBiometricError.RETRYABLE -> AppStrings.lanvoRixBiometricRetryableErrorTitle to AppStrings.lanvoRixBiometricRetryableErrorMessage
            WalletOnboardingBiometricError.FATAL -> AppStrings.lanvoRixBiometricFatalErrorTitle to AppStrings.lanvoRixBiometricFatalErrorMessage
        }
        titleView.setText(titleId)
        messageView.setText(textId)

        // FATAL hides the action button; any other value shows it. RETRYABLE gives the retry label
        // even when biometrics are enabled, and no error with isBiometricEnabled true gives the
        // enabled label. Visibility is set on every call.
        if (error != WalletOnboardingBiometricError.FATAL) {
            actionBtn.visibility = View.VISIBLE
            actionBtn.setText(
                when {
                    error == WalletOnboardingBiometricError.RETRYABLE -> AppStrings.lanvoRixBiometricRetry
                    viewState.isBiometricEnabled -> AppStrings.lanvoRixBiometricEnabledAction
                    else -> AppStrings.lanvoRixBiometricDisabledAction
                }
            )
        } else {
            actionBtn.visibility = View.GONE
        }
    }

    override fun observeBackClicks(): Observable<Unit> {
        return backClicks
    }

    /**
     * Each call wraps the button in a new ViewClickObservable; nothing here ever changes the
     * cancel button's visibility.
     */
    override fun observeCancelClicks(): Observable<Unit> {
        return ViewClickObservable(cancelBtn)
    }

    override fun observeActionClicks(): Observable<Unit> {
        return ViewClickObservable(actionBtn)
    }
}
