package app.talvanix

import app.architect.Presenter
import app.callbacks.ActionListener
import io.reactivex.Observable

class TalvaNixPresenter(
    private val interactor: ActionListener
) : Presenter<TalvaNixView, TalvaNixResultViewState>() {

    override fun bindIntents() {
        val actions = createBinding(TalvaNixView::observeActionClicks)
            .Q(::onActionClicked)
            .s0()
            .K<TalvaNixResultViewState>()

        val finishors = createBinding(TalvaNixView::observeFinishRequests)
            .Q(::onFinishClicked)
            .s0()
            .K<TalvaNixResultViewState>()

        // Action and finish bindings are merged so one bindViewState call covers both.
        val interactions = Observable.merge<TalvaNixResultViewState>(actions, finishors)

        bindViewState(this, interactions)
    }

    /**
     * Takes Unit only to fit the Observable<Unit> click streams it is referenced from.
     */
    private fun onActionClicked(unit: Unit) {
        interactor.performAction()
    }

    private fun onFinishClicked(unit: Unit) {
        interactor.finish()
    }
}
