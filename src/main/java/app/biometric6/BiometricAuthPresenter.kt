/*
 * Drives a biometric auth view by merging three action streams and folding them into one view
 * state. Cancel taps are wired to the interactor's cancelAuthentication. Auth events from the view
 * go to interactor.authenticate and are turned into EventActions by mapEventToState. The
 * interactor's resumed state either fetches a new signature or turns scanning off. viewStateReduce
 * applies each action to the previous state, starting from a state that holds only the prompt
 * texts and the confirmation flag, and the result is bound to the view.
 */
package app.biometric6

import app.architect.Presenter
import app.biometric4.BiometricAuthResult
import app.biometric4.BiometricAuthResult.Authenticated
import app.biometric4.BiometricAuthResult.Failed
import app.biometric4.BiometricAuthResult.HelpRequired
import app.biometric6.BiometricAuthViewState.BiometricAuthViewStateAction
import app.biometric6.BiometricAuthViewState.BiometricAuthViewStateAction.EventAction
import app.biometric6.BiometricAuthViewState.BiometricAuthViewStateAction.SignatureAction
import b40.o_2
import b40.s_2
import biometric.authentication.BiometricLoginView
import java.security.Signature
import java.util.concurrent.TimeUnit

internal class BiometricAuthPresenter(
    private val interactor: BiometricLoginView,
    private val confirmationRequired: Boolean,
    private val information: BiometricPromptTexts,
) : Presenter<BiometricAuthView, BiometricAuthViewState>() {

    override fun bindStreams() {
        val interactor = interactor
        val cancelStream: o_2<BiometricAuthViewStateAction> = createBinding(BiometricAuthView::observeCancelClicks)
            .Q { interactor.cancelAuthentication() }
            .s0()
            .K()

        val authEventStream = createBinding(BiometricAuthView::observeAuthenticationEvents)
            .Q(interactor::authenticate)
            .b0(::mapEventToState)

        val signatureStateActionStream: o_2<BiometricAuthViewStateAction> = interactor
            .observeResumedState()
            .j1 { scanEnabled ->
                if (scanEnabled) {
                    interactor
                        .createSignatureSingle()
                        .x(::signatureState)
                        .I()
                } else {
                    o_2.t0<BiometricAuthViewStateAction>(
                        SignatureAction(scanEnabled = false, signature = null),
                    )
                }
            }
        o_2.y0(
            cancelStream,
            authEventStream,
            signatureStateActionStream,
        )
            .S0(
                BiometricAuthViewState(
                    information = information, confirmationRequired = confirmationRequired
                ),
                ::viewStateReduce
            )
            .let(::bindViewState)
    }

    /**
     * A SignatureAction replaces the signature and the scan flag. Authenticated or Failed end the
     * scan and drop the signature. HelpRequired, or the null clearing event, change only
     * lastReceivedAuthEvent. Example: a state that has a signature and is scanning, followed by
     * Failed, gives scanBiometrics false, signature null and last event Failed, and the view then
     * calls h() on its scan handle.
     */
    fun viewStateReduce(
        state: BiometricAuthViewState,
        action: BiometricAuthViewStateAction,
    ): BiometricAuthViewState =
        when (action) {
            is SignatureAction ->
                state.copy(
                    signature = action.signature,
                    scanBiometrics = action.scanEnabled
                )
            is EventAction -> when (val event = action.event) {
                is Authenticated, is Failed -> {
                    state.copy(
                        scanBiometrics = false,
                        signature = null,
                        lastReceivedAuthEvent = event
                    )
                }
                is HelpRequired, null ->
                    state.copy(lastReceivedAuthEvent = event)
            }
        }

    private companion object {

        private fun signatureState(it: Signature): SignatureAction =
            SignatureAction(scanEnabled = true, signature = it)

        /**
         * Authenticated and Failed each map to a single EventAction. HelpRequired also produces
         * EventAction(null) after the delay, which viewStateReduce stores as the last event.
         */
        private fun mapEventToState(event: BiometricAuthResult): s_2<EventAction> {
            val biometricEventState = EventAction(event)
            return when (event) {
                is Authenticated, is Failed -> o_2.t0(biometricEventState)
                // Shows the help message right away and clears it once the delay has passed.
                is HelpRequired -> {
                    val clearedEventState = EventAction(null)
                    o_2.u1(MINIMUM_VISIBLE_TIME_MS, TimeUnit.MILLISECONDS)
                        .w0 { clearedEventState }
                        .a1(biometricEventState)
                }
            }
        }

        /**
         * This is the delay in milliseconds, here 3500, between a help message and the null event
         * that clears it.
         */
        private const val MINIMUM_VISIBLE_TIME_MS: Long = 3500L
    }
}
