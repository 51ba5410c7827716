package app.brisatec

import app.R
import app.architect.Presenter
import app.biometric10.ComponentLifecycle
import app.loading.Diff
import app.loading.calculateDiffs
import preferences.PreferenceIdentity
import preferences.PreferenceItem
import app.preferences.PreferencePlugin
import preferences.PreferencesViewContract
import preferences.PreferencesViewState
import app.preferences.toPreferenceItem
import functional.util.haveSameClass
import io.reactivex.Observable

class BrisaTecPresenter(
        private val preferences: Set<PreferencePlugin>,
        private val interactor: ComponentLifecycle
) : Presenter<PreferencesViewContract, PreferencesViewState>() {
    override fun bindIntents() {
        // Clicks only trigger side effects; ignoreElements drops their values, so they never
        // change the view state.
        val backClickStream = createBinding(PreferencesViewContract::observeBackClicks)
                .doOnNext(::onBackClicked)
                .ignoreElements()
                .toObservable<PreferencesViewState.PartialState>()

        val preferenceClickStream = createBinding(PreferencesViewContract::observePreferenceClicks)
                .doOnNext(::onPreferenceClicked)
                .ignoreElements()
                .toObservable<PreferencesViewState.PartialState>()

        // Create change items for whether preferences are visible as the observable sources fly through.
        // This provides pairs for the presentable diff + sorting operation.
        val preferencesPairedWithVisibility = preferences
                .map { preference ->
                    preference.observeIsVisible()
                            .map { isVisible ->
                                pairWithVisibility(preference, isVisible)
                            }
                }

        // Perform the diff and sort with a scan into a sorted set of preferences for display.



        val preferenceChanges: Observable<Diff<PreferenceItem>> = Observable.merge(preferencesPairedWithVisibility)
                .scan(preferences, ::applyVisibilityChange)
                .map(::toSortedPreferenceItems)
                .calculateDiffs(comparator = PreferenceSameKindComparator)

        // scan emits its seed first, so the list starts with every preference until a visibility
        // stream hides one. Example: for {A, B}, A emitting false gives {B}, then A emitting true
        // gives {A, B} again.
        val preferencesStream: Observable<PreferencesViewState.PartialState> = preferenceChanges.map(::toToggleState)

        // startWith makes the page title the first partial state the reducer sees, ahead of any
        // list change.
        val partialStates = Observable.merge(backClickStream, preferenceClickStream, preferencesStream)
                .startWith(PreferencesViewState.PartialState.PageTitle(R.string.biometric_preferences_title))

        // skip(1) drops the empty seed state that scan emits before any partial state.
        val viewStates = partialStates
                .scan(PreferencesViewState(), PreferencesViewState.Companion::viewStateReduce)
                .skip(1)

        bindViewState(viewStates)
    }

    private fun onBackClicked(r: Unit) {
        interactor.release()
    }

    private fun onPreferenceClicked(message: String) {
        // first throws NoSuchElementException when no preference has the clicked id.
        preferences.first { it.id == message }.let {
            interactor.removeComponent(it.nodeClass)
        }
    }

    /**
     * Map function to combine a [preference] with the [preferenceVisibility].
     */
    private fun pairWithVisibility(preference: PreferencePlugin, preferenceVisibility: Boolean) =
            preference to preferenceVisibility

    /**
     * Scan accumulator that adds the preference of [value] to [acc] when it is visible and removes it otherwise.
     */
    private fun applyVisibilityChange(acc: Set<PreferencePlugin>,
                                      value: Pair<PreferencePlugin, Boolean>): Set<PreferencePlugin> {
        val (preference, preferenceVisibility) = value
        return when (preferenceVisibility) {
            // Set operations make repeated emissions harmless: adding a present preference or
            // removing an absent one leaves the set unchanged.
            true -> acc + preference
            false -> acc - preference
        }
    }

    /**
     * Map [plugins] to a list of preference items for display, sorted by priority.
     */
    private fun toSortedPreferenceItems(plugins: Set<PreferencePlugin>) = plugins
            .sortedWith(Comparator { o1, o2 -> compareValues(o1.priority, o2.priority) })
            .map { plugin -> plugin.toPreferenceItem(loading = false) }
            .toList()

    /**
     *  Map [diff] to a preferences list partial state.
     */
    private fun toToggleState(diff: Diff<PreferenceItem>) = PreferencesViewState.PartialState.PreferencesListChange(
            diff.itemsList,
            diff.diffResultRef
    )

    private object PreferenceSameKindComparator : Function2<PreferenceItem, PreferenceItem, Boolean> {
        override fun invoke(oldItem: PreferenceItem, newItem: PreferenceItem): Boolean {
            // Two identified items match by preference id; any other pair counts as the same kind
            // when both have the same class.
            return if (oldItem is PreferenceIdentity && newItem is PreferenceIdentity) {
                oldItem.preferenceId == newItem.preferenceId
            } else {
                oldItem.haveSameClass(newItem)
            }
        }
    }

}
