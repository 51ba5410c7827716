/*
 * Contributes BiometricPromptingPlugin to the multibound Set<PreferenceItemBase>; @ElementsIntoSet
 * adds each member of the returned set, not the set itself, and FeatureRepositoryModule is pulled
 * in as well.
 */
package feature.biometric

import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import preferences.PreferenceItemBase

@Module(
    includes = [(FeatureRepositoryModule::class)]
)
internal object BiometricPromptingProviders {

    @Provides
    @ElementsIntoSet
    @JvmStatic
    fun providePlugins(
        plugin: BiometricPromptingPlugin
    ): Set<PreferenceItemBase> = setOf(plugin)
}
