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

/**
 * The factory under the names that the transfer and overview descriptors give it: typeId is the
 * row's layout, viewHolderFactory creates its holder. canRecycle is kept by the list itself (its
 * rows are recycled by view type), so it changes nothing here.
 */
fun <T, VS> ViewHolderFactory(
    typeId: Int,
    viewHolderFactory: (View) -> T,
    @Suppress("UNUSED_PARAMETER") canRecycle: Boolean = false
): ViewHolderFactory<T, VS> where T : PluginViewHolder, T : ValueConsumer<VS>, VS : ListPluginItemViewState =
    ViewHolderFactory(viewLayoutId = typeId, create = viewHolderFactory)

