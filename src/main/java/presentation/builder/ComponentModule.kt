/*
 * Contributes the cards list view to the ViewDetails set, using the main card layout and a
 * LayoutFactory as its transition.
 */
package presentation.builder

import app.architect.PresenterFactory
import app.factories.CardLayoutRes
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider
import layout.LayoutFactory
import app.cards.ui.CardsListTransitionHandler
import app.common.ViewDetails
import app.common.ViewListener

@Module
object ComponentModule {

    @IntoSet
    @Provides
    @JvmStatic
    fun provideLayoutView(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<Set<ViewListener>>,
    ): ViewDetails {
        // One CardsListTransitionHandler object serves both callbacks, so card taps and action
        // taps share a handler.
        val layoutFactory = LayoutFactory(
            onCardClick = CardsListTransitionHandler,
            onActionClick = CardsListTransitionHandler
        )
        // The views Provider is passed as it is, so the ViewListener set is not requested here.
        return ViewDetails.ViewDetailsBuilder(
            layoutId = CardLayoutRes.main,
            transition = layoutFactory,
            presenters = presenters,
            views = views,
        )
    }
}
