/*
 * Pairs a snackbar's action with a function building its duration from resources.
 */
package app.listplugin

import android.content.res.Resources
import app.loader.SnackbarMessage

data class ListPluginMessageType(
    val action: SnackbarAction = SnackbarAction.NoAction,
    val snackbarType: (Resources) -> SnackbarMessage.Duration
)
