/*
 * Keeps the onboarding plugins whose key the feature repository enables, ordered by layout id.
 */
package onboarding.plugins

import app.feature3.FeatureRepository

internal object PluginFilter {

    /**
     * Example: enabled plugins with ids 30 and 10 return as [10, 30].
     */
    @JvmStatic
    fun filterByFeatureAccess(
        featureRepository: FeatureRepository,
        onboardingPlugins: Set<@JvmSuppressWildcards OnboardingPlugin>
    ): List<OnboardingPlugin> = onboardingPlugins
        .filter { featureRepository.isEnabled(it.key) }
        .sortedBy { it.layoutResId }
}
