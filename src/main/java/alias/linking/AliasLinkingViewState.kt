/*
 * Immutable screen state whose defaults describe the empty screen, plus the partial updates the
 * presenter folds into it.
 */
package alias.linking

import functional.util.Either

/**
 * queryError holds either a Throwable (Left) or a list of display messages (Right); null means
 * there is no error to show.
 */
internal data class AliasLinkingViewState(
    val phoneNumber: String? = null,
    val selectedAccount: LinkableAccount? = null,
    val accountSelectionAvailable: Boolean = false,
    val loading: Boolean = false,
    val queryError: Either<Throwable, List<String>>? = null
) {

    sealed class PartialState {

        class QueryErrorReceived(
            val error: Either<Throwable, List<String>>
        ) : PartialState()

        class InfoLoaded(
            val phoneNumber: String,
            val selectedAccount: LinkableAccount?,
            val accountSelectionAvailable: Boolean
        ) : PartialState()

        object NoChange : PartialState()

        object AccountSelectionRequested : PartialState()
    }
}
