/*
 * Builds the onboarding intro's router eagerly in init. The interactor gets the feature
 * repository, CountFactory's count over mainTours, NameListFactory's names over the tours, and the
 * listener. A presenter over that interactor and a view set fed with back presses form the
 * registry. OnboardingTourNode gets the tour component builder, both tour lists, the listener, the
 * interactor, the registry and the view manager. Each build makes its own router, and router()
 * returns that same one on every call.
 */
package app.config

import app.architect.Router
import app.common.ViewListener
import app.common.ViewManager
import app.di.handlers.AdapterSource
import app.factories.onboarding.OnboardingIntroInteractorFactory
import app.feature3.FeatureRepository
import app.onboarding2.OnboardingIntroPresenter
import app.onboarding2.OnboardingIntroScreen
import app.onboarding2.OnboardingIntroView
import app.onboarding2.OnboardingTourNode
import app.onboarding3.ProgressView
import app.wiring.screens.AdapterFactory
import io.reactivex.Observable
import onboarding.plugins.OnboardingPlugin
import javax.inject.Provider

/**
 * OnboardingIntroComponent as the generated code would make it, over ConfigModule's factories: its
 * router is the tour's node (OnboardingTourNode) over OnboardingIntroInteractorImpl; the intro's
 * screen (OnboardingIntroView) starts the tour (the tour component that the parent hands in) or
 * skips it. The parent hands in the view manager, the back presses, the feature repository and the
 * onboarding plug-ins.
 */
class OnboardingIntroComponentImpl private constructor(
    parent: Parent,
    pluginKeys: List<String>,
    listener: ProgressView
) : OnboardingIntroComponent {

    /**
     * Most of these providers are read once, in init. backClicks is read each time the views
     * provider is called.
     */
    class Parent(
        val viewManager: Provider<ViewManager>,
        val backClicks: Provider<Observable<Unit>>,
        val featureRepository: Provider<FeatureRepository>,
        val onboardingPlugins: Provider<List<OnboardingPlugin>>,
        val tourComponentBuilder: Provider<AdapterSource>
    )

    private val router: Router

    init {
        // Each get of this provider calls ConverterSetFactory.provide again. NameListFactory and
        // ItemListFactory each receive it.
        val tours = Provider { ConverterSetFactory.provide() }
        // The keys' provider always returns the builder's list. mainTours is read by CountFactory
        // and again directly for the node.
        val mainTours = MergedListFactory.create(parent.onboardingPlugins, Provider { pluginKeys })
        val interactor = OnboardingIntroInteractorFactory.newInstance(
            parent.featureRepository.get(), CountFactory.create(mainTours).get(),
            NameListFactory.create(tours).get(), listener)
        val presenters = mapOf<Class<*>, app.architect.PresenterFactory>(
            OnboardingIntroScreen::class.java to OnboardingIntroPresenter(interactor))
        // Each call makes a new OnboardingIntroView over a fresh backClicks.get().
        val views = Provider<Set<ViewListener>> { setOf(OnboardingIntroView(parent.backClicks.get())) }
        router = OnboardingTourNode(
            AdapterFactory.newInstance(parent.tourComponentBuilder.get()),
            mainTours.get(), ItemListFactory.create(tours).get(), listener,
            interactor, ScopedRegistryFactory.provide(presenters, views), parent.viewManager.get())
    }

    override fun router(): Router = router

    /**
     * Both setters must run before build, and a missing one throws IllegalStateException with its
     * message. A later call overwrites the earlier value.
     */
    class Builder(private val parent: Parent) : OnboardingIntroComponent.Builder {
        private var pluginKeys: List<String>? = null
        private var listener: ProgressView? = null

        override fun onboardingPluginKeys(onboardingPluginKeys: List<String>) =
            apply { pluginKeys = onboardingPluginKeys }

        override fun listener(listener: ProgressView) = apply { this.listener = listener }

        override fun build(): OnboardingIntroComponent = OnboardingIntroComponentImpl(
            parent,
            checkNotNull(pluginKeys) { "onboardingPluginKeys must be set" },
            checkNotNull(listener) { "listener must be set" }
        )
    }
}
