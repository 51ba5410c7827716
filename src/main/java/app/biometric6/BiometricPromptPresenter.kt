/*
 * Runs biometric authentication through the platform BiometricPrompt dialog and exposes cancel and
 * result events as streams. When a state carries prompt texts and a signature and asks for
 * scanning, accept builds a prompt from those texts. It passes the prompt and the signature to the
 * repository and connects the returned stream to authEventStream. The prompt's negative button
 * feeds cancelStream, and a state with scanning off calls h() on the current subscription.
 */
package app.biometric6

import android.app.Application
import android.content.DialogInterface
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import app.biometric4.BiometricAuthResult as BiometricAuthEvent
import app.biometric4.BiometricRepository
import biometricui.R
import app.common.BaseView

class BiometricPromptPresenter(
        private val application: Application,
        private val biometricRepository: BiometricRepository
) : BaseView(), BiometricAuthView {

    private val cancelStream = m9.c_2.E1<Unit>()
    private val authEventStream = m9.c_2.E1<BiometricAuthEvent>()
    private var subscription: f40.c_2 = f40.d_2.a()

    override fun accept(viewState: BiometricAuthViewState) {
        val information = viewState.information
        val signature = viewState.signature

        if (information != null && signature != null && viewState.scanBiometrics && subscription.f()) {
            val resources = context.resources

            // Resource-based texts never supply a subtitle; text-based texts resolve all three
            // values from the application resources, and description and subtitle may be null.
            val (title, secondaryText, userIdentity) = when (information) {
                is BiometricPromptTexts.ResourceInformation -> {
                    val title = resources.getString(information.titleResId)
                    val secondaryText = information.descriptionResId?.let(resources::getString)
                    val userIdentity = null

                    Triple(title, secondaryText, userIdentity)
                }
                is BiometricPromptTexts.TextInformation -> {
                    val title = information.getTitle(resources)
                    val secondaryText = information.getDescription(resources)
                    val userIdentity = information.getSubtitle(resources)

                    Triple(title, secondaryText, userIdentity)
                }
            }

            val promptBuilder = BiometricPrompt.Builder(application)
                    .setTitle(title)

            // Subtitle and description are set only when non-null, so missing texts are simply
            // left off the prompt.
            if (userIdentity != null) {
                promptBuilder.setSubtitle(userIdentity)
            }

            if (secondaryText != null) {
                promptBuilder.setDescription(secondaryText)
            }

            // setConfirmationRequired exists only from API 29 (Q); a null preference in the state
            // defaults to requiring confirmation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                promptBuilder.setConfirmationRequired(viewState.confirmationRequired ?: true)
            }

            val cancelText = resources.getString(R.string.onboarding_cancel)
            // The negative button callback runs on the application's main executor and reports
            // cancels through onNegativeClicked.
            val prompt = promptBuilder.setNegativeButton(cancelText, application.mainExecutor, ::onNegativeClicked)
                    .build()

            subscription = b40.o_2.from(biometricRepository.authenticateWithPrompt(signature, prompt))
                    .b1(authEventStream)

            addDisposable(subscription)
        }

        if (!viewState.scanBiometrics) {
            subscription.h()
        }
    }

    override fun observeCancelClicks(): b40.o_2<Unit> = cancelStream

    override fun observeAuthenticationEvents(): b40.o_2<BiometricAuthEvent> = authEventStream

    /**
     * Only the negative button pushes a cancel; any other which value is ignored.
     */
    private fun onNegativeClicked(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            cancelStream.c(Unit)
        }
    }
}
