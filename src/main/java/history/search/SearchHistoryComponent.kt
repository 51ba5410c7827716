/*
 * Dagger subcomponent holding a SearchHistoryNode; its builder takes no inputs.
 */
package history.search

import app.settings3.SearchHistoryNode
import dagger.Subcomponent
import state.StateHolder

@Subcomponent
interface SearchHistoryComponent : StateHolder<SearchHistoryNode> {
    @Subcomponent.Builder
    interface Builder {
        fun build(): SearchHistoryComponent
    }
}
