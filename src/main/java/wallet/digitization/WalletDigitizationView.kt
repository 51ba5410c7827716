package wallet.digitization

import app.common.ValueConsumer
import io.reactivex.Observable

/**
 * View for [WalletDigitizationPresenter]
 */
internal interface WalletDigitizationView : ValueConsumer<WalletOnboardingDigitizationViewState> {

    /**
     * Observe back clicks
     */
    fun observeBackClicks(): Observable<Unit>

    /**
     * Observe retry clicks
     */
    fun observeRetryDigitizationClicks(): Observable<Unit>

     /**
     * Observe cancel clicks
     */
    fun observeCancelClicks(): Observable<Unit>
}
