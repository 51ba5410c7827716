/*
 * Models the three kinds of row in the widget configuration list. Each passes a key to the base
 * class that names the row across list updates, and each is Parcelable through @Parcelize.
 */
package app.widget.configuration

import android.os.Parcelable
import app.core.factory.WidgetPreferenceType
import kotlinx.android.parcel.Parcelize

sealed class WidgetConfigurationItem(val key: String) : Parcelable {

    @Parcelize
    data class Separator(
        val customerName: String
    ) : WidgetConfigurationItem(customerName)

    @Parcelize
    data class AccountItem(
        val accountId: String,
        val name: String
    ) : WidgetConfigurationItem(accountId)

    /**
     * The key comes from the enum name, so DARK_THEME gives widget.preference.DARK_THEME.
     */
    @Parcelize
    data class PreferenceItem(
        val type: WidgetPreferenceType,
        val enabled: Boolean
    ) : WidgetConfigurationItem("widget.preference.${type.name}")
}
