package app.listplugin

import io.reactivex.Observable

abstract class PluginPresenter {

    /**
     * Observable of view state.
     */
    abstract val viewStates: Observable<List<ListPluginItemViewState>>

    /**
     * Unbinds any view state consumers and subscriptions.
     */
    abstract fun unbind()

    /**
     * Returns true when at least one action was bound, so the adapter stops at the first presenter
     * that returns true.
     */
    abstract fun bindActions(holder: PluginViewHolder): Boolean

    /**
     * The view states that the list combines, and their release when it stops.
     */
    internal fun internalBindActions() = viewStates

    internal fun internalUnbindActions() = unbind()
}
