package app.overview.nodes

/**
 * Single-method contract for views whose node data can be reloaded.
 */
interface ReloadableView {
    /**
     * Reloads Node data
     */
    fun reload()
}
