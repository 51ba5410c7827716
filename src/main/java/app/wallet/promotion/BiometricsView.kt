package app.wallet.promotion

import b40.w_2

/**
 * Does not extend BaseView; availability comes back as a w_2 of Boolean.
 */
interface BiometricsView {
    /**
     * Emits whether biometrics are available.
     */
    fun isBiometricsAvailable(): w_2<Boolean>

    /**
     * Displays biometrics prompt.
     */
    fun showBiometricsPrompt()

    /**
     * Hides biometrics prompt.
     */
    fun hideBiometricsPrompt()
}
