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
    val viewHolderFactories: Map<Class<*>, ViewHolderFactory<*, *>> get() = views

    /** The factories under the name that most hosts give them. */
    val views: Map<Class<*>, ViewHolderFactory<*, *>> get() = viewHolderFactories

    /**
     * Presenter for each component in a list.
     */
    val listItems: List<PluginPresenter> get() = presenters

    /** The presenters under the name that most hosts give them. */
    val presenters: List<PluginPresenter> get() = listItems

    /**
     * sets up [recyclerView] with [viewHolderFactories] and [listItems].
     */
    fun setupRecyclerView() {
        // Both properties are read once, at call time, so they must be ready before this runs.
        recyclerView.setupAdapter(viewHolderFactories, listItems)
    }

    /** setupRecyclerView under the name that the hosts call it by. */
    fun setupDefaults() = setupRecyclerView()

    /** setupRecyclerView under the name that the transfer screen calls it by. */
    fun bindPresenters() = setupRecyclerView()

    /** setupRecyclerView under the name that the transaction details screen calls it by. */
    fun initPlugins() = setupRecyclerView()

    /** setupRecyclerView under the name that the transfer details screen calls it by. */
    fun setupTransitions() = setupRecyclerView()

    /** The names that the account preferences screen gives these. */
    fun attachPresenters() = setupRecyclerView()

    fun listItems(): List<PluginPresenter> = listItems

    fun viewHolderFactories(): Map<Class<*>, ViewHolderFactory<*, *>> = viewHolderFactories
}
