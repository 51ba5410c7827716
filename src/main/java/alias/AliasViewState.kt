/*
 * Holds the alias screen's phone number, linked account, loading flag and query error, plus the
 * partial states that describe each change to them.
 */
package alias

import functional.util.Either

data class AliasViewState(
    val phoneNumber: String? = null,
    val linkedAccount: String? = null,
    val loading: Boolean = false,
    val queryError: Either<Throwable, List<String>>? = null
) {

    sealed class PartialState {
        object Idle: PartialState()
        object Reset: PartialState()
        class Resolved(val phoneNumber: String, val linkedAccount: String?): PartialState()
        class Failure(val error: Either<Throwable, List<String>>): PartialState()
    }
}
