/*
 * Static factory helpers that first resolve a BiometricPromptType by passing embeddedViewId
 * through the ResultMapper. One helper wraps the presenter factories and listeners as an embedded
 * or a dialog ViewDetails. The other chooses which of four Provider-backed implementations becomes
 * the ViewListener.
 */
package app.di.biometric

import app.architect.PresenterFactory
import app.biometric6.BiometricAuthDialogView
import app.biometric6.BiometricFingerprintPresenter
import app.biometric6.BiometricPromptAuthView
import app.biometric6.BiometricPromptPresenter
import app.common.ViewDetails
import app.common.ViewListener
import app.router.ResultMapper
import com.belleto.mobile.business.biometric.authentication.BiometricPromptType
import javax.inject.Provider as a_2
import functional.util.Optional

object BiometricPromptFactory {

    /**
     * The mapper is always called before suppressDialog is checked. A true flag forces the
     * embedded form even when the mapper returns SYSTEM, SUPPORT_LIBRARY or LEGACY.
     */
    @JvmStatic
    fun createPresenter(
        getBiometricAuthenticationPromptMethod: ResultMapper<Optional<@JvmSuppressWildcards Int>,
            @JvmSuppressWildcards BiometricPromptType>,
        embeddedViewId: Optional<Int>,
        suppressDialog: Boolean,
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: a_2<Set<@JvmSuppressWildcards ViewListener>>
    ): ViewDetails =
        if (getBiometricAuthenticationPromptMethod.map(embeddedViewId) == BiometricPromptType.EMBEDDED || suppressDialog) {
            ViewDetails.Embedded(presenters, views)
        } else {
            ViewDetails.Dialog(presenters, views)
        }

    /**
     * Only the chosen Provider's get() is called, so the other three implementations are not
     * created here. The when has no else branch, so it compiles only while these four cases cover
     * every BiometricPromptType.
     */
    @JvmStatic
    fun selectPromptImplementation(
        getBiometricAuthenticationPromptMethod: ResultMapper<Optional<@JvmSuppressWildcards Int>, @JvmSuppressWildcards BiometricPromptType>,
        embeddedImpl: a_2<BiometricFingerprintPresenter>,
        systemImpl: a_2<BiometricPromptPresenter>,
        supportLibraryImpl: a_2<BiometricPromptAuthView>,
        legacyImpl: a_2<BiometricAuthDialogView>,
        embeddedViewId: Optional<Int>
    ): ViewListener =
        when (getBiometricAuthenticationPromptMethod.map(embeddedViewId)) {
            BiometricPromptType.EMBEDDED -> embeddedImpl.get()
            BiometricPromptType.SYSTEM -> systemImpl.get()
            BiometricPromptType.SUPPORT_LIBRARY -> supportLibraryImpl.get()
            BiometricPromptType.LEGACY -> legacyImpl.get()
        }
}
