/*
 * Filters preference items by feature flags and builds view details for the biometric preference
 * layout.
 */
@file:JvmName("FeaturePreferencesKt")

package app.factory.plugins

import app.common.ViewDetails
import app.common.ViewListener
import app.architect.PresenterFactory
import app.feature3.FeatureRepository
import preferences.PreferenceItemBase
import javax.inject.Provider
import security.biometric.BiometricAuthLayout

fun filterByFeatures(
    featureRepository: FeatureRepository,
    allPreferences: Set<PreferenceItemBase>
): Set<PreferenceItemBase> {
    return allPreferences
        .asSequence()
        .filter { preference ->
            val key = preference.key
            // Entries without a key always pass; an entry keyed "feature_biometrics" stays only if
            // isEnabled returns true for that key.
            key == null || featureRepository.isEnabled(key)
        }
        .toSet()
}

fun createPresenterFlow(
    presenters: Map<Class<*>, PresenterFactory>,
    views: Provider<Set<ViewListener>>
): ViewDetails {
    // Selects the biometric preference group layout; presenters and the views provider pass
    // through unchanged.
    return ViewDetails.WithLayout(
        layoutId = BiometricAuthLayout.biometric_preference_group,
        presenters = presenters,
        views = views
    )
}
