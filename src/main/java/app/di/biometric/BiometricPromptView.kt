/*
 * Declares a biometric prompt view that holds BiometricAuthNode state, along with a fluent
 * Builder. Each setter returns the Builder, so texts, fallback, presenter, dialog flag and
 * embedded view id can be chained before build().
 */
package app.di.biometric

import app.biometric6.BiometricAuthNode
import app.biometric6.BiometricPromptTexts
import biometric.authentication.BiometricLoginPresenter
import functional.util.Optional
import state.StateHolder

interface BiometricPromptView : StateHolder<BiometricAuthNode> {

    interface Builder {
        fun withConfig(config: BiometricPromptTexts): Builder

        fun setAllowFallback(allowFallback: Boolean): Builder

        fun withPresenterFactory(presenter: BiometricLoginPresenter): Builder

        fun setShowDialog(showDialog: Boolean): Builder

        fun withEmbeddedViewId(embeddedViewId: Optional<Int>): Builder

        fun build(): BiometricPromptView
    }
}
