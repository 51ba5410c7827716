/*
 * Defines the parcelable row states for a saving-methods list: a header, a round-up row and a
 * regular top-up row, each with a fixed default id. It also defines a small set of partial states
 * that hold flags or a loading value. Two instances of one row type share the same default id
 * unless one is passed in.
 */
package app.factories.bundle

import app.listplugin.IdentifiableListPluginItemViewState
import kotlinx.parcelize.Parcelize

sealed class OverviewSavingMethodsViewState : IdentifiableListPluginItemViewState {

    @Parcelize
    data class RoundUpViewState(
        val isRoundUpsEnabled: Boolean,
        val isLoading: Boolean,
        override val id: String = "overviewSavingMethodsRoundUpViewState"
    ) : OverviewSavingMethodsViewState()

    @Parcelize
    data class RegularTopUpViewState(
        override val id: String = "overviewSavingMethodsRegularTopUpViewState"
    ) : OverviewSavingMethodsViewState()

    @Parcelize
    data class HeaderViewState(
        override val id: String = "overviewSavingMethodsHeaderViewState"
    ) : OverviewSavingMethodsViewState()

    /**
     * PartialState holds zero, one or two flags, or the round-up row's loading.
     */
    sealed class PartialState {
        object Idle : PartialState()
        class OneFlagState(val flag: Boolean) : PartialState()
        class TwoFlagState(val isFirstFlag: Boolean, val isSecondFlag: Boolean) : PartialState()
        class RoundUpLoading(val loading: Boolean) : PartialState()
    }
}
