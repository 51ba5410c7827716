package app.listplugin

import android.os.Parcelable

/**
 * Base view state interface for any item in list plugin.
 */
interface ListPluginItemViewState : Parcelable
