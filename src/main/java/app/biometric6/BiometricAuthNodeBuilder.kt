/*
 * Collects the settings of a biometric auth node through chained setters and builds its router
 * with the injected component builder. The listener and the information must both be set before
 * getRouter is called, otherwise requireNotNull throws IllegalArgumentException with the message
 * shown. If not set, the icon stays Absent, allowFallback stays false and confirmationRequired
 * stays true.
 */
package app.biometric6

import app.architect.Router
import app.architect.RouterProvider
import app.di.biometric.BiometricPromptView
import biometric.authentication.BiometricLoginPresenter
import functional.util.Absent
import functional.util.Optional
import functional.util.optionalOf

class BiometricAuthNodeBuilder(
    private val componentBuilder: BiometricPromptView.Builder,
) : RouterProvider {

    private var listener: BiometricLoginPresenter? = null
    private var information: BiometricPromptTexts? = null
    private var allowFallback: Boolean = false
    private var iconResId: Optional<Int> = Absent

    private var confirmationRequired: Boolean = true

    override fun getRouter(): Router {
        return componentBuilder.withPresenterFactory(
            requireNotNull(listener) {
                "Cannot build biometric auth node without listener"
            },
        ).withConfig(
            requireNotNull(information) {
                "Cannot build biometric auth node without knowing how to render it"
            },
        ).withEmbeddedViewId(iconResId)
        .setShowDialog(allowFallback)
        .setAllowFallback(confirmationRequired).build()
            .router
    }

    /**
     * Each setter returns the same builder through apply, so calls can be chained, and a later
     * call overwrites an earlier value.
     */
    fun setAllowFallback(allowFallback: Boolean): BiometricAuthNodeBuilder = apply {
        this.allowFallback = allowFallback
    }

    fun setConfirmationRequired(confirmationRequired: Boolean): BiometricAuthNodeBuilder = apply {
        this.confirmationRequired = confirmationRequired
    }

    /**
     * Wraps the id with optionalOf, which replaces the Absent default that getRouter would
     * otherwise pass to withEmbeddedViewId.
     */
    fun setIconResId(iconResId: Int): BiometricAuthNodeBuilder = apply {
        this.iconResId = iconResId.optionalOf()
    }

    fun setInformation(information: BiometricPromptTexts): BiometricAuthNodeBuilder = apply {
        this.information = information
    }

    fun setListener(listener: BiometricLoginPresenter): BiometricAuthNodeBuilder = apply {
        this.listener = listener
    }
}
