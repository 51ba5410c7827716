/*
 * Turns view clicks and interactor updates into navigation view states. onCreate merges four
 * streams. Back clicks close the flow and item clicks pass their key to the interactor, and
 * neither emits a state. The fixed item list arrives once, and each title from the interactor
 * marks the active item. A scan folds these changes into one state, which is bound to the view.
 */
package app.factories.core

import app.architect.Presenter
import app.factories.core.NavigationViewState.PartialState
import app.flow.NavigationInteractor
import io.reactivex.Observable

class NavigationPresenter(
        private val navigationItems: List<NavigationItemDetails>,
        private val interactor: NavigationInteractor
) : Presenter<NavigationView, NavigationViewState>() {

    override fun onCreate() {
        // ignoreElements keeps only completion and errors, so click streams run their side effects
        // but never change state; toObservable retypes them so they can join the merge.
        val backClicksViewState = createBinding(BackClicksObserver)
                .doOnNext(::onBackClicked)
                .ignoreElements()
                .toObservable<PartialState>()

        val navigationItemsClickViewState = createBinding(NavigationItemClicksObserver)
                .doOnNext { interactor.showMessage(it) }
                .ignoreElements()
                .toObservable<PartialState>()

        val initialItemsState = Observable.just(NavigationViewState.PartialState.ItemsChanged(navigationItems))

        val activeItemsViewStateKeyChanged = interactor.navigationTitles()
                .map { PartialState.ActiveItemChanged(it) }

        // Each change replaces one field of the previous state. For example, ItemsChanged(list)
        // followed by ActiveItemChanged("home") yields a state holding both the list and the key
        // "home".
        Observable.merge<PartialState>(
                backClicksViewState,
                navigationItemsClickViewState,
                initialItemsState,
                activeItemsViewStateKeyChanged)
                .scan(NavigationViewState()) { state, change ->
                    when (change) {
                        is PartialState.ItemsChanged -> state.copy(navigationItemDetails = change.itemDetails)
                        is PartialState.ActiveItemChanged -> state.copy(activeItemKey = change.itemKey)
                    }
                }
                // The initial empty state emitted by scan is not rendered
                .skip(1)
                .bindViewState()
    }

    private fun onBackClicked(unit: Unit) {
        interactor.close()
    }

    object BackClicksObserver : (NavigationView) -> Observable<Unit> {
        override fun invoke(v: NavigationView): Observable<Unit> {
            return v.observeBackClicks()
        }
    }

    object NavigationItemClicksObserver : (NavigationView) -> Observable<String> {
        override fun invoke(v: NavigationView): Observable<String> {
            return v.observeNavigationItemClicks()
        }
    }
}
