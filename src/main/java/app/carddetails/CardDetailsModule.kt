/*
 * Provides the card details screen to the dependency graph. It exposes the interactor's card
 * details flow as the graph's Flow. It also adds one ViewDetails entry to the multibound set,
 * built on the card details layout with CardTransitions in both animation slots.
 */
package app.carddetails

import animation.ViewAnimationBinding
import app.architect.PresenterFactory
import app.card.CardTransitions
import app.common.ViewDetails
import app.common.ViewListener
import app.confirmation.Flow
import app.factories.CardLayoutRes
import com.belleto.mobile.business.cards.details.CardDetailsInteractorImpl
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider

@Module
object CardDetailsModule {

    @JvmStatic
    @Provides
    fun getCardDetailsData(interactor: CardDetailsInteractorImpl): Flow {
        return interactor.cardDetailsFlow()
    }

    @JvmStatic
    @Provides
    @IntoSet
    fun createCardDetailsPresentation(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<Set<@JvmSuppressWildcards ViewListener>>,
    ) : ViewDetails {
        // No priority is passed, so this entry gets the default of ViewDetails.Default. The views
        // Provider is handed over unresolved, so the listener set is built only when get() is
        // called on it.
        return ViewDetails.Default(
            CardLayoutRes.cardDetails,
            ViewAnimationBinding(CardTransitions, CardTransitions),
            presenters = presenters,
            views = views
        )
    }
}
