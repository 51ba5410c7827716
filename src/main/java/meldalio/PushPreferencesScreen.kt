/*
 * Renders the push preferences list, with separator and toggle rows in a RecyclerView, a
 * swipe-to-refresh control and error snackbars. For each view state, accept refreshes the adapter
 * when items are present, sets the refresh control, and shows or dismisses the snackbar. User
 * input leaves through three streams: back clicks from the constructor merged with toolbar
 * navigation, toggle actions pushed into a relay by row click listeners, and swipe refreshes.
 * onViewCreated must run before accept, because it creates the snackbar controller that accept
 * dismisses through.
 */
package meldalio

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.BaseView
import app.common2.toFatalError
import app.loader.DividerStrategy
import app.loader.ListItem
import app.loader.ListItemAdapter
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loader.SnackbarMessage
import app.loader.StrategyDividerDecoration
import app.loader.listItemView
import app.loader.sparseArrayOf
import app.loading.DebouncedClickListener
import app.loading.bindView
import app.loading.elevateOnRecyclerScroll
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxrelay2.PublishRelay
import com.belleto.mobile.core.ui.widget.OnOffSettingView
import functional.util.Either
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import lv.belleto.mobile.R

internal class PushPreferencesScreen(
    private val backClicks: Observable<Unit>
) : BaseView(),
    PushPreferencesInput,
    SnackbarHost {
    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val refreshView by bindView<SwipeRefreshLayout>(R.id.push_preferences_refresh)
    private val preferencesList by bindView<RecyclerView>(R.id.push_preferences_list)
    /**
     * PublishRelay does not replay, so only subscribers present at click time receive an action.
     */
    private val actionRelay = PublishRelay.create<PushPreferenceAction>()
    /**
     * Assigned in onViewCreated; like any lateinit property, reading it before then throws.
     */
    override lateinit var snackbarRenderer: SnackbarController

    /**
     * Maps each view type to a row layout and binder, and these keys must match the viewType
     * chosen in accept.
     */
    private val adapter = ListItemAdapter(
        delegates = sparseArrayOf(
            VIEW_TYPE_SEPARATOR to listItemView<PreferenceItem.GroupSeparator>(R.layout.item_list_separator) { separator ->
                findView<TextView>(R.id.list_item_separator_title).setText(separator.title)
            },
            VIEW_TYPE_PREFERENCE to listItemView<PreferenceItem.PreferenceToggle>(R.layout.item_on_off_preference) { info ->
                val onOffPreference = view as OnOffSettingView
                onOffPreference.bindResources(info.title, info.subtitle, info.enabled)
                onOffPreference.setLoading(info.loading)

                // A recycled row keeps its old listener, so both branches reset it. A row is
                // clickable only when it has an action and is not loading, and setting a non-null
                // listener makes the view clickable again.
                if (info.action != null && !info.loading) {
                    onOffPreference.setOnClickListener(object : DebouncedClickListener() {
                        override fun onDebouncedClick(v: View) {
                            actionRelay.accept(info.action)
                        }
                    })

                } else {
                    onOffPreference.setOnClickListener(null)
                    onOffPreference.isClickable = false
                }
            }
        )
    )

    /**
     * Each read builds a new merge of the constructor stream and the toolbar navigation clicks.
     */
    override val observeBackClicks: Observable<Unit>
        get() = backClicks.mergeWith(toolbar.navigationClicks())
    override val observePreferenceActions: Observable<PushPreferenceAction>
        get() = actionRelay
    override val observeRefreshRequests: Observable<Unit>
        get() = refreshView.refreshes()

    override fun onViewCreated() {
        // Disposing the view's disposables dismisses any visible snackbar.
        snackbarRenderer = SnackbarController(requireView()).also {
            addDisposable(Disposables.fromAction(it::dismissSnackbar))
        }
        refreshView.apply {
            setColorSchemeResources(R.color.brand_orange, R.color.brand_turqoise)
            // Halves both spinner offsets; for example, an end offset of 120 px becomes 60.
            setProgressViewOffset(
                true,
                (progressViewStartOffset * 0.5F).toInt(),
                (progressViewEndOffset * 0.5F).toInt()
            )
        }
        preferencesList.apply {
            layoutManager = LinearLayoutManager(context)
            // With no item animator, diff updates apply without change animations.
            itemAnimator = null
            addItemDecoration(
                StrategyDividerDecoration(
                    context = context,
                    strategy = DividerStrategy.ViewTypesStrategy(VIEW_TYPE_SEPARATOR)
                )
            )
            adapter = this@PushPreferencesScreen.adapter
            elevateOnRecyclerScroll(toolbar, this)
        }
    }

    override fun accept(viewState: PushPreferencesViewState) {
        // A null items field leaves the list as it is; otherwise the new list and its diff go to
        // the adapter together.
        viewState.items?.let { (items, diff) ->
            val listItems = items.map {
                // The when has no else branch, so every PreferenceItem subtype needs a view type
                // here for the code to compile.
                ListItem(
                    item = it,
                    viewType = when (it) {
                        is PreferenceItem.GroupSeparator -> VIEW_TYPE_SEPARATOR
                        is PreferenceItem.PreferenceToggle -> VIEW_TYPE_PREFERENCE
                    }
                )
            }
            adapter.updateItems(listItems, diff)
        }

        viewState.apply {
            // The branch order gives refreshEnabled priority. With refreshEnabled false and
            // loading true, the spinner is stopped and swiping is disabled.
            when {
                !refreshEnabled -> {
                    refreshView.setRefreshing(false)
                    refreshView.setEnabled(false)
                }

                loading -> {
                    refreshView.setRefreshing(true)
                    refreshView.setEnabled(true)
                }

                else -> {
                    refreshView.setRefreshing(false)
                    refreshView.setEnabled(true)
                }
            }
        }

        // A null queryError dismisses any shown snackbar, so an error stays on screen only while
        // the state keeps carrying it.
        viewState.queryError?.let { error ->
            val context = requireContext()
            // Left holds an error that is turned into its fatal user message. Right holds message
            // lines: A and B show on two lines, and an empty or blank list falls back to the
            // general error text.
            val errorMessage = when (error) {
                is Either.Left -> {
                    context.getString(error.value.toFatalError().userDisplayedMessage)
                }
                is Either.Right -> {
                    error.value.joinToString("\n")
                        .ifBlank { context.getString(R.string.error_general_error) }
                }
            }

            showSnackbar(text = errorMessage, duration = SnackbarMessage.Action.Dismiss())

        } ?: snackbarRenderer.dismissSnackbar()
    }

    /**
     * These are distinct keys for the adapter's delegate array, and the separator type is also
     * what the divider strategy receives.
     */
    private companion object {
        const val VIEW_TYPE_PREFERENCE = 1
        const val VIEW_TYPE_SEPARATOR = 0
    }
}
