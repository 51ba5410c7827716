/*
 * Links the user-properties view events to PromotionView calls and maps the promotions stream to
 * list states. The event streams only cause side effects and emit no state. States come only from
 * observePromotions, are diffed by name, and are merged with the events into bindViewState.
 */
package app.di.checks

import app.architect.Presenter
import app.obdelin.di.PromotionView
import app.loading.calculateDiffs
import io.reactivex.Observable

class UserPropertiesPresenter(
    private val interactor: PromotionView
) : Presenter<UserPropertiesContract, UserPropertiesViewState>() {
    override fun bindIntents() {
        // ignoreElements drops every click, and toObservable retypes the empty stream so it can
        // merge with state emissions. Only the doOnNext side effect remains.
        val backClicks = consumeViewEvents(UserPropertiesContract::observeBackClicks)
            .doOnNext { interactor.showPromotion() }
            .ignoreElements()
            .toObservable<UserPropertiesViewState>()

        val disableClicks = consumeViewEvents(UserPropertiesContract::observeDisableClicks)
            .doOnNext { interactor.hidePromotion() }
            .ignoreElements()
            .toObservable<UserPropertiesViewState>()

        val userPropertyInputs = consumeViewEvents(UserPropertiesContract::observeUserPropertyInputs)
            .doOnNext { interactor.openPromotionLink(it) }
            .ignoreElements()
            .toObservable<UserPropertiesViewState>()

        // Only the tapped item's name is forwarded, to openPromotionUrl.
        val userPropertyDeleteClicks = consumeViewEvents(UserPropertiesContract::observeDeletePropertyClicks)
            .doOnNext { interactor.openPromotionUrl(it.name) }
            .ignoreElements()
            .toObservable<UserPropertiesViewState>()

        // Each emitted list is rebuilt as WalletPlatform items from the names. calculateDiffs then
        // compares it with the previous list using nameComparator, so items with equal names count
        // as the same item.
        val viewStateChanges = interactor.observePromotions()
            .map { userPropertyItems ->
                userPropertyItems.map { userProperty ->
                    WalletPlatform(userProperty.name)
                }
            }
            .calculateDiffs(comparator = UserPropertyComparators.nameComparator)
            .map { UserPropertiesViewState(userPropertiesData = it.itemsList to it.diffResultRef) }


        bindViewState(
            Observable.mergeArray(
                backClicks,
                disableClicks,
                userPropertyInputs,
                userPropertyDeleteClicks,
                viewStateChanges
            )
        )
    }
}
