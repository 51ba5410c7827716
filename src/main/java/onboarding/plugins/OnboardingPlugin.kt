/*
 * Contract for one onboarding plugin: a layout, optional tour settings, a key used for filtering,
 * and a stream of its enabled state.
 */
package onboarding.plugins

import io.reactivex.Single
import onboarding2.OnboardingTourDetails
import prilaren.Plugin
import app.router.StreamProvider

interface OnboardingPlugin : Plugin {

    val layoutResId: Int
    /**
     * Defaults to null, so implementers override it only when they have settings.
     */
    val pluginSettings: OnboardingTourDetails? get() = null
    val key: String
    val enabledFlow: StreamProvider<Single<Boolean>>
}
