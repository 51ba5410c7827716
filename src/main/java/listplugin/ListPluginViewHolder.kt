/*
 * A view holder that caches findViewById results by id in a SparseArray.
 */
package listplugin

import android.util.SparseArray
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

class ListPluginViewHolder(
  rootView: View
) : RecyclerView.ViewHolder(rootView) {

  private val viewArray = SparseArray<View>(5)

  /**
   * Throws NullPointerException when the id is not found under the item view; a view that is found
   * is cached for later calls.
   */
  fun <V : View> findCachedView(@IdRes id: Int): V {
    @Suppress("UNCHECKED_CAST")
    return viewArray.get(id) as? V ?: itemView.findViewById<V>(id)!!.also { viewArray.put(id, it) }
  }
}
