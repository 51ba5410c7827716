package factories.epsilon

import app.architect.Presenter
import app.lifecycle.Refreshable

/**
 * The interactor only receives login requests; this screen keeps no state of its own.
 */
class NotAuthOverviewPresenter(private val interactor: Refreshable) :
    Presenter<NotAuthOverviewView, NotAuthOverviewViewState>() {

    override fun bindActions() {
        // Login clicks only trigger a side effect and never emit a view state
        subscribeViewState(
            action(NotAuthOverviewView::observeLoginClicks)
                .Q { interactor.refresh() }
                .s0()
                .K<NotAuthOverviewViewState>()
        )
    }

}
