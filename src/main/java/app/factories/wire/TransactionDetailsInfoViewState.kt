/*
 * Parcelable data for one info row: a title string resource, the content text and optional extra
 * text.
 */
package app.factories.wire

import androidx.annotation.StringRes
import app.listplugin.ListPluginItemViewState
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionDetailsInfoViewState internal constructor(
    @StringRes val titleRes: Int,
    val content: String,
    val extraInfo: String? = null
) : ListPluginItemViewState
