/*
 * Shows one of two NFC illustrations, with matching title, message and button texts, depending on
 * nfcEnabled. It turns button clicks and the injected back stream into contract events. accept
 * sets every text and both visibilities in each branch, so a new state fully replaces the previous
 * one.
 */
package app.di.screens

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.common.BaseView
import app.factories.AppStrings
import app.factories.ViewIds
import app.loading.ViewClickObservable
import app.loading.bindView
import app.loading.setLightStatusBar
import io.reactivex.Observable

class NfcView(
    private val backClicks: Observable<Unit>
) : BaseView(), NfcContract {
    private val nfcEnabledIllustration by bindView<ImageView>(ViewIds.wallet_onboarding_nfc_enabled_illustration)
    private val nfcDisabledIllustration by bindView<ImageView>(ViewIds.wallet_onboarding_nfc_disabled_illustration)
    private val title by bindView<TextView>(ViewIds.wallet_onboarding_nfc_title)
    private val message by bindView<TextView>(ViewIds.wallet_onboarding_nfc_message)
    private val actionBtn by bindView<Button>(ViewIds.wallet_onboarding_nfc_action_button)
    private val cancelBtn by bindView<Button>(ViewIds.wallet_onboarding_nfc_cancel_button)

    override fun onViewCreated() {
        setLightStatusBar()
    }

    override fun accept(viewState: NfcViewState) {
        // For example, true shows the enabled image, hides the disabled one, and applies the
        // enabled title, message and action label. False flips all five.
        if (viewState.nfcEnabled) {
            nfcEnabledIllustration.visibility = View.VISIBLE
            nfcDisabledIllustration.visibility = View.GONE
            title.setText(AppStrings.wallet_onboarding_nfc_enabled_title)
            message.setText(AppStrings.wallet_onboarding_nfc_enabled_message)
            actionBtn.setText(AppStrings.wallet_onboarding_nfc_enabled_action)
        } else {
            nfcEnabledIllustration.visibility = View.GONE
            nfcDisabledIllustration.visibility = View.VISIBLE
            title.setText(AppStrings.wallet_onboarding_nfc_disabled_title)
            message.setText(AppStrings.wallet_onboarding_nfc_disabled_message)
            actionBtn.setText(AppStrings.wallet_onboarding_nfc_disabled_action)
        }
    }

    /**
     * Back is not read from any widget here; it is the stream passed in when the view is built.
     */
    override fun observeBackClicks(): Observable<Unit> = backClicks

    /**
     * Cancel and action events come from the two buttons bound above.
     */
    override fun observeCancelClicks(): Observable<Unit> = ViewClickObservable(cancelBtn)

    override fun observeActionButton(): Observable<Unit> = ViewClickObservable(actionBtn)
}
