/*
 * Holds the preferences screen state, and reduce folds each change into a new copy of it.
 */
package preferences

import androidx.recyclerview.widget.DiffUtil
import functional.util.Either

data class PreferencesViewState(
    val pageTitle: Int? = null,
    val preferences: List<PreferenceItem>? = null,
    val diff: DiffUtil.DiffResult? = null,
    val error: Either<Throwable, List<String>>? = null
) {

    sealed class PreferencesChange {
        object NoChange : PreferencesChange()
        data class PageTitle(val pageTitle: Int) : PreferencesChange()
        data class Preferences(val preferences: List<PreferenceItem>?, val diff: DiffUtil.DiffResult?) : PreferencesChange()
        data class Error(val error: Either<Throwable, List<String>>) : PreferencesChange()
    }

    companion object {

        /**
         * Each change replaces only its own fields and keeps the rest of the previous state;
         * preferences and diff always change together.
         */
        fun reduce(prevState: PreferencesViewState, change: PreferencesChange): PreferencesViewState =
             when (change) {
                 is PreferencesChange.PageTitle -> prevState.copy(pageTitle = change.pageTitle)
                 is PreferencesChange.Preferences -> prevState.copy(preferences = change.preferences, diff = change.diff)
                 is PreferencesChange.Error -> prevState.copy(error = change.error)
                 // Clears the error, so an error set by Error stays only until the next NoChange.
                 PreferencesChange.NoChange -> prevState.copy(error = null)
            }
    }
}
