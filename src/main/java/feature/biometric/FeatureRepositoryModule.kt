package feature.biometric

import dagger.Module

/**
 * The module that BiometricPromptingProviders includes. It binds nothing here: AppComponent2,
 * written by hand, hands the prompting plug-in its node builder and streams itself.
 */
@Module
internal object FeatureRepositoryModule
