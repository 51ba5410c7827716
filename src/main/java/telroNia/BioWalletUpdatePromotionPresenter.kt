/*
 * Drives the promotion screen by merging three streams into the view-state stream it binds. Finish
 * requests and action clicks only cause side effects on the interactor, while the biometrics
 * availability result is mapped into the view state.
 */
package telroNia

import app.architect.Presenter
import app.wallet.promotion.BiometricsView
import io.reactivex.Observable

class BioWalletUpdatePromotionPresenter(
    private val interactor: BiometricsView
) : Presenter<BioWalletUpdatePromotionView, BioWalletUpdatePromotionViewState>() {

    override fun onViewCreated() {
        // ignoreElements followed by toObservable turns each click stream into one that emits no
        // states but still ends or errors with its source, which lets it sit in the same merge as
        // the state stream.
        val viewStates = Observable.merge(
            createBinding(BioWalletUpdatePromotionView::observeFinishRequests)
                .doOnNext(this::onFinishRequested)
                .ignoreElements()
                .toObservable<BioWalletUpdatePromotionViewState>(),
            createBinding(BioWalletUpdatePromotionView::observeActionClicks)
                .doOnNext(this::onActionClicked)
                .ignoreElements()
                .toObservable<BioWalletUpdatePromotionViewState>(),
            interactor
                .isBiometricsAvailable()
                .map(this::toViewState)
                .toObservable()
        )
        bindViewState(viewStates)
    }

    /**
     * A finish request, whether from back or toolbar navigation, shows the biometrics prompt,
     * while an action click hides it.
     */
    private fun onFinishRequested(unit: Unit) {
        interactor.showBiometricsPrompt()
    }

    private fun onActionClicked(unit: Unit) {
        interactor.hideBiometricsPrompt()
    }

    /**
     * The action is visible only when biometrics are reported as available; fatalError keeps its
     * default of null.
     */
    private fun toViewState(actionAvailable: Boolean): BioWalletUpdatePromotionViewState =
        BioWalletUpdatePromotionViewState(
            actionVisible = actionAvailable
        )
}
