package onboarding.plugins

import b40.w_2
import onboarding2.OnboardingTourDetails
import prilaren.Plugin
import app.router.StreamProvider

interface OnboardingPlugin : Plugin {

    fun getLayoutResId(): Int
    /**
     * Null means the tour has no settings.
     */
    fun getPluginSettings(): OnboardingTourDetails? = null
    /**
     * The key is matched against feature flags and the plugin key list.
     */
    fun getKey(): String
    fun getEnabledFlow(): StreamProvider<w_2<Boolean>>
}
