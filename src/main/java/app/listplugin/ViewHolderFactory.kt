package app.listplugin

import android.view.View
import app.common.ValueConsumer

/**
 * Associates the view holder creator with its layout id
 */
class ViewHolderFactory<out T, in VS>(
    val viewLayoutId: Int,
    val isFullSpan: Boolean = false,
    val create: (View) -> T
) where T : PluginViewHolder, T : ValueConsumer<VS>, VS : ListPluginItemViewState
