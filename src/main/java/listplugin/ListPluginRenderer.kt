/*
 * Renders one item class into a layout. Every callback is a no-op by default, so an implementation
 * overrides only what it needs.
 */
package listplugin

import android.os.Parcelable
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.overview.pluginlist.ListPluginAction
import app.pubsub.Relay
import kotlin.reflect.KClass

interface ListPluginRenderer<T : Any> {

  /**
   * Its hashCode must match this renderer's key in the adapter's renderersMap.
   */
  val itemClass: KClass<T>

  @get:LayoutRes
  val layoutRes: Int

  val isEnabled: Boolean
    get() = false

  fun attach(recyclerView: RecyclerView, holder: ListPluginViewHolder) {}

  fun bind(item: T, holder: ListPluginViewHolder, persistableData: Map<String, Parcelable>, actionConsumer: Relay<ListPluginAction>) {}

  fun unbind(holder: ListPluginViewHolder) {}

}
