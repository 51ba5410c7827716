package overview

/** The overview search's rows under the names that their renderers read. */
object LayoutIds {
    const val layout_search_history_entry: Int = R.layout.item_overview_history_search
}
