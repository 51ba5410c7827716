/*
 * Models a message either as a string resource ID or as a function that builds text from
 * Resources, each with a snackbar duration.
 */
package overview

import accountselection.AccountSelectionItem
import android.content.res.Resources
import app.loader.SnackbarMessage as SnackbarConfig

sealed class OverviewText : AccountSelectionItem {

    data class Static(val textResId: Int, val type: SnackbarConfig.Duration): OverviewText()
    data class Dynamic(val text: (Resources) -> CharSequence, val type: SnackbarConfig.Duration): OverviewText()

}
