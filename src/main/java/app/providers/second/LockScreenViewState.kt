/*
 * Holds whether secure lock is enabled, plus an optional error, null by default.
 */
package app.providers.second

data class LockScreenViewState(
        val isLockScreenEnabled: Boolean,
        val fatalError: Throwable? = null
)
