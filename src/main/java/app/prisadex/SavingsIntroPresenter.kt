/*
 * Turns the view's clicks into lifecycle calls on the interactor: an action click calls onCreate
 * and a cancel click calls onDestroy. Both streams ignore their elements after the side effect, so
 * the view-state stream bound here carries no states, only completion or errors.
 */
package app.prisadex

import app.architect.Presenter
import app.common.navigation.ScreenLifecycle
import io.reactivex.Observable

class SavingsIntroPresenter(
    private val interactor: ScreenLifecycle
) : Presenter<SavingsIntroActions, SavingsIntroViewState>() {

    override fun bindIntents() {
        val mergedScheduler = Observable.merge(
            createBinding { it.observeActionClicks() }
                .doOnNext { onActionClicked(it) }
                .ignoreElements()
                .toObservable<SavingsIntroViewState>(),
            createBinding { it.observeCancelClicks() }
                .doOnNext {
                    onCancelClicked(it)
                }
                .ignoreElements()
                .toObservable<SavingsIntroViewState>()
        )

        bindViewState(mergedScheduler)
    }

    private fun onCancelClicked(value: Unit?) {
        interactor.onDestroy()
    }

    private fun onActionClicked(value: Unit?) {
        interactor.onCreate()
    }
}
