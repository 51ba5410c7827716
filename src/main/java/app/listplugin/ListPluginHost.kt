package app.listplugin

import com.belleto.mobile.app.plugins.listplugin.ListPluginRecyclerView

/**
 * ListPluginHost defines interface to host ListPlugin.
 */
interface ListPluginHost {

    /**
     * returns [ListPluginRecyclerView] associated with this host.
     */
    val recyclerView: ListPluginRecyclerView

    /**
     * Factories for ViewHolders
     * @see ViewHolderFactory
     */
    val viewHolderFactories: Map<Class<*>, ViewHolderFactory<*, *>>

    /**
     * Presenter for each component in a list.
     */
    val listItems: List<PluginPresenter>

    /**
     * sets up [recyclerView] with [viewHolderFactories] and [listItems].
     */
    fun setupRecyclerView() {
        // Both properties are read once, at call time, so they must be ready before this runs.
        recyclerView.setupAdapter(viewHolderFactories, listItems)
    }
}
