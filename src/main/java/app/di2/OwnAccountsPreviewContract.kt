/*
 * Declares the click streams the own-accounts preview exposes: account taps and credit-repay taps
 * carry account ids, and the presenter variant builds its see-all stream from its own show-more
 * clicks.
 */
package app.di2

import app.common.ValueConsumer
import app.di2.TransferOwnAccountsViewState.TransferOwnAccountsPreviewViewState
import io.reactivex.Observable

interface OwnAccountsPreviewContract {

    interface OwnAccountsPreviewPresenter : OwnAccountsPreviewContract, ValueConsumer<TransferOwnAccountsPreviewViewState>, SeeAllView {
        fun showMoreClicks(): Observable<Unit>

        /**
         * Implementers need to supply only showMoreClicks.
         */
        override fun observeSeeAllClicks(): Observable<Unit> = showMoreClicks()
    }

    fun observeCreditRepaymentClicks(): Observable<String>

    fun observeAccountClicks(): Observable<String>


    /** The preview's see-all link, as the presenter binds it. */
    interface SeeAllView {
        fun observeSeeAllClicks(): Observable<Unit>
    }
}
