package app.factories.bundle

import app.listplugin.IdentifiableListPluginItemViewState
import kotlinx.parcelize.Parcelize

/**
 * Every subclass has a fixed default id, so two items of the same kind share an id unless one is
 * passed in explicitly.
 */
sealed class SavingMethodViewState : IdentifiableListPluginItemViewState {

    @Parcelize
    data class RoundUpViewState(
        val roundUpsEnabled: Boolean,
        val loading: Boolean,
        override val id: String = "overviewSavingMethodsRoundUpViewState"
    ) : SavingMethodViewState()

    @Parcelize
    data class RegularTopUpViewState(
        override val id: String = "overviewSavingMethodsRegularTopUpViewState"
    ) : SavingMethodViewState()

    @Parcelize
    data class HeaderViewState(
        override val id: String = "overviewSavingMethodsHeaderViewState"
    ) : SavingMethodViewState()

    /**
     * ContentState holds zero, one or two flags.
     */
    sealed class ContentState {
        object Idle : ContentState()
        class OneFlagState(val flag: Boolean) : ContentState()
        class TwoFlagState(val firstFlag: Boolean, val secondFlag: Boolean) : ContentState()
    }
}
