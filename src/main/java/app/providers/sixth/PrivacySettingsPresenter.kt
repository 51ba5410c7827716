/*
 * Drives the privacy settings list. Each value from observeBiometricEnabled becomes three fixed
 * rows, which are diffed against the previous rows and sent to the view as a new state. The view's
 * three click streams are merged into the same bound stream, and each one calls a single method on
 * the injected interactor.
 */
package app.providers.sixth

import app.architect.Presenter
import app.loader.ListItem
import app.loading.Diff
import app.loading.calculateDiffs
import io.reactivex.Observable
import lv.belleto.mobile.R
import onboarding.BiometricSettingsView

class PrivacySettingsPresenter(
        private val interactor: BiometricSettingsView
) : Presenter<PrivacySettingsInteractor, PrivacySettingsViewState>() {

    override fun bindIntents() {

        val itemsStream = interactor.observeBiometricEnabled()
               .map(::mapToListItems)

        bindViewState(Observable
                .merge(
                        itemsStream.calculateDiffs(areItemsTheSame = ListItemComparators.itemComparator)
                                .map(::mapToViewState),
                        createBinding { it.observeDataProcessingPolicyClicks() }
                                .Q { onDataProcessingPolicyClicked(it) }
                                .s0()
                                .K(),
                        createBinding { it.observeTrackingToggleClicks() }
                                .Q { onTrackingToggleClicked(it) }
                                .s0()
                                .K(),
                        createBinding { it.observeBackClicks() }
                                .Q { onBackClicked(it) }
                                .s0()
                                .K()
                )

        )
    }

    private fun onDataProcessingPolicyClicked(ignored: Unit) {
        interactor.navigateBack()
    }

    private fun onTrackingToggleClicked(ignored: Unit) {
        interactor.showLoading()
    }

    private fun onBackClicked(ignored: Unit) {
        interactor.refreshState()
    }

    /**
     * The row view types 1, 2 and 3 must match the delegate keys registered in
     * PrivacySettingsView's adapter. For example, true yields a toggle row carrying true, a header
     * carrying a string resource id and a policy row carrying Unit.
     */
    companion object {

        // View types: 1 = tracking toggle, 2 = group header, 3 = GDPR info
        fun mapToListItems(trackingEnabled: Boolean) = listOf(
                ListItem(
                        item = trackingEnabled,
                        viewType = 1
                ),
                ListItem(
                        item = R.string.privacy_settings_group_header_information,
                        viewType = 2
                ),
                ListItem(
                        item = Unit,
                        viewType = 3
                )
        )

        /**
         * Packs the diff's list and diff result into the pair that the view hands to its adapter.
         */
        fun mapToViewState(diff: Diff<ListItem>) = PrivacySettingsViewState(
                items = diff.itemsList to diff.diffResultRef
        )
    }

}
