package app.onboarding

import app.common.ViewManager
import app.config.OnboardingIntroComponent
import app.onboarding2.OnboardingIntroBuilder
import app.onboarding4.OnboardingNode
import app.onboarding4.WriterFactory
import com.belleto.mobile.business.onboarding.watcher.OnboardingWatcherInteractorImpl
import javax.inject.Provider
import onboarding.plugins.OnboardingPlugin
import onboarding2.OnboardingBuilder
import prilaren.PluginHost

/**
 * OnboardingComponent as the generated code would make it: its router is the onboarding watcher's
 * node (OnboardingNode over OnboardingWatcherInteractorImpl). The watcher asks each onboarding
 * plug-in whether it is needed; for the needed ones it shows the intro (OnboardingIntroBuilder) and
 * then the onboarding screen (onboarding2.OnboardingBuilder), else it hands itself back to the host
 * at once. The parent hands in the view manager, the plug-ins the features allow and the intro's and
 * the onboarding screen's component builders.
 */
class OnboardingComponentImpl private constructor(parent: Parent, config: PluginHost) : OnboardingComponent {

    class Parent(
        val viewManager: Provider<ViewManager>,
        val onboardingPlugins: Provider<List<OnboardingPlugin>>,
        val introComponentBuilder: Provider<OnboardingIntroComponent.Builder>,
        val onboardingComponentBuilder: Provider<onboarding.plugins.OnboardingComponent.OnboardingBuilder>
    )

    override val state: OnboardingNode

    init {
        val interactor = OnboardingWatcherInteractorImpl(config,
            OnboardingModule.provideOnboardingPluginMap(parent.onboardingPlugins.get()))
        state = WriterFactory.newInstance(
            OnboardingBuilder(parent.onboardingComponentBuilder.get()),
            OnboardingIntroBuilder(parent.introComponentBuilder.get()),
            interactor, interactor, interactor, parent.viewManager.get())
    }

    class Builder(private val parent: Parent) : OnboardingComponent.Builder {
        private var config: PluginHost? = null

        override fun withConfig(config: PluginHost) = apply { this.config = config }

        override fun build(): OnboardingComponent =
            OnboardingComponentImpl(parent, checkNotNull(config) { "config must be set" })
    }
}
