package overview

/** The overview's view ids under the name that the internet-bank preferences' row reads. */
object ViewIds {
    const val preference_view: Int = R.id.preference_view

    /** The search history row's keyword, as the overview search's history renderer reads it. */
    const val textView_search_history_keyword: Int = R.id.overview_history_search_keyword
}
