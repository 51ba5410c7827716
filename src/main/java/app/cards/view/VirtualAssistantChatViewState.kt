/*
 * Holds the chat screen's immutable state, which the changes nested inside it update. The items
 * field pairs the list with an optional DiffUtil result for the adapter, and queryError holds
 * either a throwable or a list of strings.
 */
package app.cards.view

import androidx.recyclerview.widget.DiffUtil
import app.loader.ListItem
import functional.util.Either

data class ChatViewState(
    val loading: Boolean = false,
    val items: Pair<List<ListItem>, DiffUtil.DiffResult?>? = null,
    val clearInput: Boolean = false,
    val queryError: Either<Throwable, List<String>>? = null
) {

    /**
     * These are partial updates to the state. Every class except Idle carries one field's new
     * value.
     */
    sealed class ChatViewStateChange {

        class LoadingChange(val loading: Boolean) : ChatViewStateChange()

        /**
         * Unlike the state's items field, this change can never be null.
         */
        class ItemsChange(val items: Pair<List<ListItem>, DiffUtil.DiffResult?>) : ChatViewStateChange()

        class ClearInputChange(val clearInput: Boolean) : ChatViewStateChange()

        class ErrorChange(val error: Either<Throwable, List<String>>) : ChatViewStateChange()

        object Idle : ChatViewStateChange()

    }

}
