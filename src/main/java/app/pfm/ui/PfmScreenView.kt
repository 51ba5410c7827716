/*
 * Shows the screen as a swipe-to-refresh list under a toolbar and reports errors as snackbars.
 * setupViews must run before render, because it creates the snackbar controller that render's
 * no-error branch dismisses and attaches the adapter that render feeds. Each render pushes the
 * whole state: the loading flag, then the list data, then one snackbar decision. Back and refresh
 * intents leave the view as Observables.
 */
package app.pfm.ui

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.BaseView
import app.common2.Failure
import app.common2.toFatalError
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loader.SnackbarMessage
import app.loading.elevateOnRecyclerScroll
import app.payment.form.showSnackbar
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import commonres.R as CommonR
import functional.util.Either
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import overview.R

/**
 * backClicks is supplied by whoever creates the view and is merged with toolbar navigation clicks
 * in observeBackClicks.
 */
internal class PfmScreenView(private val backClicks: Observable<Unit>) : BaseView(), PfmView, SnackbarHost {
    private val toolbar by lazy { requireView().findViewById<Toolbar>(R.id.toolbar)!! }
    private val toolbarLayout by lazy { requireView().findViewById<AppBarLayout>(R.id.toolbarLayout)!! }
    private val pfmList by lazy { requireView().findViewById<RecyclerView>(R.id.pfmRecyclerView)!! }
    private val refreshView by lazy { requireView().findViewById<SwipeRefreshLayout>(R.id.refreshView)!! }
    /**
     * Created with the view object, so the same adapter instance is attached in setupViews and
     * updated on every render.
     */
    private val pfmAdapter = PfmAdapter()

    /**
     * Set only through setSnackbarRenderer; reading it before setupViews throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var snackbarController: SnackbarController

    override fun setupViews() {
        val snackbarHost = SnackbarController(requireView())
        // The dismissal is wrapped as a Disposable and handed to disposeOnDestroy along with the
        // view's other disposables.
        disposeOnDestroy(Disposables.fromAction(snackbarHost::dismissSnackbar))
        setSnackbarRenderer(snackbarHost)

        refreshView.apply {
            setColorSchemeResources(R.color.refreshIndicatorPrimary, R.color.refreshIndicatorSecondary)
            // Halves both spinner offsets, so a start of 40 and an end of 120 px become 20 and 60;
            // passing true lets the indicator scale as it moves.
            setProgressViewOffset(
                true, (progressViewStartOffset * 0.5f).toInt(),
                (progressViewEndOffset * 0.5f).toInt()
            )
        }

        pfmList.apply {
            setLayoutManager(LinearLayoutManager(context))
            // With no item animator, the full update on each render changes rows in place without
            // change animations.
            itemAnimator = null
            adapter = pfmAdapter
        }
        toolbarLayout.elevateOnRecyclerScroll(pfmList)
    }


    /**
     * The snackbar choice has a fixed order: a query error wins over a fatal error, and with
     * neither, any current snackbar is dismissed; while an error stays in the state, every render
     * shows it again.
     */
    override fun render(viewState: PfmViewState) {
        refreshView.isRefreshing = viewState.loading
        pfmAdapter.updateItems(
            viewState.totalExpenses,
            viewState.totalIncome,
            viewState.expenseCategories
        )

        val error = viewState.expensesQueryError

        val fatalError = viewState.fatalError
        val context = requireContext()


        if (error != null) {
            // Left holds a Throwable, which is mapped to a Failure whose message resource is
            // shown. Right holds message strings joined one per line, so A and B appear on two
            // lines. An empty list, or one with only blank strings, joins to a blank string and
            // falls back to the general error text.
            val errorMessage = when (error) {
                is Either.Left<Throwable> -> {
                    val mappedFailure: Failure = error.value.toFatalError()
                    context.getString(mappedFailure.userDisplayedMessage)
                }
                is Either.Right<List<String>> -> {
                    val joinToString = error.value.joinToString("\n")
                    when {
                        joinToString.isBlank() -> context.getString(CommonR.string.error_general_error)
                        else -> joinToString
                    }
                }
            }
            showSnackbar(message = errorMessage, duration = SnackbarMessage.Duration.SnackbarDefaultAction())
        } else if (fatalError != null) {
            val message = context.getString(fatalError.userDisplayedMessage)
            showSnackbar(message = message, duration = SnackbarMessage.Duration.SnackbarDefaultAction())
        } else {
            snackbarController.dismissSnackbar()
        }
    }

    override fun observeBackClicks(): Observable<Unit> {
        // Either source emits a back request, and neither is filtered or deduplicated.
        return backClicks.mergeWith(toolbar.navigationClicks())
    }

    override fun observeRefreshRequests() = refreshView.refreshes()

    fun setSnackbarRenderer(renderer: SnackbarController) {
        this.snackbarController = renderer
    }
}
