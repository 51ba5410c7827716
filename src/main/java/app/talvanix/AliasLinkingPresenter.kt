/*
 * Turns the alias linking view's clicks into calls on the interactor. Action clicks call
 * performAction and finish requests call finish. Both streams are merged and bound as the
 * view-state source.
 */
package app.talvanix

import app.architect.Presenter
import app.callbacks.ActionListener
import io.reactivex.Observable

class AliasLinkingPresenter(
    private val interactor: ActionListener
) : Presenter<AliasLinkingView, AliasLinkingResultViewState>() {

    override fun bindIntents() {
        val actions = createBinding(AliasLinkingView::observeActionClicks)
            .Q(::onActionClicked)
            .s0()
            .K<AliasLinkingResultViewState>()

        // Back presses and skip-button clicks both arrive here, as the view implementation merges
        // them.
        val finishors = createBinding(AliasLinkingView::observeFinishRequests)
            .Q(::onFinishClicked)
            .s0()
            .K<AliasLinkingResultViewState>()

        val interactions = Observable.merge<AliasLinkingResultViewState>(actions, finishors)

        bindViewState(this, interactions)
    }

    private fun onActionClicked(unit: Unit) {
        interactor.performAction()
    }

    private fun onFinishClicked(unit: Unit) {
        interactor.finish()
    }
}
