/*
 * State for the alias intro screen. It holds only an optional fatal error, which is null by
 * default.
 */
package alias2

data class AliasIntroViewState(val fatalError: Throwable? = null)
