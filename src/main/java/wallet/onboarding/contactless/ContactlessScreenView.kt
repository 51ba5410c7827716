/*
 * Android view for the contactless onboarding screen. It binds its child views by id and exposes
 * the cancel and enable buttons as click streams. Back clicks come from an injected stream rather
 * than from a view in this layout. Each state it accepts toggles between the loading indicator and
 * the content. When not loading, the state picks either the normal texts or the error texts.
 */
package wallet.onboarding.contactless

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.common.BaseView
import app.factories.AppStrings
import app.factories.ViewIds
import app.loading.ViewBindings
import app.loading.ViewClickObservable
import app.loading.setLightStatusBar
import io.reactivex.Observable

class ContactlessScreenView(private val backClicks: Observable<Unit>) : BaseView(),
    ContactlessScreen {

    private val loadingView: View by ViewBindings.bindView(this, ViewIds.contactlessLoadingView)
    private val contentViews: View by ViewBindings.bindView(this, ViewIds.contactlessContent)
    private val titleView: TextView by ViewBindings.bindView(this, ViewIds.contactlessTitleView)
    private val textView: TextView by ViewBindings.bindView(this, ViewIds.contactlessTextView)
    private val enableContactlessBtn: Button by ViewBindings.bindView(this, ViewIds.contactlessEnableBtn)
    private val cancelBtn: Button by ViewBindings.bindView(this, ViewIds.contactlessCancelBtn)

    override fun observeBackClicks(): Observable<Unit> {
        return backClicks
    }

    override fun observeCancelClicks(): Observable<Unit> {
        return ViewClickObservable(cancelBtn)
    }

    override fun observeEnableContactlessClicks(): Observable<Unit> {
        return ViewClickObservable(enableContactlessBtn)
    }

    /**
     * Loading and content visibility are always opposite. Texts change only when not loading, so
     * while loading the last texts stay in place. Either kind of error shows the error texts and
     * relabels the enable button. Its clicks still reach observeEnableContactlessClicks, so the
     * presenter starts the enable request again.
     */
    override fun accept(viewState: WalletOnboardingContactlessViewState) {
        loadingView.setVisibility(if (viewState.loading) View.VISIBLE else View.GONE)
        contentViews.setVisibility(if (!viewState.loading) View.VISIBLE else View.GONE)

        if (!viewState.loading) {
            if (viewState.errorMessage != null || viewState.fatalError != null) {
                titleView.setText(AppStrings.contactlessErrorTitle)
                textView.setText(AppStrings.contactlessErrorText)
                enableContactlessBtn.setText(AppStrings.contactlessErrorButton)
            } else {
                titleView.setText(AppStrings.contactlessTitle)
                textView.setText(AppStrings.contactlessText)
                enableContactlessBtn.setText(AppStrings.contactlessEnableButton)
            }
        }
    }

    override fun onViewAttached() {
        setLightStatusBar()
    }
}
