/*
 * Shows biometric auth through the androidx BiometricPrompt instead of a custom sheet.
 * Authentication starts when the state holds prompt texts and a signature, asks for scanning, and
 * the f() check on the stored handle passes. The view then resolves the texts, finds the hosting
 * activity, builds a PromptInfo and starts authentication through the repository, feeding the
 * results into authEventStream. The stored handle lets later renders skip a second start and call
 * h() once scanning is turned off.
 */
package app.biometric6

import android.app.Activity
import android.content.ContextWrapper
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import app.biometric4.BiometricAuthResult
import app.biometric4.BiometricRepository
import app.common.BaseView
import b40.o_2
import security.biometric.BiometricAuthStrings

class BiometricPromptAuthView(
    private val biometricRepository: BiometricRepository,
) : BaseView(), BiometricAuthView {

    private val cancelClicks: m9.c_2<Unit> = m9.c_2.E1()
    private val authEventStream: m9.c_2<BiometricAuthResult> = m9.c_2.E1()
    private var authDisposable: f40.c_2 = f40.d_2.a()

    override fun render(viewState: BiometricAuthViewState) {
        val information = viewState.information
        val signature = viewState.signature
        if (information != null &&
            signature != null &&
            viewState.scanBiometrics &&
            authDisposable.f()
        ) {

            val activityContext = context
            val resources = activityContext.resources
            // The triple here is ordered title, subtitle, description, and ResourceInformation
            // contributes null as its subtitle.
            val (title, subtitle, description) = when (information) {
                is BiometricPromptTexts.TextInformation -> Triple(
                    information.getTitle(resources),
                    information.getSubtitle(resources),
                    information.getDescription(resources),
                )
                is BiometricPromptTexts.ResourceInformation -> Triple(
                    resources.getString(information.titleResId),
                    null,
                    information.descriptionResId?.let {
                        resources.getString(it)
                    },
                )
            }

            // Walks down the ContextWrapper chain until it reaches an Activity. The cast below
            // requires that Activity to be a FragmentActivity.
            var activity: Activity? = null
            var localContext = activityContext
            while (localContext is ContextWrapper) {
                if (localContext is Activity) {
                    activity = localContext
                    break
                }
                localContext = localContext.baseContext
            }
            val fragmentActivity = activity as FragmentActivity
            val promptInfoBuilder = BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .also {
                    // Subtitle and description are set only when present, while the title and the
                    // negative button text are always set.
                    if (subtitle != null) {
                        it.setSubtitle(subtitle)
                    }
                }
                .also {
                    if (description != null) {
                        it.setDescription(description)
                    }
                }
                .setNegativeButtonText(resources.getString(BiometricAuthStrings.onboarding_cancel))
                .setConfirmationRequired(viewState.confirmationRequired ?: true)
                .build()
            // The handle is stored in the field so that the next render's f() check and the h()
            // call below both act on this scan.
            val authDisposable = b40.o_2.from(biometricRepository.authenticateWithFragment(
                signature = signature,
                fragment = fragmentActivity,
                callback = promptInfoBuilder
            )).b1(authEventStream)
                .also { disposable ->
                    this.authDisposable = disposable
                }
            addDisposable(authDisposable)
        }

        // This runs whether or not a prompt was just started. Whenever the state has scanning off,
        // h() is called on the stored handle.
        if (!viewState.scanBiometrics) {
            authDisposable.h()
        }
    }

    override fun observeCancelClicks(): o_2<Unit> = cancelClicks

    override fun observeAuthenticationEvents(): o_2<BiometricAuthResult> = authEventStream
}
