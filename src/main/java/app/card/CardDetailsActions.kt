/*
 * Defines the card details screen's contract: every member is an Observable<Unit> stream of one
 * button's clicks, while the interface itself is a ValueConsumer of CardDetailsViewState, so one
 * object both emits clicks and takes state.
 */
package app.card

import app.common.ValueConsumer
import io.reactivex.Observable

interface CardDetailsActions : ValueConsumer<CardDetailsViewState> {
    val onSettingsClick: Observable<Unit>

    val onBlockCardClick: Observable<Unit>

    val onRemoveCardClick: Observable<Unit>

    val onCloseClick: Observable<Unit>

    val onNotificationsClick: Observable<Unit>

    val onRetryClick: Observable<Unit>

    val onDetailsClick: Observable<Unit>

    val onLimitsClick: Observable<Unit>

    val onPinClick: Observable<Unit>

    val onFreezeClick: Observable<Unit>

    val onReplaceCardClick: Observable<Unit>

    val onCancelClick: Observable<Unit>

    val onActivateClick: Observable<Unit>
}
