package authentication.lorsalin

import app.common2.Failure
import app.common2.ViewState

/**
 * Defaults describe the idle screen: no input, not loading, no messages, no fatal error.
 */
data class PinCalculatorLoginMethodViewState(
    val obfuscatedInput: String = "",
    val loading: Boolean = false,
    val statusMessage: String? = null,
    val errorMessage: String? = null,
    override val fatalError: Failure? = null
) : ViewState {

    /** The status message is the one shown first (primary), the error message the other. */
    override val primaryMessage: String? get() = statusMessage
    override val secondaryMessage: String? get() = errorMessage

  /**
   * Each event carries new values for matching state fields. NotAuthenticated sets both
   * messages together.
   */
  sealed class PartialState {
    object DismissMessages : PartialState()

    class InputChanged(val newObfuscatedInput: String) : PartialState()

    class Loading(val loading: Boolean) : PartialState()

    class NotAuthenticated(
        val statusMessage: String?,
        val errorMessage: String?
    ) : PartialState()

    class Error(val fatalError: Failure?) : PartialState()
  }
}
