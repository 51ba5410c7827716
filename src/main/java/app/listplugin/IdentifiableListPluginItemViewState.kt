package app.listplugin

/**
 * Unique identifier for each item of list.
 * Can be used to improve uniqueness comparison.
 */
interface IdentifiableListPluginItemViewState : ListPluginItemViewState {

    /**
     * The diff compares this to decide whether two items are the same.
     */
    val id: String
}
