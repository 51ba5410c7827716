/*
 * Tests combinedPluginStates and forcedLoadingOnRefresh by implementing ListPluginPresenter with a
 * fixed list of plugin presenters paired with priorities and a ListPluginViewStateStore. Each
 * plugin's view states come from a PublishSubject, so the tests push item lists or errors by hand
 * and read what was emitted through a TestObserver. The first test covers ordering by priority,
 * removal of a failed plugin and unbinding on dispose. The second covers the reload and forced
 * loading state that each refresh emission triggers.
 */
package app.listplugin

import android.app.Application
import android.os.Parcel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A list of plugins shows their items together, ordered by the plugins' priorities; a plugin that
 * fails leaves the list, and a refresh asks the store for a full reload.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListPluginPresenterTest {

    /**
     * Data class equality compares items by id, which lets assertEquals compare whole item lists;
     * only the id is written to the Parcel.
     */
    private data class Item(override val id: String) : IdentifiableListPluginItemViewState {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(id)
    }

    /**
     * Records whether unbind was called, so the test can check that disposing the combined stream
     * unbinds every plugin.
     */
    private class Plugin(override val viewStates: Observable<List<ListPluginItemViewState>>) : PluginPresenter() {
        var unbound = false
        override fun unbind() {
            unbound = true
        }

        override fun bindActions(holder: PluginViewHolder) = false
    }

    /**
     * Observable.never() means no message display request is ever emitted. Without a store
     * argument, each instance gets a fresh store.
     */
    private class Presenter(
        private val plugins: List<Pair<PluginPresenter, Int>>,
        private val store: ListPluginViewStateStore = ListPluginViewStateStore()
    ) : ListPluginPresenter {
        override fun observeMessageDisplayRequests(): Observable<ListPluginMessage> = Observable.never()
        override val pluginPresenters = plugins
        override val stateStore = store
    }

    @Test
    fun pluginItemsAreShownByPriorityAndAFailedPluginLeavesTheList() {
        val offers = PublishSubject.create<List<ListPluginItemViewState>>()
        val accounts = PublishSubject.create<List<ListPluginItemViewState>>()
        val offersPlugin = Plugin(offers)
        val accountsPlugin = Plugin(accounts)
        // Offers has priority 2 and accounts has priority 1. The expected order puts the accounts'
        // two items before the offer, so the lower number comes first.
        val presenter = Presenter(listOf(offersPlugin to 2, accountsPlugin to 1))

        val diffs = presenter.combinedPluginStates().test()
        // Nothing has loaded yet: the empty start is not shown.
        diffs.assertNoValues()

        offers.onNext(listOf(Item("offer")))
        accounts.onNext(listOf(Item("current"), Item("savings")))
        assertEquals(listOf(Item("current"), Item("savings"), Item("offer")), diffs.values().last().items)

        // After the error, the offers items leave the list, and the combined stream keeps emitting
        // without an error of its own.
        offers.onError(IllegalStateException("offers failed"))
        assertEquals(listOf(Item("current"), Item("savings")), diffs.values().last().items)
        diffs.assertNoErrors()

        diffs.dispose()
        assertTrue(offersPlugin.unbound && accountsPlugin.unbound)
    }

    @Test
    fun refreshRequestsReloadTheListAndForceItsLoadingState() {
        val store = ListPluginViewStateStore()
        val presenter = Presenter(emptyList(), store)
        // These observers subscribe before the presenter's stream, so they see the reload that
        // subscribing triggers.
        val reloads = store.fullRefreshStream().test()
        val loading = store.observeLoading().test()
        val refreshes = PublishSubject.create<Unit>()

        presenter.forcedLoadingOnRefresh<Unit>(refreshes).test()
        // Subscribing loads once without forcing the loading state.
        assertEquals(1, reloads.values().size)
        val shownBefore = loading.values().count { it }

        refreshes.onNext(Unit)
        assertEquals(2, reloads.values().size)
        // Counts every true emission instead of reading the last value, because the loading flag
        // may already have gone back to false.
        assertTrue(loading.values().count { it } > shownBefore)
    }
}
