/*
 * Router for the cards area that decides which child routers are attached: wallet onboarding, the
 * preconditions resolver and the cards list screen. Children are attached and detached at once
 * rather than deferred. The cards list is created by the private cardsList helper, which attaches
 * it only when no CardsScreen child exists and reuses the existing one otherwise.
 * observeCardsState gives the helper an emitter for the screen's node. setButtonEnabled runs the
 * same helper without an emitter and, when passed true, first detaches every child that
 * NonCardChildFilter matches.
 */
package app.factories

import app.architect.Router
import app.cards.CardsScreen as CardsRouter
import app.common.ViewManager
import app.navigation.ItemListView
import app.navigation.StateListener
import app.cards.ui.CardComponentProvider
import app.router.RouterInteractor
import app.wallet4.WalletPrecondition
import app.wiring.ads.WalletOnboardingBuilder
import wallet.onboarding.OnboardingRouter
import wallet.preconditions.PreconditionsPresenterBuilder
import cards.CardsNode
import cards.CardsScreen
import b40.w_2
import b40.x_2

internal class CardsListPresenter(
    private val cardsListBuilder: CardComponentProvider,
    private val walletOnboardingBuilder: WalletOnboardingBuilder,
    private val walletPreconditionsResolverBuilder: PreconditionsPresenterBuilder,
    private val walletPreconditionsResolverListener: StateListener,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager,
) : Router(interactor, viewManager), CardsRouter {

    override fun showCardsList(
        cardsEligibleForDigitization: List<String>,
        digitizeInBackground: Boolean
    ) {
        withInspectingChildren {
            // Precondition: no ItemListView child may be attached when this is called, otherwise
            // check throws IllegalStateException.
            check(!any { it is ItemListView }) { "There was supposed to be no children of type ${ItemListView::class}" }
            // Onboarding is attached at most once. While an OnboardingRouter child exists, a
            // repeated call does nothing, and its card list and background flag are not applied.
            if(!any { it is OnboardingRouter }) {
                attachChildNow(
                    this@CardsListPresenter,
                    walletOnboardingBuilder.setCardsToDigitize(
                        cardsEligibleForDigitization,
                        inBackground = digitizeInBackground
                    ).router
                )
            }
        }
    }

    override fun dismissDialog() {
        detachChildNow(this) { it is ItemListView }
    }

    override fun showDigitizedCards(notSatisfiedPreconditions: List<WalletPrecondition>) {
        attachChildNow(
            this,
            walletPreconditionsResolverBuilder
                .setListener(walletPreconditionsResolverListener)
                .setNotSatisfiedPreconditions(notSatisfiedPreconditions)
                .build()
        )
    }

    /**
     * Each subscription runs cardsList with an emitter, so the emitter gets the node of either a
     * newly built or an already attached cards screen.
     */
    override fun observeCardsState(): w_2<CardsNode> = w_2.j { emitter ->
        cardsList(dismissOnboarding = false, emitter = emitter)
    }

    /**
     * Passing true also detaches onboarding and any other non-card children. Either value makes
     * sure a cards screen is attached.
     */
    override fun setButtonEnabled(enabled: Boolean) {
        cardsList(dismissOnboarding = enabled, emitter = null)
    }

    private fun cardsList(dismissOnboarding: Boolean, emitter: x_2<CardsNode>?) = withInspectingChildren {
        // Keep only the cards list and the preconditions resolver attached
        if (dismissOnboarding) {
            detachChildren(NonCardChildFilter)
        }

        // Reusing an existing CardsScreen child means repeated calls never attach a second cards
        // list.
        val cardsScreen: Router? = find { it is CardsScreen }
        if (cardsScreen == null) {
            cardsListBuilder.build().also {
                emitter?.c(it.node())
                attachChildNow(
                    this@CardsListPresenter, it
                )
            }
        } else {
            emitter?.c(cardsScreen.node())
        }
    }
}
