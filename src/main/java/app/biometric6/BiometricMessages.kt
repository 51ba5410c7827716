/*
 * Turns biometric results and login states into text for the user. showInstructions writes the
 * message for the latest authentication event into the text view of the pair and sets the swirl
 * state: ON with plain text when there is no event or on success, ERROR with text in the error
 * colour for help or failure. createStatusMessage maps a login state to a ViewState model. It uses
 * fixed strings for completion, lockout and an empty remote message list, a mapped failure for
 * remote errors, and an empty model for null; the extension form delegates to it.
 */
package app.biometric6

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import app.biometric4.BiometricAuthResult as BiometricAuthEvent
import biometricui.R
import com.mattprecious.swirl.SwirlView
import functional.util.Absent
import functional.util.Either
import functional.util.Some
import functional.util.optionalOf
import functional.util.getOrElse
import app.biometric7.LoginState
import app.common2.FailureMapper
import app.common2.ViewState
import app.common2.ViewStateHelper
import app.common2.ViewStateModel

fun Context.showInstructions(
        authResult: BiometricAuthEvent?,
        instructionViews: Pair<SwirlView, TextView>) {

    // The null branch shows the default instruction text, and each event type matched here chooses
    // its own text and swirl state.
    when (authResult) {
        null -> {
            val message = getString(R.string.biometric_auth_default_instruction_text)

            instructionViews.apply {
                second.text = message
                first.setState(SwirlView.State.ON, true)
            }
        }
        is BiometricAuthEvent.Authenticated -> {
            getString(R.string.biometric_auth_fingerprint_recognized).let { message ->
                instructionViews.apply {
                    second.text = message
                    first.setState(SwirlView.State.ON, true)
                }
            }
        }
        is BiometricAuthEvent.HelpRequired -> {
            // Help data, when present, is cast to a Pair whose second element is the text shown;
            // Absent falls back to the not-recognized string. Example: Some(5 to "Move finger")
            // shows "Move finger".
            val message = when (val helpData = authResult.helpData) {
                Absent -> Absent
                is Some<*> -> optionalOf((helpData.value as Pair<*, String>).second)
            }.getOrElse {
                getString(R.string.biometric_auth_fingerprint_not_recognized)
            }

            instructionViews.apply {
                // The message is wrapped in a span coloured with colorError, resolved against this
                // context.
                second.text = buildSpannedString {
                    color(ContextCompat.getColor(this@showInstructions, R.color.colorError)) {
                        append(message)
                    }
                }
                first.setState(SwirlView.State.ERROR, true)
            }
        }
        is BiometricAuthEvent.Failed -> {
            // A null message falls back to the generic error string.
            val message = authResult.message ?: getString(R.string.biometric_auth_generic_error)

            instructionViews.apply {
                second.text = buildSpannedString {
                    color(ContextCompat.getColor(this@showInstructions, R.color.colorError)) {
                        append(message)
                    }
                }
                first.setState(SwirlView.State.ERROR, true)
            }
        }
    }
}

fun createStatusMessage(loginState: LoginState?, context: Context): ViewState = when (loginState) {
    LoginState.Completed -> {
        ViewStateModel(primaryMessage = context.getString(R.string.authentication_completed))
    }
    is LoginState.Lockout -> {
        // A permanent lockout selects the permanent string; any other lockout uses the temporary
        // one.
        val message = when {
            loginState.permanent -> R.string.lockout_permanent
            else -> R.string.lockout_temporary
        }

        ViewStateModel(primaryMessage = context.getString(message))
    }
    is LoginState.Remote -> {
        when (val messages = loginState.error) {
            is Either.Left -> {
                // Left carries a failure, which is mapped and returned as a fatal error instead of
                // a message.
                ViewStateModel(fatalError = FailureMapper.toFailure(messages.value))
            }
            is Either.Right -> {
                when {
                    // A non-empty message list is split by ViewStateHelper into primary and
                    // secondary messages.
                    messages.value.isNotEmpty() -> {
                        val (primaryMessage, secondaryMessage) = ViewStateHelper.toMessages(messages.value)

                        ViewStateModel(secondaryMessage, primaryMessage)
                    }
                    else -> {
                        // An empty list falls back to the generic remote error string.
                        val defaultMessage = context.getString(R.string.error_remote)

                        ViewStateModel(primaryMessage = defaultMessage)
                    }
                }
            }
        }
    }
    // No login state gives an empty model.
    null -> {
        ViewStateModel()
    }
}

/** createStatusMessage in the call form that the external biometric authentication's view uses. */
@JvmName("createStatusMessageOf")
fun LoginState.createStatusMessage(context: Context): ViewState = createStatusMessage(this, context)
