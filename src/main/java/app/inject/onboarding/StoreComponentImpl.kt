package app.inject.onboarding

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewListener
import app.common.ViewManager
import app.notifications.NotificationCallback
import app.wiring.cache.CacheFactory
import app.wiring.cache.ListenerFactory
import app.wiring.cache.OnboardingErrorInformation
import app.wiring.cache.OnboardingErrorView
import app.wiring.cache.RepositoryFactory
import com.belleto.mobile.business.onboarding.error.OnboardingErrorHandlerInteractorImpl
import io.reactivex.Observable
import lv.belleto.mobile.R
import javax.inject.Provider

/**
 * StoreComponent as the generated code would make it: each build joins the listener and the
 * information to a new interactor, presenter, view and node through the first commit's factories.
 * The parent hands in the view manager and the back presses that cancel the screen.
 */
class StoreComponentImpl private constructor(
    private val viewManager: Provider<ViewManager>,
    private val backClicks: Provider<Observable<Unit>>,
    private val listener: NotificationCallback,
    private val information: OnboardingErrorInformation
) : StoreComponent {

    override fun build(): Router {
        val interactor = OnboardingErrorHandlerInteractorImpl(listener)
        val presenter = RepositoryFactory.newInstance(interactor, information)
        val views = Provider<Set<ViewListener>> {
            setOf(ListenerFactory.newInstance(b40.o_2.from(backClicks.get())))
        }
        // A screen of its own over the onboarding step that failed.
        val viewDetails = ViewDetails.WithView(
            layoutResId = R.layout.view_onboarding_error,
            presenters = mapOf(OnboardingErrorView::class.java to presenter),
            views = views
        )
        return CacheFactory.newInstance(interactor, viewDetails, viewManager.get())
    }

    class Builder(
        private val viewManager: Provider<ViewManager>,
        private val backClicks: Provider<Observable<Unit>>
    ) : StoreComponent.Builder {
        private var listener: NotificationCallback? = null
        private var information: OnboardingErrorInformation? = null

        override fun setListener(listener: NotificationCallback) = apply { this.listener = listener }

        override fun setInformation(information: OnboardingErrorInformation) =
            apply { this.information = information }

        override fun build(): StoreComponent = StoreComponentImpl(
            viewManager, backClicks,
            checkNotNull(listener) { "listener must be set" },
            checkNotNull(information) { "information must be set" }
        )
    }
}
