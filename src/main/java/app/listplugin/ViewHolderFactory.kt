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
) where T : PluginViewHolder, T : ValueConsumer<VS>, VS : ListPluginItemViewState {
    companion object {
        /** A factory under the parameter names that the internet-bank preferences' factory gives. */
        operator fun <T, VS> invoke(adapterViewType: Int, isFullWidth: Boolean, constructor: (View) -> T): ViewHolderFactory<T, VS>
                where T : PluginViewHolder, T : ValueConsumer<VS>, VS : ListPluginItemViewState =
            ViewHolderFactory(viewLayoutId = adapterViewType, isFullSpan = isFullWidth, create = constructor)
    }
}
