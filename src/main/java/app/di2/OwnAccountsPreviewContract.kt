package app.di2

import app.common.ValueConsumer
import app.di2.TransferOwnAccountsViewState.TransferOwnAccountsPreviewViewState
import io.reactivex.Observable

/**
 * Both streams emit account ids. The preview presenter adds show-more clicks and consumes the
 * preview state.
 */
interface OwnAccountsPreviewContract {

    interface OwnAccountsPreviewPresenter : OwnAccountsPreviewContract, ValueConsumer<TransferOwnAccountsPreviewViewState> {
        fun showMoreClicks(): Observable<Unit>
    }

    fun repayCreditLimitClicks(): Observable<String>

    fun accountClicks(): Observable<String>

}
