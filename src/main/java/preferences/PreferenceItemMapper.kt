/*
 * Converts a preference definition into its list row model, copying its id and title resource.
 */
package preferences

import preferences.PreferenceItem.Information
import preferences.PreferenceItem.OnOff
import preferences.PreferenceItemBase.InformationPreference
import preferences.PreferenceItemBase.OnOffPreference

fun PreferenceItemBase.toPreferenceItem(loading: Boolean): PreferenceItem {
    // The when needs no else branch because the sealed base has only these two direct subclasses.
    // The loading flag is used only for OnOff rows, and key, category and icon are not carried
    // over.
    return when (this) {
        is InformationPreference -> Information(
            preferenceId = this.id,
            title = this.titleResId,
            titleColor = this.titleColor,
            content = this.content,
            description = this.description
        )
        is OnOffPreference -> OnOff(
            preferenceId = this.id,
            title = this.titleResId,
            subtitle = subtitle,
            loading = loading,
            isOnStream = this.onStream
        )
    }
}
