/*
 * Adapts a UserPrivacyBuilder to an OnboardingPlugin keyed "feature_user_privacy", with
 * PrivacyScope as its router class and the given stream provider deciding whether the plugin is
 * enabled.
 */
package app.feature.onboarding

import app.architect.Router
import app.privacy.PrivacyScope
import app.router.StreamProvider
import userprivacy.UserPrivacyBuilder
import kotlin.reflect.KClass
import onboarding.plugins.OnboardingPlugin
import prilaren.PluginHost
import io.reactivex.Single as Single2

fun createOnboardingFeature(
    onboardingBuilder: UserPrivacyBuilder,
    isOnboardingNeeded: StreamProvider<Single2<Boolean>>
): OnboardingPlugin {
    return object : OnboardingPlugin {

        override val enabledFlow: StreamProvider<Single2<Boolean>> = isOnboardingNeeded

        override val key: String = "feature_user_privacy"

        override val layoutResId: Int = 1

        override val routerClass: KClass<*> = PrivacyScope::class

        /**
         * The PluginHost argument is not used, and each call simply calls build on the shared
         * builder.
         */
        override fun createRouterBuilder(): (PluginHost) -> Router = {
            onboardingBuilder
                .build()
        }
    }
}
