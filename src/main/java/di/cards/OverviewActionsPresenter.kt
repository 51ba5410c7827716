/*
 * Turns the interactor's action info into view states and forwards the screen's four button click
 * streams to the interactor. Each click stream is a new subject that is registered with
 * viewActionBindings together with the screen's matching click method. initViewStates merges all
 * five streams and hands the result to subscribeViewStates. Only the info stream yields states.
 */
package di.cards

import app.listplugin.ViewStatePresenter
import app.overview5.OverviewActionsInfo
import app.overview5.OverviewActionsView as OverviewActionsInteractor
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The interactor is the app.overview5 view type, imported under another name.
 */
public class OverviewActionsPresenter(
    private val interactor: OverviewActionsInteractor
) : ViewStatePresenter<OverviewActionsScreen, OverviewActionsViewState>() {

    /**
     * The bindings are added while observeViewStates builds the merged stream, so they are already
     * registered before subscribeViewStates receives it.
     */
    override fun initViewStates() {
        val viewStatesObservable: Observable<OverviewActionsViewState> = observeViewStates()

        subscribeViewStates(viewStatesObservable)

    }

    // Click streams only trigger interactor calls and emit no view states themselves.
    private fun observeViewStates(): Observable<OverviewActionsViewState> {

        return run clinit@{

            // mergeArray subscribes to all five sources and passes states through as they arrive.
            // An error from any one source terminates the whole merged stream.
            return@clinit Observable.mergeArray(
                observeActions(),
                observeTopupClicks(),
                observeRepayClicks(),
                observeRequestMoneyClicks(),
                observeWithdrawClicks()
            )
        }
    }

    private fun observeTopupClicks(): Observable<OverviewActionsViewState> {

        return run clinit@{

            // Each call creates a fresh subject and adds one binding for it inside also, before
            // any operator is chained. ignoreElements then drops every click, so this stream only
            // completes or fails, and toObservable retypes it to fit the merge.
            return@clinit PublishSubject.create<Unit>().also { topupClickRelay ->

                viewActionBindings(this)
                    .add(
                        ViewStatePresenter.ViewActionBinding(

                            relay = topupClickRelay,
                            binder = OverviewActionsScreen::observeTopupClicks,
                            matches = { it is OverviewActionsScreen }
                        )
                    )

            }
                .doOnNext { interactor.onTopupClicked() }
                .ignoreElements()
                .toObservable<OverviewActionsViewState>()
        }
    }

    private fun observeRepayClicks(): Observable<OverviewActionsViewState> {

        return run clinit@{

            // Same pattern as the top-up stream, with its own subject and binding, but each click
            // calls onRepayClicked.
            return@clinit PublishSubject.create<Unit>().also { repayClickRelay ->

                viewActionBindings(this)
                    .add(
                        ViewStatePresenter.ViewActionBinding(

                            relay = repayClickRelay,
                            binder = OverviewActionsScreen::observeRepayClicks,
                            matches = { it is OverviewActionsScreen }
                        )
                    )

            }
                .doOnNext { interactor.onRepayClicked() }
                .ignoreElements()
                .toObservable<OverviewActionsViewState>()
        }
    }

    private fun observeRequestMoneyClicks(): Observable<OverviewActionsViewState> {

        return run clinit@{

            // Same pattern again, bound to the screen's request money click stream.
            return@clinit PublishSubject.create<Unit>().also { requestMoneyClickRelay ->

                viewActionBindings(this)
                    .add(
                        ViewStatePresenter.ViewActionBinding(

                            relay = requestMoneyClickRelay,
                            binder = OverviewActionsScreen::observeRequestMoneyClicks,
                            matches = { it is OverviewActionsScreen }
                        )
                    )

            }
                .doOnNext {
                    interactor.onRequestMoneyClicked()
                }
                .ignoreElements()
                .toObservable<OverviewActionsViewState>()
        }
    }

    private fun observeWithdrawClicks(): Observable<OverviewActionsViewState> {

        return run clinit@{

            // Last click stream. Its registration also happens during the build in
            // observeViewStates.
            return@clinit PublishSubject.create<Unit>().also { withdrawClickRelay ->

                viewActionBindings(this)
                    .add(
                        ViewStatePresenter.ViewActionBinding(

                            relay = withdrawClickRelay,
                            binder = OverviewActionsScreen::observeWithdrawClicks,
                            matches = { it is OverviewActionsScreen }
                        )
                    )

            }
                .doOnNext {
                    interactor.onWithdrawClicked()
                }
                .ignoreElements()
                .toObservable<OverviewActionsViewState>()
        }
    }

    private fun observeActions(): Observable<OverviewActionsViewState> {

        return run clinit@{

            // Each emitted info is converted through the mapping extension. This is the only
            // source in the merge that emits view states.
            return@clinit interactor
                .observeActions()
                .map(OverviewActionsInfo::toOverviewActionsViewState)
        }
    }

}
