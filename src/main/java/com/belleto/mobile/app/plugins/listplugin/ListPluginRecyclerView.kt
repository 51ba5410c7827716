/*
 * Shows plug-in rows in a RecyclerView through one of two adapters: setupAdapter's PluginAdapter,
 * fed by render and renderState, or setRendererProviders' ListPluginAdapter, fed by setData. Both
 * adapters get the same savedViewStates map. The hasMoreToLoad flag is mirrored into the
 * EndlessScrollListener, whose loadMoreSignal both event methods expose. SavedState carries the
 * view states, the last rendered items, hasMoreToLoad and a scroll position across recreation.
 * onRestoreInstanceState only stores these values; the next setupAdapter applies the items, and
 * the next renderState applies the scroll.
 */
package com.belleto.mobile.app.plugins.listplugin

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.d2
import androidx.recyclerview.widget.i
import androidx.recyclerview.widget.m
import androidx.recyclerview.widget.m1
import androidx.recyclerview.widget.u1
import androidx.recyclerview.widget.y1
import androidx.collection.ArrayMap as CompactMap
import app.listplugin.ListPluginItemViewState
import app.listplugin.PluginAdapter
import app.listplugin.PluginPresenter
import app.listplugin.ViewHolderFactory
import app.loader.DividerStrategy
import app.loader.StrategyDividerDecoration
import app.loading.Diff
import app.loading.EndlessScrollListener
import com.belleto.mobile.app.plugins.list.ListPluginLayoutManager
import kotlin.properties.Delegates
import app.overview.pluginlist.ListPluginAction
import io.reactivex.Observable
import javax.inject.Provider
import listplugin.ListPluginAdapter
import listplugin.ListPluginData
import listplugin.ListPluginRenderer

class ListPluginRecyclerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

  private val layoutManager = ListPluginLayoutManager(context)
  private val loadMoreState = EndlessScrollListener()

  /**
   * The same map instance is given to whichever adapter is built and is written into SavedState.
   */
  private val savedViewStates: MutableMap<String, Parcelable> = CompactMap()

  /**
   * The initial value is read from loadMoreState.enabled, and every later assignment is copied
   * back to it, so restoring, setData and renderState all switch the listener on or off.
   */
  private var hasMoreToLoad by Delegates.observable(loadMoreState.enabled) { _, _, newValue ->
    loadMoreState.enabled = newValue
  }
  /**
   * renderState and scrollToTop read this field, so calling them before setupAdapter throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var listPluginAdapter: PluginAdapter

  /**
   * Set by onRestoreInstanceState and cleared by setupAdapter, so restored items are applied to
   * one adapter only.
   */
  private var savedState: SavedState? = null
  private var pendingScrollPosition: Int? = null

  init {
    setLayoutManager(layoutManager)
    m(loadMoreState)
    i(StrategyDividerDecoration(context, dividerStrategy = DividerStrategy.Default))

    itemAnimator = DefaultItemAnimator().apply {
      supportsChangeAnimations = false
    }
  }

  fun setupAdapter(
    views: Map<Class<*>, ViewHolderFactory<*, *>>,
    presenters: List<PluginPresenter>
  ) {
    val state = savedState
    if (state != null) {
      // The restored entries are merged in before the adapter is built, so it receives them
      // together with the live ones.
      savedViewStates.putAll(
        state.extraData
      )
    }

    val adapter = PluginAdapter(views, presenters, savedViewStates)
    setAdapter(adapter)
    if (state != null) {
      savedState = null

      // With an empty views map, the restored items are dropped, although savedState has already
      // been cleared.
      if (views.isNotEmpty()) {
        adapter.setItems(state.lastRenderedItems)
      }
    }
    listPluginAdapter = adapter
  }

  fun loadMoreEvents() = loadMoreState.loadMoreSignal

  /**
   * The list plug-ins' rows (the overview search's), each drawn by the renderer of its class: the
   * items that setData shows.
   */
  private lateinit var itemAdapter: ListPluginAdapter

  fun setRendererProviders(rendererProviders: List<Provider<List<ListPluginRenderer<*>>>>) {
    // Each provider's get() runs once. associateBy keys renderers by the hashCode of itemClass,
    // and when two keys collide the later renderer wins.
    val renderers = rendererProviders.flatMap { it.get() }.associateBy { it.itemClass.hashCode() }
    itemAdapter = ListPluginAdapter(renderers, savedViewStates)
    setAdapter(itemAdapter)
  }

  fun setData(data: ListPluginData) {
    itemAdapter.submitItems(data)
    hasMoreToLoad = data.hasMoreToLoad
  }

  /** The end of the list reached while it has older items to load. */
  fun loadOlderItemClicks(): Observable<Unit> = loadMoreEvents()

  /** The actions of the rows that setData shows (a chosen keyword, a chosen transaction). */
  fun actionClicks(): Observable<ListPluginAction> = itemAdapter.getActions()

  fun render(newState: Diff<ListPluginItemViewState>) {
    // The flag is passed as false, so after a render hasMoreToLoad, and with it the listener, is
    // false.
    renderState(newState, noMoreDataToLoad = false)
  }

  fun renderState(newState: Diff<ListPluginItemViewState>, noMoreDataToLoad: Boolean) {
    val adapter = listPluginAdapter
    y1()
    adapter.updateState(newState)

    // When there's something to scroll to after restoring previous state
    pendingScrollPosition
      ?.let { scrollTo ->
        pendingScrollPosition = null
        // The position was nulled just above, so a restored scroll happens on the first
        // renderState only.
        m1(scrollTo)
      }

    hasMoreToLoad = noMoreDataToLoad
  }

  fun scrollToTop() {
    // An empty list returns at once.
    if (listPluginAdapter.itemCount <= 0) return

    val firstVisibleItemIndex = layoutManager.d2()
    // If d2() gives 30, m1(0) runs. If it gives 10, u1(0) runs. At 0 nothing runs.
    if (firstVisibleItemIndex > 25) {
      m1(0)
    } else if (firstVisibleItemIndex > 0) {
      u1(0)
    }
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    // Any state that isn't a SavedState goes to super unchanged.
    if (state !is SavedState) {
      super.onRestoreInstanceState(state)
      return
    }

    super.onRestoreInstanceState(state.superState)
    // -1 becomes null, so renderState has nothing to scroll to.
    pendingScrollPosition = state.scrollPosition.let { lastVisibleItemPosition ->
      if (lastVisibleItemPosition != -1) {
        lastVisibleItemPosition
      } else {
        null
      }
    }
    savedState = state
    // Assigning through the delegate also updates the listener right away.
    hasMoreToLoad = state.hasMoreToLoad
  }

  /**
   * The rows of setupAdapter's adapter are kept; a list that setData fills (the overview search's)
   * keeps none.
   */
  override fun onSaveInstanceState(): Parcelable {
    val superState = super.onSaveInstanceState()
    // The live savedViewStates map is passed in. lastRenderedItems is empty if setupAdapter never
    // ran.
    return SavedState(
      superState = superState,
      extraData = savedViewStates,
      lastRenderedItems = if (::listPluginAdapter.isInitialized) listPluginAdapter.items else emptyList(),
      hasMoreToLoad = hasMoreToLoad,
      scrollPosition = layoutManager.d2()
    )
  }

  class SavedState(
    val superState: Parcelable?,
    val extraData: Map<String, Parcelable>,
    val lastRenderedItems: List<ListPluginItemViewState>,
    val hasMoreToLoad: Boolean,
    val scrollPosition: Int
  ) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel's read order: superState, then a count followed
     * by key and value pairs, then a count followed by items, then the flag as 1 or 0, then
     * scrollPosition.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeParcelable(superState, flags)
      out.writeInt(extraData.size)
      extraData.entries.forEach { entry ->
        out.writeString(entry.key)
        out.writeParcelable(entry.value, flags)
      }
      out.writeInt(lastRenderedItems.size)
      lastRenderedItems.forEach { item ->
        out.writeParcelable(item, flags)
      }
      out.writeInt(if (hasMoreToLoad) 1 else 0)
      out.writeInt(scrollPosition)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
        // The casts are unchecked, because element types are not verified when read.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = SavedState(
          superState = parcel.readParcelable(SavedState::class.java.classLoader),
          extraData = (0 until parcel.readInt()).associate {
            parcel.readString() to parcel.readParcelable<Parcelable>(SavedState::class.java.classLoader)
          } as Map<String, Parcelable>,
          lastRenderedItems = (0 until parcel.readInt())
            .map {
              parcel.readParcelable<Parcelable>(SavedState::class.java.classLoader)
            } as List<ListPluginItemViewState>,
          hasMoreToLoad = parcel.readInt() != 0,
          scrollPosition = parcel.readInt()
        )

        override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
      }
    }
  }
}
