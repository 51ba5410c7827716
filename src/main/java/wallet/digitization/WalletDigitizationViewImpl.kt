/*
 * Shows the loading and retry sections of the card digitization screen from a view state. It
 * exposes back, cancel and retry clicks as streams.
 */
package wallet.digitization

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import app.common.BaseView
import app.factories.ViewIds
import app.loading.bindView
import app.loading.setLightStatusBar
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

/**
 * [WalletDigitizationView] implementation based on [BaseView].
 */
internal class WalletDigitizationViewImpl(
    private val backClicks: Observable<Unit>,
) : BaseView(), WalletDigitizationView {

    private val loadingViews by bindView<View>(ViewIds.loading_views)

    private val retryViews by bindView<View>(ViewIds.retry_views)
    private val retryBtn by bindView<Button>(ViewIds.retry_btn)
    private val cancelBtn by bindView<Button>(ViewIds.cancel_btn)

    override fun setupView() {
        setLightStatusBar()
    }

    override fun observeBackClicks(): Observable<Unit> = backClicks

    override fun observeCancelClicks(): Observable<Unit> = cancelBtn.clicks()

    override fun observeRetryDigitizationClicks(): Observable<Unit> = retryBtn.clicks()

    /**
     * The two sections toggle independently. The initial loading state shows only the loading
     * views, and a state with fatalError set and loading false shows only the retry views. A state
     * with both set would show both sections.
     */
    override fun accept(viewState: WalletOnboardingDigitizationViewState) {

        val loading = viewState.loading
        loadingViews.visibility = if (loading) VISIBLE else GONE

        val error = viewState.fatalError
        retryViews.visibility = if (error == null) GONE else VISIBLE
    }
}
