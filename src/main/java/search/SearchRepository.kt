package search

import io.reactivex.Observable

/**
 * The rewritten overview search as its search history's interactor sees it: the submitted input,
 * the inputs by which a found transaction was opened, and the keyword that a tapped history row
 * puts into the search field.
 */
interface SearchRepository {

    val searchInput: Observable<String>

    val openedResultInputs: Observable<String>

    fun overrideInput(input: String)
}
