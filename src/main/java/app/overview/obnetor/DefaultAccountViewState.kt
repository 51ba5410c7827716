/*
 * Parcelable state of the preference item, with partial states that each replace one field when
 * the presenter reduces them into a new state.
 */
package app.overview.obnetor

import app.listplugin.ListPluginItemViewState
import kotlinx.android.parcel.Parcelize

/**
 * Plugin state class for the default account preference state.
 */
@Parcelize
data class DefaultAccountPreferenceViewState(
    val isDefaultAccount: Boolean = false,
    val loading: Boolean = false
) : ListPluginItemViewState {

    sealed class PartialState {

        class DefaultAccountChanged(val isDefaultAccount: Boolean) : PartialState()
        class LoadingChanged(val isLoading: Boolean) : PartialState()

    }

}
