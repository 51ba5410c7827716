/*
 * Row models for the preferences list. Information and OnOff rows are produced from
 * PreferenceItemBase by toPreferenceItem and carry its id, while separators and service groups are
 * plain containers with no id.
 */
package preferences

import io.reactivex.Observable

sealed class PreferenceItem {
    data class Information(
        override val preferenceId: String,
        val title: Int,
        val titleColor: Int?,
        val content: Int?,
        val description: Int?
    ) : PreferenceItem(), PreferenceIdentity

    data class OnOff(
        override val preferenceId: String,
        val title: Int,
        val subtitle: Int?,
        val loading: Boolean,
        val isOnStream: Observable<Boolean>
    ) : PreferenceItem(), PreferenceIdentity

    /**
     * Separator rows carry only a title and have no preferenceId.
     */
    data class Separator(
        val title: Int
    ) : PreferenceItem()

    /**
     * Nests other rows, with a single enabled flag for the whole group.
     */
    data class AppServices(
        val services: List<PreferenceItem>,
        val enabled: Boolean
    ) : PreferenceItem()
}
