package feature.biometric

import javax.inject.Scope

/**
 * The scope of the biometric prompting item's component (BiometricPromptingComponent).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TripwireLoopScope
