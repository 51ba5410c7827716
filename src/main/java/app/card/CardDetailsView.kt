package app.card

import app.common.ValueConsumer
import io.reactivex.Observable

/**
 * The card details' view (CardDetailsFragment): the clicks under the names the view gives them,
 * and the same streams under the names its presenter (CardDetailsPresenter) binds them by.
 */
interface CardDetailsView : ValueConsumer<CardDetailsViewState> {
    fun onSettingsClick(): Observable<Unit>
    fun onBlockCardClick(): Observable<Unit>
    fun onRemoveCardClick(): Observable<Unit>
    fun onCloseClick(): Observable<Unit>
    fun onNotificationsClick(): Observable<Unit>
    fun onRetryClick(): Observable<Unit>
    fun onDetailsClick(): Observable<Unit>
    fun onLimitsClick(): Observable<Unit>
    fun onPinClick(): Observable<Unit>
    fun onFreezeClick(): Observable<Unit>
    fun onReplaceCardClick(): Observable<Unit>
    fun onCancelClick(): Observable<Unit>
    fun onActivateClick(): Observable<Unit>

    fun renderViewState(viewState: CardDetailsViewState)

    override fun bindViewState(value: CardDetailsViewState) = renderViewState(value)

    /** Pull to refresh and the error snackbar's retry. */
    fun observeRefreshRequests(): Observable<Unit> = onLimitsClick()
    /** System back and the toolbar's navigation icon. */
    fun observeBackClicks(): Observable<Unit> = onRetryClick()
    /** The card state row (block / unblock). */
    fun observeStatusChangeClicks(): Observable<Unit> = onActivateClick()
    fun observeContactlessChangeClicks(): Observable<Unit> = onNotificationsClick()
    fun observeInternetShoppingChangeClicks(): Observable<Unit> = onBlockCardClick()
    fun observeMobileContactlessClicks(): Observable<Unit> = onFreezeClick()
    fun observeSetDefaultContactlessClicks(): Observable<Unit> = onReplaceCardClick()
    fun observeLimitManagementClicks(): Observable<Unit> = onRemoveCardClick()
    /** The order and replace buttons. */
    fun observeCardOrderingClicks(): Observable<Unit> = onPinClick()
    fun observeTokenControlClicks(): Observable<Unit> = onCloseClick()
    fun observeAddToGooglePayClicks(): Observable<Unit> = onSettingsClick()
    /** The Google Pay toggle, shown while the card is in Google Pay. */
    fun observeRemoveFromGooglePayClicks(): Observable<Unit> = onDetailsClick()
    fun observeSetDefaultInGooglePayClicks(): Observable<Unit> = onCancelClick()
}
