package app.brisatec

import app.R
import app.architect.Presenter
import app.biometric10.ComponentLifecycle
import app.loading.Diff
import app.loading.calculateDiffs
import preferences.PreferenceIdentity
import preferences.PreferenceItem
import preferences.PreferenceItemBase
import preferences.PreferencesViewContract
import preferences.PreferencesViewState
import preferences.toPreferenceItem
import functional.util.haveSameClass
import io.reactivex.Observable

class BiometricPreferencesPresenter(
        private val preferences: Set<PreferenceItemBase>,
        private val interactor: ComponentLifecycle
) : Presenter<PreferencesViewContract, PreferencesViewState>() {
    override fun bindIntents() {
        // Clicks only trigger side effects; ignoreElements drops their values, so they never
        // change the view state.
        val backClickStream = createBinding(PreferencesViewContract::navigationClicks)
                .doOnNext(::onBackClicked)
                .ignoreElements()
                .toObservable<PreferencesViewState.PreferencesChange>()

        val preferenceClickStream = createBinding(PreferencesViewContract::errorMessages)
                .doOnNext(::onPreferenceClicked)
                .ignoreElements()
                .toObservable<PreferencesViewState.PreferencesChange>()

        // Create change items for whether preferences are visible as the observable sources fly through.
        // This provides pairs for the presentable diff + sorting operation.
        val preferencesPairedWithVisibility = preferences
                .map { preference ->
                    preference.loadingStates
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
        val preferencesStream: Observable<PreferencesViewState.PreferencesChange> = preferenceChanges.map(::toToggleState)

        // startWith makes the page title the first partial state the reducer sees, ahead of any
        // list change.
        val partialStates = Observable.merge(backClickStream, preferenceClickStream, preferencesStream)
                .startWith(PreferencesViewState.PreferencesChange.PageTitle(R.string.biometric_preferences_title))

        // skip(1) drops the empty seed state that scan emits before any partial state.
        val viewStates = partialStates
                .scan(PreferencesViewState(), PreferencesViewState.Companion::reduce)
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
    private fun pairWithVisibility(preference: PreferenceItemBase, preferenceVisibility: Boolean) =
            preference to preferenceVisibility

    /**
     * Scan accumulator that adds the preference of [value] to [acc] when it is visible and removes it otherwise.
     */
    private fun applyVisibilityChange(acc: Set<PreferenceItemBase>,
                                      value: Pair<PreferenceItemBase, Boolean>): Set<PreferenceItemBase> {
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
    private fun toSortedPreferenceItems(plugins: Set<PreferenceItemBase>) = plugins
            .sortedWith(Comparator { o1, o2 -> compareValues(o1.iconResId, o2.iconResId) })
            .map { plugin -> plugin.toPreferenceItem(loading = false) }
            .toList()

    /**
     *  Map [diff] to a preferences list partial state.
     */
    private fun toToggleState(diff: Diff<PreferenceItem>) = PreferencesViewState.PreferencesChange.Preferences(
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
