/*
 * Connects the alias intro screen's clicks to the lifecycle interactor. The screen has no state of
 * its own to render.
 */
package alias2

import app.factories.alias.ViewLifecycle
import app.architect.Presenter
import io.reactivex.Observable

class AliasIntroPresenter(
    private val interactor: ViewLifecycle
) : Presenter<AliasIntroInteractor, AliasIntroViewState>() {

    /**
     * Action clicks call onClose and cancel clicks call onLoad. The two streams are merged into
     * one view-state stream and passed to bindViewState together.
     */
    override fun bindIntents() {
        val clickStreams = Observable.merge(
            createBinding(AliasIntroInteractor::observeActionClicks)
                .Q { interactor.onClose() }
                .s0()
                .K<AliasIntroViewState>(),
            createBinding(AliasIntroInteractor::observeCancelClicks)
                .Q { interactor.onLoad() }
                .s0()
                .K<AliasIntroViewState>()
        )

        bindViewState(this, clickStreams)
    }
}
