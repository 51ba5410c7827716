/*
 * Drives the preferences screen by combining the overall loading flag, per-item visibility and the
 * node class list into a categorized list of preference items. Each new list is diffed against the
 * previous one and merged with error messages. The result is folded by PreferencesViewState.reduce
 * into states that are passed to bindViewState. Navigation, item-click and secret-unlock streams
 * add no state; they only trigger calls on the OverviewPresenter.
 */
package preferences

import app.architect.Presenter
import app.loading.Diff
import app.loading.MessageDisplayController
import app.loading.calculateDiffs as diff
import app.overview.nodes.OverviewPresenter
import functional.util.Either
import functional.util.classesAreEqual
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import kotlin.reflect.KClass
import lv.belleto.mobile.R
import preferences.PreferenceCategory.APP_SERVICES
import preferences.PreferenceCategory.INTERFACE
import preferences.PreferenceCategory.OTHER
import preferences.PreferenceCategory.SECURITY
import preferences.PreferencesViewState.PreferencesChange

class PreferencesPresenter(private val preferences: Set<PreferenceItemBase>, private val interactor: OverviewPresenter)
    : Presenter<PreferencesViewContract, PreferencesViewState>() {

    /**
     * Used only by the error stream, which wraps each error in PreferencesChange.Error and pairs
     * it with PreferencesChange.NoChange.
     */
    private val debouncer = MessageDisplayController()

    override fun bindIntents() = with(interactor) {
        // ignoreElements drops every click value, so these streams only run their side effect and
        // never reach the reducer, while still typed as PreferencesChange for the merge.
        val backClicks = createBinding(PreferencesViewContract::navigationClicks)
                .doOnNext { onBackClicked(it) }
                .ignoreElements()
                .toObservable<PreferencesChange>()

        // Values from errorMessages are treated as preference ids and looked up in
        // onPreferenceClicked.
        val preferenceClicks = createBinding(PreferencesViewContract::errorMessages)
                .doOnNext { onPreferenceClicked(it) }
                .ignoreElements()
                .toObservable<PreferencesChange>()

        val secretSequenceEntries = createBinding(PreferencesViewContract::secretUnlocks)
                .doOnNext { onSecretSequenceEntered(it) }
                .ignoreElements()
                .toObservable<PreferencesChange>()

        // switchMap drops the display stream of the previous error as soon as a newer error state
        // arrives.
        val errorStream = getErrorState()
                .switchMap { throttleSecretEntry(it) }

        // combineLatest emits nothing until the loading state, the visible set and the node list
        // have each emitted once, then re-emits on any change.
        val appServicesItems = Observables.combineLatest(
                getLoadingState(),
                preferences.map { plugin -> plugin.loadingStates.map { isLoading -> plugin to isLoading } }
                        .let { Observable.merge(it) }
                        .scan(preferences) { prev, pair ->
                            val (plugin, isVisible) = pair
                            // Set plus and minus ignore duplicates: starting from {A, B}, A
                            // emitting false gives {B}, and a second false from A still gives {B}.
                            if (isVisible) prev + plugin else prev - plugin
                        },
                getNodes()
        ).map(this@PreferencesPresenter::mapToPreferenceItems)

        // Items count as the same when their classes are equal, so the diff matches items by class
        // rather than by content.
        val changes = appServicesItems
                .diff(areItemsTheSame = ::classesAreEqual)
                .map(this@PreferencesPresenter::toPartialState)
                .let { diffs ->
                    Observable.mergeArray(
                            diffs,
                            backClicks,
                            preferenceClicks,
                            secretSequenceEntries,
                            errorStream
                    )
                }

        // The seed state itself is not emitted, only the reduced states
        val viewState = changes
                .scan(PreferencesViewState(), PreferencesViewState.Companion::reduce)
                .skip(1)

        bindViewState(this@PreferencesPresenter, viewState)
    }

    private fun OverviewPresenter.onBackClicked(it: Unit) = refresh()

    private fun OverviewPresenter.onSecretSequenceEntered(it: Unit) = hideLoading()

    private fun throttleSecretEntry(it: Either<Throwable, List<String>>) =
            debouncer.messageDisplayStream2(PreferencesChange.Error(it), PreferencesChange.NoChange)

    private fun mapToPreferenceItems(loadingData: Triple<Boolean, Set<PreferenceItemBase>, List<KClass<*>>>)
            : List<PreferenceItem> {
        val (preferencesLoadingEnabled, preferences, loadingPlugins) = loadingData

        // toSortedMap orders categories by enum declaration order, and categories with no items
        // produce no separator at all.
        return preferences
                .groupBy { it.category }
                .toSortedMap()
                .flatMap { (preferenceCategory, preferencesItems) ->
                    val titleRes = when (preferenceCategory) {
                        APP_SERVICES -> R.string.preferences_app_services
                        SECURITY -> R.string.preferences_security
                        INTERFACE -> R.string.preferences_interface
                        OTHER -> R.string.preferences_other
                    }

                    val preferenceItems = preferencesItems
                            .sortedWith(PreferenceOrderComparator())
                            .map(PreferenceItemMapper2(loadingPlugins))

                    // For items A (APP_SERVICES), B and C (SECURITY), the result is [Separator,
                    // AppServices([A]), Separator, B, C], with B and C ordered by iconResId.
                    when (preferenceCategory) {
                        APP_SERVICES -> {
                            listOf(
                                    PreferenceItem.Separator(titleRes),
                                    PreferenceItem.AppServices(
                                            services = preferenceItems,
                                            enabled = preferencesLoadingEnabled
                                    )
                            )
                        }

                        else -> {
                            ArrayList<PreferenceItem>(PreferenceCategory.values().size)
                                    .apply {
                                        add(PreferenceItem.Separator(titleRes))
                                        addAll(preferenceItems)
                                    }
                        }
                    }
                }
    }

    /**
     * first throws NoSuchElementException if no item in the full set has this id.
     */
    private fun onPreferenceClicked(id: String) = preferences
            .first { it.id == id }
            .let { interactor.openNodeDetails(viewClass = it.nodeClass) }

    private fun toPartialState(it: Diff<PreferenceItem>) =
            PreferencesChange.Preferences(it.items, it.diffResult)
}
