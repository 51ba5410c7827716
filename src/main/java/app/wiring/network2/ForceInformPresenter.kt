/*
 * Turns the information supplied by InformUserPresenter into ForceInformViewState values and sends
 * the screen's two button clicks back to it. All three streams are merged into one view-state
 * binding.
 */
package app.wiring.network2

import app.architect.Presenter
import app.inform.InformUserPresenter
import io.reactivex.Observable

class ForceInformPresenter(
    private val interactor: InformUserPresenter
) : Presenter<ForceInformView, ForceInformViewState>() {

    override fun bindIntents() {
        bindViewState(this, Observable.merge<ForceInformViewState>(
            interactor.observeInformation().map {
                // Each information item becomes a fresh state, and its linkTitle fills link, which
                // decides whether the screen shows the read-more button.
                ForceInformViewState(
                    title = it.title,
                    message = it.message,
                    link = it.linkTitle,
                    dismissable = it.dismissable
                )
            }.toObservable(),

            createBinding { it.observeActionClicks() }
                .doOnNext {
                    // Action clicks only call confirmInformation, and ignoreElements keeps them
                    // from emitting a view state.
                    interactor.confirmInformation()
                }
                .ignoreElements()
                .toObservable(),

            createBinding { it.observeReadMoreClicks() }
                .doOnNext {
                    // Read-more clicks call dismissInformation and also emit no state.
                    interactor.dismissInformation()
                }
                .ignoreElements()
                .toObservable()
        ))
    }

}
