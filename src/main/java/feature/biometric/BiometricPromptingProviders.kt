package feature.biometric

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import preferences.PreferenceItemBase

@Module(
    includes = [(FeatureRepositoryModule::class)]
)
internal object BiometricPromptingProviders {

    @Provides
    @IntoSet
    @JvmStatic
    fun providePlugins(
        plugin: BiometricPromptingPlugin
    ): Set<PreferenceItemBase> = setOf(plugin)
}
