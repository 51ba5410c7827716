/*
 * Renders CustomerSelectionViewState into a toolbar, a swipe-refresh layout and a sectioned
 * CustomerSelectionListView, and turns user actions into observables for whatever consumes
 * CustomerSelectionView. New state goes to accept, which hands it to the HookableView, and drawing
 * itself happens in render. The list rows built in render hold lambdas that push Unit into the
 * relays, and the interface methods and properties return those same relays. setUpView has to run
 * before render or onAddClicks, because both use the lateinit snackbarRenderer.
 */
package app.customer.selection

import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.BaseView
import app.common.ValueConsumer
import app.common2.toFatalError
import app.feature3.FeatureRepository
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loader.SnackbarMessage
import app.loading.HookableView
import app.loading.StateRenderer
import app.loading.bindView
import app.loading.elevateOnRecyclerScroll
import app.wiring.media.capitalizeWords
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import m9.c_2 as PublishRelay
import com.belleto.mobile.app.customer.selection.CustomerSelectionListView
import com.belleto.mobile.app.customer.selection.CustomerSelectionListView.ActionItem as Action
import com.belleto.mobile.app.customer.selection.CustomerSelectionListView.InfoMessageItem as Info
import com.belleto.mobile.app.customer.selection.CustomerSelectionListView.Section
import functional.util.Either
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import lv.belleto.mobile.R

class CustomerSelectionView2(
        private val transitionAwareRenderer: HookableView,
        private val featureRepository: FeatureRepository,
        private val backClicks: Observable<Unit>
) : BaseView(), CustomerSelectionView,
        SnackbarHost, ValueConsumer<CustomerSelectionViewState>, StateRenderer<CustomerSelectionViewState> {

    /**
     * Assigned in setUpView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var snackbarRenderer: SnackbarController

    override fun showCustomerSelected(): Observable<Unit> = customerSelectionSubject
    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val refreshView: SwipeRefreshLayout by bindView(R.id.customers_refresh)
    private val listView: CustomerSelectionListView by bindView(R.id.customer_selection)
    /**
     * The relays are created once per view, so every render's rows feed the same streams that
     * subscribers already hold.
     */
    private val customerSelectionSubject = PublishRelay.create<Unit>()
    private val logoutSubject = PublishRelay.create<Unit>()
    private val privacySubject = PublishRelay.create<Unit>()
    private val aboutSubject = PublishRelay.create<Unit>()
    private val switchUserSubject = PublishRelay.create<Unit>()

    /** The relays under the names that the row click actions (ViewClickAction, NoArgClickAction) give them. */
    internal val logoutClicks get() = logoutSubject
    internal val customerSelections get() = customerSelectionSubject
    internal val aboutClicks get() = aboutSubject
    internal val privacyClicks get() = privacySubject
    internal val switchUserClicks get() = switchUserSubject
    /**
     * Read once at construction, so a later flag change only affects a newly created view.
     */
    private val privacySettingsEnabled = featureRepository.isEnabled("feature_privacy_settings")

    override fun setUpView() {
        transitionAwareRenderer.hookInto(this, true)
        val renderer = SnackbarController(view)
        // Disposing the view's disposables also dismisses any snackbar still showing.
        addDisposable(Disposables.fromAction(renderer::dismissSnackbar))
        snackbarRenderer = renderer
        toolbar.setNavigationIcon(R.drawable.ic_close)
        toolbar.elevateOnRecyclerScroll(listView)
        refreshView.setColorSchemeResources(R.color.brand_orange, R.color.brand_turqoise)
    }

    override fun showCustomerRemoved(): Observable<Unit> = switchUserSubject

    override fun showLoading(): Observable<Unit> = aboutSubject

    /**
     * Back presses from the constructor stream are merged with taps on the toolbar close icon, and
     * each read builds a new merged Observable.
     */
    override val onBackClicks: Observable<Unit>
        get() = backClicks.mergeWith(toolbar.navigationClicks())

    override fun userIdChanges(): b40.o_2<String> {
        return b40.o_2.from(listView.idChanges())
    }

    /**
     * A pull-to-refresh and a tap on a snackbar action, such as the Retry that render sets, both
     * come out here.
     */
    override val onAddClicks: Observable<Unit>
        get() = Observable.merge(refreshView.refreshes(), snackbarRenderer.observeActionClicks())

    override val onRetryClicks: Observable<Unit>
        get() = logoutSubject

    override val onCloseClicks: Observable<Unit>
        get() = privacySubject

    override fun accept(viewState: CustomerSelectionViewState) {
        transitionAwareRenderer.accept(viewState)
    }
    override fun render(viewState: CustomerSelectionViewState) {
        val customers = viewState.customers.orEmpty()
        val loading = viewState.customersQueryLoading
        refreshView.isRefreshing = loading

        val name = viewState.selectedCustomerName
        // The user id subtitle needs exactly one customer, so with zero or several customers
        // userId stays null.
        val singleCustomer = customers.size == 1
        val userId = if (singleCustomer) customers.firstOrNull()?.userId else null
        val multipleCustomers = customers.size > 1

        // With a null name the toolbar is not touched and keeps its last title.
        if (name != null) {
            toolbar.run {
                // With three customers the title is the generic one with no subtitle. With one
                // customer it shows the capitalized name and a user id subtitle. With none it
                // shows the name and no subtitle.
                if (multipleCustomers) {
                    setTitle(R.string.customer_selection_title)
                    subtitle = null
                } else {
                    title = name.capitalizeWords()
                    subtitle = userId?.let {
                        this@CustomerSelectionView2.context().getString(R.string.customer_selection_profile_user_id, it)
                    }
                }
            }
        }

        val appVersion = viewState.appVersion
        // Customer rows appear only when there are two or more customers, so with one customer the
        // list shows just the fixed sections.
        val filteredCustomers = customers.takeIf { it.size > 1 }.orEmpty()
        val sections = ArrayList<Section>(4)

        // partition keeps the original order inside each group.
        val (businessCustomers, privateCustomers) = filteredCustomers.partition { it.isBusinessCustomer }
        when {
            // Both kinds present gives two sections, private first. A single kind gives one
            // section titled with the switch-user string. No customers adds no customer section.
            businessCustomers.isNotEmpty() && privateCustomers.isNotEmpty() -> {
                sections.add(Section(2, context().getString(R.string.customer_selection_separator_private_customers), privateCustomers))
                sections.add(Section(2, context().getString(R.string.customer_selection_separator_business_customers), businessCustomers))
            }
            privateCustomers.isNotEmpty() -> {
                val sectionTitle: String? = context().getString(R.string.customer_selection_separator_switch_user)
                sections.add(Section(2, sectionTitle, privateCustomers))
            }
            businessCustomers.isNotEmpty() -> {
                val sectionTitle: String? = context().getString(R.string.customer_selection_separator_switch_user)
                sections.add(Section(2, sectionTitle, businessCustomers))
            }
        }
        // The "other" section is added on every render, whatever the customer count.
        sections.add(Section(3, context().getString(R.string.customer_selection_separator_other), listOf(
                Action(R.drawable.ic_settings, context().getString(R.string.customer_selection_preferences)) { customerSelectionSubject.accept(Unit) },
                Action(R.drawable.ic_log_out, context().getString(R.string.customer_selection_log_out)) { logoutSubject.accept(Unit) })
        ))
        // The About section holds exactly one row: privacy settings when the flag is on, otherwise
        // the data processing policy.
        sections.add(Section(3, context().getString(R.string.customer_selection_separator_about), listOf(
                if (privacySettingsEnabled) {
                    Action(R.drawable.ic_privacy_settings, context().getString(R.string.customer_selection_privacy_settings)) { privacySubject.accept(Unit) }
                } else {
                    Action(R.drawable.ic_info, context().getString(R.string.customer_selection_data_processing_policy)) { aboutSubject.accept(Unit) }
                })
        ))
        // The version row is added only when appVersion is non-null.
        if (appVersion != null) {
            sections.add(Section(4, items = listOf(
                    Info(context().getString(R.string.customer_selection_app_version, appVersion)) { switchUserSubject.accept(Unit) })
            ))
        }
        listView.render(sections)

        val context = context()
        // A query error takes precedence over a fatal error. When neither is set the snackbar is
        // dismissed, so it never outlives the state that caused it.
        val failure = viewState.customersQueryError
        val fatalError = viewState.fatalError

        when {
            failure != null -> {
                // A Right value joins the server messages with newlines and falls back to the
                // general error when the result is blank, for example an empty list giving "". A
                // Left converts the throwable to a fatal error and shows its message resource.
                val message = when (failure) {
                    is Either.Right -> failure.value.joinToString("\n").takeIf { it.isNotBlank() } ?: context.getString(R.string.error_general_error)
                    is Either.Left -> context.getString(failure.value.toFatalError().userDisplayedMessage)
                }
                showSnackbar(
                        text = message,
                        type = SnackbarMessage.Action.Retry(context.getString(R.string.retry_btn))
                )
            }

            fatalError != null -> showSnackbar(
                    text = context.getString(fatalError.userDisplayedMessage),
                    type = SnackbarMessage.Action.Retry()
            )
            else -> snackbarRenderer.dismissSnackbar()
        }
    }
}
