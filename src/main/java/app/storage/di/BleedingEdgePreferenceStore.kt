/*
 * Backs a feature toggle with one boolean app preference that defaults to false. activate and
 * deactivate write it, and observeFeatureEnabled streams its value.
 */
package app.storage.di

import app.di.firebase.FeatureToggleSource
import app.preferences3.AppPreferences
import io.reactivex.Observable

class BleedingEdgePreferenceStore(
  private val appPreferences: AppPreferences
) : FeatureToggleSource {

  /**
   * The handle is created once at construction, so all three methods share it.
   */
  private val bleedingEdgeEnabled = appPreferences.getBooleanWithDefault(KEY, false)

  override fun observeFeatureEnabled(): Observable<Boolean> {
    return bleedingEdgeEnabled.observe()
  }

  override fun activate() {
    bleedingEdgeEnabled.set(true)
  }

  override fun deactivate() {
    bleedingEdgeEnabled.set(false)
  }

  private companion object {
    private const val KEY = "obdeLinUserPreference"
  }
}
