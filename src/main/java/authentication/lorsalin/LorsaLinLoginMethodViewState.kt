package authentication.lorsalin

import app.common2.Failure
import app.common2.ViewState

/**
 * Defaults describe the idle screen: no input, not loading, no messages, no fatal error.
 */
data class LorsaLinLoginMethodViewState(
    val obfuscatedInput: String = "",
    val loading: Boolean = false,
    override val statusMessage: String? = null,
    override val errorMessage: String? = null,
    override val fatalError: Failure? = null
) : ViewState {

  /**
   * Each event carries new values for matching state fields. StatusMessagesChanged sets both
   * messages together.
   */
  sealed class LorsaLinLoginMethodViewStateEvent {
    object Idle : LorsaLinLoginMethodViewStateEvent()

    class ObfuscatedInputChanged(val newObfuscatedInput: String) : LorsaLinLoginMethodViewStateEvent()

    class LoadingChanged(val loading: Boolean) : LorsaLinLoginMethodViewStateEvent()

    class StatusMessagesChanged(
        val statusMessage: String?,
        val errorMessage: String?
    ) : LorsaLinLoginMethodViewStateEvent()

    class FatalErrorChanged(val fatalError: Failure?) : LorsaLinLoginMethodViewStateEvent()
  }
}
