/*
 * Carries a query's state: its text, loading and enabled flags, and an optional Either of a
 * throwable or strings.
 */
package meldalio

import functional.util.Either

class PreferenceQueryResult(
    val query: String? = null,
    val loading: Boolean = false,
    val error: Either<Throwable, List<String>>? = null,
    val enabled: Boolean = false
)
