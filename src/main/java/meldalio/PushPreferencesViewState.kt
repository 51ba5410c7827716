/*
 * Holds the push preferences screen state: loading and refresh flags, the item list paired with a
 * DiffUtil result, and a query error; each ViewStateUpdate variant carries a new value for one
 * field, and ResetUpdate carries none.
 */
package meldalio

import androidx.recyclerview.widget.DiffUtil
import functional.util.Either

data class PushPreferencesViewState(
    val loading: Boolean = false,
    val refreshEnabled: Boolean = true,
    val items: Pair<List<PreferenceItem>, DiffUtil.DiffResult?>? = null,
    val queryError: Either<Throwable, List<String>>? = null
) {

  sealed class ViewStateUpdate {
    class LoadingUpdate(val loading: Boolean) : ViewStateUpdate()
    class RefreshEnabledUpdate(val refreshEnabled: Boolean) : ViewStateUpdate()
    class ItemsUpdate(val items: Pair<List<PreferenceItem>, DiffUtil.DiffResult?>) : ViewStateUpdate()
    class ErrorUpdate(val error: Either<Throwable, List<String>>) : ViewStateUpdate()
    object ResetUpdate : ViewStateUpdate()
  }

}
