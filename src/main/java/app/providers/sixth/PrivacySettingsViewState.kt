/*
 * Holds the list rows and an optional diff result; null items leave the list unchanged.
 */
package app.providers.sixth

import androidx.recyclerview.widget.DiffUtil
import app.loader.ListItem

data class PrivacySettingsViewState(val items: Pair<List<ListItem>, DiffUtil.DiffResult?>? = null)
