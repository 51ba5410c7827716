package onboarding.plugins

import app.architect.PresenterFactory
import app.common.ViewListener
import app.common.ViewManager
import app.onboarding3.ConfirmationListener
import app.onboarding3.OnboardingInteractorFactory
import app.onboarding3.PaymentSetupView
import javax.inject.Provider
import onboarding2.OnboardingFinishPresenter
import onboarding2.OnboardingScreenPresenter
import onboarding2.OnboardingView
import onboarding2.OnboardingViewImpl

/**
 * OnboardingComponent as the generated code would make it, over OnboardingModule: the onboarding
 * screen (OnboardingScreenPresenter over OnboardingInteractorImpl) activates the plug-ins whose
 * keys it is given, and tells the listener when all of them have finished or the user leaves. The
 * parent hands in the view manager, the onboarding's shared progress (the plug-ins report to it)
 * and the plug-ins.
 */
class OnboardingComponentImpl private constructor(
    parent: Parent,
    pluginKeys: List<String>,
    listener: ConfirmationListener
) : OnboardingComponent {

    class Parent(
        val viewManager: Provider<ViewManager>,
        val onboardingStream: Provider<PaymentSetupView>,
        val onboardingPlugins: Provider<List<OnboardingPlugin>>
    )

    override val state: OnboardingScreenPresenter

    init {
        val interactor = OnboardingInteractorFactory.newInstance(parent.onboardingStream.get(),
            OnboardingModule.filterOnboardingPlugins(parent.onboardingPlugins.get(), pluginKeys), listener, pluginKeys)
        val presenters = mapOf<Class<*>, PresenterFactory>(OnboardingView::class.java to OnboardingFinishPresenter(interactor))
        val views = Provider<Set<ViewListener>> { setOf(OnboardingViewImpl()) }
        state = OnboardingScreenPresenter(interactor, OnboardingModule.provideOnboardingView(presenters, views),
            parent.viewManager.get())
    }

    class Builder(private val parent: Parent) : OnboardingComponent.OnboardingBuilder {
        private var pluginKeys: List<String>? = null
        private var listener: ConfirmationListener? = null

        override fun withPluginKeys(filteredTours: List<String>) = apply { pluginKeys = filteredTours }

        override fun withSettings(listener: ConfirmationListener) = apply { this.listener = listener }

        override fun build(): OnboardingComponent = OnboardingComponentImpl(parent,
            checkNotNull(pluginKeys) { "pluginKeys must be set" }, checkNotNull(listener) { "listener must be set" })
    }
}
