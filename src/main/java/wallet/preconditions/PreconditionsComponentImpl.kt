package wallet.preconditions

import app.architect.Router
import app.common.ViewManager
import app.feature3.FeatureRepository
import app.navigation.StateListener
import app.onboarding7.OnboardingViewBuilder
import app.presenters.PresenterComponent
import app.router.StreamProvider
import app.wallet4.WalletPrecondition
import com.belleto.mobile.business.cards.wallet.preconditions.WalletPreconditionsResolverInteractorImpl
import confirmation.di.ConfirmationDialogComponentImpl
import confirmation2.ConfirmationDialogBuilder
import io.reactivex.Completable
import javax.inject.Provider
import preconditions.PreconditionsComponent

/**
 * The wallet preconditions' resolver ([PreconditionsComponent]; PreconditionsPresenterBuilder builds
 * it for the preconditions that no longer hold once the wallet onboarding is done) as the generated
 * code would make it: its interactor (WalletPreconditionsResolverInteractorImpl) lists them in a
 * dialog, whose confirm opens the wallet onboarding's precondition steps (OnboardingViewBuilder) and
 * whose decline deletes the wallet's cards; a lock screen that is no longer secure deletes them at
 * once and says so. Its router is PreconditionsPresenter. Each build makes a new component.
 */
class PreconditionsComponentImpl private constructor(
    parent: Parent,
    listener: StateListener,
    notSatisfiedPreconditions: List<WalletPrecondition>
) : PreconditionsComponent {

    class Parent(
        val featureRepository: Provider<out FeatureRepository>,
        val deleteAllWalletCards: Provider<out StreamProvider<Completable>>,
        val onboarding: Provider<out PresenterComponent.Builder>,
        val viewManager: Provider<ViewManager>
    )

    private val router: PreconditionsPresenter

    init {
        val interactor = WalletPreconditionsResolverInteractorImpl(listener, parent.featureRepository.get(),
            notSatisfiedPreconditions, parent.deleteAllWalletCards.get())
        router = PreconditionsPresenter(ConfirmationDialogBuilder(ConfirmationDialogComponentImpl.Builder(parent.viewManager)),
            OnboardingViewBuilder(parent.onboarding.get()), interactor, interactor, interactor, parent.viewManager.get())
    }

    override fun router(): Router = router

    class Builder(private val parent: Parent) : PreconditionsComponent.PreconditionsComponentBuilder {
        private var listener: StateListener? = null
        private var notSatisfiedPreconditions: List<WalletPrecondition>? = null

        override fun listener(listener: StateListener) = apply { this.listener = listener }

        override fun notSatisfiedPreconditions(notSatisfiedPreconditions: List<WalletPrecondition>) =
            apply { this.notSatisfiedPreconditions = notSatisfiedPreconditions }

        override fun build(): PreconditionsComponent = PreconditionsComponentImpl(parent,
            checkNotNull(listener) { "listener must be set" },
            checkNotNull(notSatisfiedPreconditions) { "notSatisfiedPreconditions must be set" })
    }
}
