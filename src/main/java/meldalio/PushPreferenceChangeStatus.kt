package meldalio

import functional.util.Either

/**
 * The status of a push preference change or of a reload of all preferences: the id of the item
 * being changed (none once it is done), whether push is being enabled, the error it ended with and
 * whether all preferences are loading.
 */
data class PushPreferenceChangeStatus(
    val query: String? = null,
    val enabled: Boolean = false,
    val error: Either<Throwable, List<String>>? = null,
    val loadingAllPreferences: Boolean = false
)

/** A click on a preference row, as the preferences' screen names it. */
typealias PushPreferenceAction = PreferenceClick
