package app.di.handlers

import app.architect.Router
import app.common.ViewListener
import app.common.ViewManager
import app.onboarding.tour.OnboardingTourInteractorFactory
import app.onboarding3.ProgressView
import app.wiring.screens.ControllerFactory
import app.wiring.screens.ListPresenterFactory
import app.wiring.screens.OnboardingTourView
import app.wiring.screens.ResolverFactory
import io.reactivex.Observable
import onboarding2.OnboardingTourDetails
import javax.inject.Provider

/**
 * OnboardingTourComponent as the generated code would make it: its router is the tour's node
 * (OnboardingTourController) over OnboardingTourInteractorImpl, which counts the pages and tells
 * the listener when the tour ends, with the presenter and the view (pages, animation, skip and
 * next; back presses step back) through the first commit's factories. The parent hands in the
 * view manager and the back presses.
 */
class OnboardingTourComponentImpl private constructor(
    viewManager: Provider<ViewManager>,
    backClicks: Provider<Observable<Unit>>,
    tourDetails: List<OnboardingTourDetails>,
    listener: ProgressView
) : OnboardingTourComponent {

    private val router: Router

    init {
        val interactor = OnboardingTourInteractorFactory.newInstance(ItemCountFactory.countItems(tourDetails), listener)
        val presenter = ResolverFactory.newInstance(interactor)
        val views = Provider<Set<ViewListener>> {
            setOf(ListPresenterFactory.newInstance(tourDetails, b40.o_2.from(backClicks.get())))
        }
        // A screen of its own over the onboarding.
        val viewDetails = HandlerRegistryFactory.provideHandler(mapOf(OnboardingTourView::class.java to presenter), views)
        router = ControllerFactory.newInstance(interactor, viewDetails, viewManager.get())
    }

    override fun router(): Router = router

    class Builder(
        private val viewManager: Provider<ViewManager>,
        private val backClicks: Provider<Observable<Unit>>
    ) : OnboardingTourComponent.AdapterSource {
        private var tourDetails: List<OnboardingTourDetails>? = null
        private var listener: ProgressView? = null

        override fun tourDetails(tourDetails: List<OnboardingTourDetails>) =
            apply { this.tourDetails = tourDetails }

        override fun listener(listener: ProgressView) = apply { this.listener = listener }

        override fun build(): OnboardingTourComponent = OnboardingTourComponentImpl(
            viewManager, backClicks,
            checkNotNull(tourDetails) { "tourDetails must be set" },
            checkNotNull(listener) { "listener must be set" }
        )
    }
}
