/*
 * Holds what the select-category screen draws: an optional list of items with an optional diff
 * result, whether suggested categories are available, and an optional query error whose left side
 * is a throwable and right side a list of messages.
 */
package app.pfm.selectcategory

import app.loader.ListItem
import functional.util.Either
import androidx.recyclerview.widget.DiffUtil

/**
 * A null items pair means no list to draw, and the fragment then leaves its current list
 * unchanged.
 */
internal data class PfmSelectCategoryViewState(
    val items: Pair<List<ListItem>, DiffUtil.DiffResult?>? = null,
    val suggestedCategoriesAvailable: Boolean = false,
    val queryError: Either<Throwable, List<String>>? = null
) {

    /** What the presenter's streams change: the list, an error shown, or nothing (the error cleared). */
    sealed class PartialState {

        class Items(
            val items: Pair<List<ListItem>, DiffUtil.DiffResult?>,
            val suggestedCategoriesAvailable: Boolean
        ) : PartialState()

        class Error(val error: Either<Throwable, List<String>>) : PartialState()

        object Empty : PartialState()
    }

    sealed class SelectCategoryContent {

        object Empty : SelectCategoryContent()

        /**
         * Unlike PartialState.Items, this variant requires a non-null diff result.
         */
        class Items(
            val items: Pair<List<ListItem>, DiffUtil.DiffResult>,
            val suggestedCategoriesAvailable: Boolean
        ) : SelectCategoryContent()

        class Error(
            val error: Either<Throwable, List<String>>
        ) : SelectCategoryContent()
    }
}
