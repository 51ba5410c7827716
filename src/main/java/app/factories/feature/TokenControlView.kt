/*
 * Shows a list of digitized tokens with a title row, dividers and one row per token, plus a
 * full-screen loader, pull-to-refresh, a full-screen error or empty panel, and snackbars.
 * setupViews must run before retryClicks or render, since it creates the snackbar controller that
 * both of them use. Each token row's click handlers pass the row's id to tokenSelectSubject or
 * tokenToggleSubject, and tokenSelections and tokenToggles return those fields as they are. accept
 * passes new states to the hookable renderer instead of drawing them itself. render applies a
 * state and chooses what is visible from hasItems, loading and the two error fields.
 */
package app.factories.feature

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.BaseView
import app.common.ValueConsumer
import app.common2.toFatalError
import app.factories.R
import app.loader.ListItemAdapter
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loader.SnackbarMessage
import app.loader.adapterDelegate
import app.loader.singletonDelegate
import app.loader.sparseArrayOf
import app.loading.DebouncedClickListener
import app.loading.HookableView
import app.loading.StateRenderer
import app.loading.ViewClickObservable
import app.loading.bindView
import app.loading.elevateOnRecyclerScroll
import app.refresh.refreshes
import b40.Observable
import com.belleto.mobile.business.cards.token.DigitizedTokenDeviceType
import com.belleto.mobile.business.cards.token.DigitizedTokenStatus
import com.belleto.mobile.core.ui.widget.AvatarView
import io.reactivex.disposables.Disposables
import functional.util.Either
import functional.util.fold
import h9.navigationClicks
import ss.ErrorStrings

class TokenControlView(
    private val transitionAwareRenderer: HookableView,
    private val backClicks: Observable<Unit>,
) : BaseView(), TokenControlScreen, SnackbarHost, ValueConsumer<TokenControlViewState>,
    StateRenderer<TokenControlViewState> {

    private val toolbar: Toolbar by bindView(R.id.toolbar)

    private val loadingView: View by bindView(R.id.tokenControlLoading)

    private val refreshView: SwipeRefreshLayout by bindView(R.id.tokenControlRefresh)

    private val itemsList: RecyclerView by bindView(R.id.tokenControlItems)

    private val errorTitleView: TextView by bindView(R.id.tokenControlErrorTitle)

    private val errorRetryBtn: Button by bindView(R.id.tokenControlRetryBtn)

    private val fullScreenErrorViews: View by bindView(R.id.tokenControlErrorContainer)

    /**
     * Only the debounced row click handlers below write to these, each time with the clicked row's
     * item.id.
     */
    private val tokenSelectSubject = m9.c_2.E1<String>()
    private val tokenToggleSubject = m9.c_2.E1<String>()

    // View types: 1 = title, 3 = divider, 2 = token item
    private val itemsAdapter = ListItemAdapter(
        delegates = sparseArrayOf(
            1 to adapterDelegate(R.layout.v_token_control_title) { item: Int ->
                findView<TextView>(R.id.tokenTitleTextView).setText(item)
            },
            3 to singletonDelegate(R.layout.v_digitized_card_divider),
            2 to adapterDelegate(R.layout.v_token_control_item) { item: TokenControlItem ->
                val ctx = requireContext()
                // Rows are recycled, so every view below has its state set in both branches and
                // keeps nothing from the item bound before.
                findView<View>(R.id.shortLoaderView).isVisible = item.loading
                // A token with an UNKNOWN device type gets an avatar built from its name, or "?"
                // when there is no name. Every known type hides the avatar and shows a device
                // icon.
                findView<AvatarView>(R.id.avatarImageView).apply {
                    when (item.deviceType) {
                        DigitizedTokenDeviceType.UNKNOWN -> {
                            isVisible = true
                            setAvatarName(item.name ?: "?")
                        }
                        else -> isGone = true
                    }
                }
                findView<ImageView>(R.id.iconImageView).apply {
                    isVisible = item.deviceType != DigitizedTokenDeviceType.UNKNOWN
                    // UNKNOWN maps to null, so setImageResource is skipped; the icon view is
                    // already hidden for that case.
                    when (item.deviceType) {
                        DigitizedTokenDeviceType.UNKNOWN -> null
                        DigitizedTokenDeviceType.PHONE -> R.drawable.ic_smartphone_28dp
                        DigitizedTokenDeviceType.TABLET -> R.drawable.ic_tablet_28dp
                        DigitizedTokenDeviceType.WATCH -> R.drawable.ic_watch_28dp
                        DigitizedTokenDeviceType.PERSONAL_COMPUTER -> R.drawable.ic_pc_28dp
                    }?.let(::setImageResource)
                }
                findView<TextView>(R.id.deviceNameTextView).setText(
                    item.name ?: ctx.getString(R.string.unknown_device_name)
                )
                // The detail line starts as the status label. If deviceName is not blank, it
                // becomes token_control_subtitle formatted with that label and the device name.
                // UNMAPPED and UNKNOWN statuses throw while the row binds, so items with those
                // statuses must not reach the adapter.
                val statusText = item.status.let {
                    when (it) {
                        DigitizedTokenStatus.ACTIVE -> R.string.token_control_status_active
                        DigitizedTokenStatus.SUSPENDED -> R.string.token_control_status_suspended
                        DigitizedTokenStatus.DELETED -> R.string.token_control_status_deleted
                        DigitizedTokenStatus.UNMAPPED, DigitizedTokenStatus.UNKNOWN ->
                            throw IllegalStateException("Invalid digitized token status")
                    }.let(ctx::getString)
                }.let {
                    item.deviceName?.takeIf(String::isNotBlank)?.let { deviceName ->
                        ctx.getString(R.string.token_control_subtitle, it, deviceName)
                    } ?: it
                }
                findView<TextView>(R.id.deviceDetailsTextView).setText(statusText)
                // The status/details view and the switch appear only when modifications are
                // enabled. The switch is checked only for ACTIVE tokens, whatever was tapped
                // before.
                findView<View>(R.id.statusAndDetailsTextView).isVisible =
                    item.modificationsEnabled
                findView<SwitchCompat>(R.id.tokenSwitch).apply {
                    isGone = !item.modificationsEnabled
                    isChecked = item.status == DigitizedTokenStatus.ACTIVE
                }
                // For a row without modifications, the listener is removed and clickability turned
                // off, because a recycled row may still carry the previous item's listener. Rows
                // with modifications stay clickable but are disabled while item.enabled is false.
                if (item.modificationsEnabled) {
                    findView<View>(R.id.tokenMenuTouchArea).apply {
                        setOnClickListener(object : DebouncedClickListener() {
                            override fun onDebouncedClick(v: View) {
                                tokenSelectSubject.c(item.id)
                            }
                        })
                        isEnabled = item.enabled
                    }
                } else {
                    findView<View>(R.id.tokenMenuTouchArea).apply {
                        setOnClickListener(null)
                        isClickable = false
                    }
                }
                // This follows the same pattern as the menu area, but a tap sends a toggle for
                // this token's id. The switch's checked state changes only when a new item is
                // bound with a different status.
                findView<View>(R.id.tokenSwitchTouchArea).apply {
                    if (item.modificationsEnabled) {
                        setOnClickListener(object : DebouncedClickListener() {
                            override fun onDebouncedClick(v: View) {
                                tokenToggleSubject.c(item.id)
                            }
                        })
                        isEnabled = item.enabled
                    } else {
                        setOnClickListener(null)
                        isClickable = false
                    }
                }
            }
        )
    )

    /**
     * Assigned in setupViews. retryClicks, render and renderError read it, so calling them earlier
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var snackbarRenderer: SnackbarController

    override fun setupViews() {
        // Connects this view to the renderer that accept passes states to.
        transitionAwareRenderer.hookInto(this)
        val renderer = SnackbarController(requireView())
        // Dismisses any visible snackbar when this view's disposables are cleared.
        addDisposable(Disposables.fromAction(renderer::dismissSnackbar))
        snackbarRenderer = renderer
        refreshView.apply {
            setColorSchemeResources(
                R.color.refresh_color_primary,
                R.color.refresh_color_secondary
            )
            // Halves the spinner's start and end offsets with scaling kept on; for example, an end
            // offset of 128 px becomes 64.
            setProgressViewOffset(
                true,
                (progressViewStartOffset * .5f).toInt(),
                (progressViewEndOffset * .5f).toInt()
            )
        }
        itemsList.apply {
            layoutManager = LinearLayoutManager(context)
            // With no item animator, setItems and updateItems redraw rows immediately without
            // change animations.
            itemAnimator = null
            adapter = itemsAdapter
            toolbar.elevateOnRecyclerScroll(this)
        }
    }

    override fun backClicks(): Observable<Unit> {
        // Merges the back events passed to the constructor with taps on the toolbar navigation
        // icon.
        return b40.o_2.from(backClicks.mergeWith(toolbar.navigationClicks()))
    }

    override fun retryClicks(): Observable<Unit> {
        // A retry fires from the full-screen retry button, a pull-to-refresh, or a tap on a
        // snackbar action, including the action of the modification-error snackbar from
        // renderError.
        return Observable.merge(
            ViewClickObservable(errorRetryBtn),
            refreshView.refreshes(),
            snackbarRenderer.observeActionClicks(),
        )
    }

    override fun tokenSelections(): Observable<String> {
        return tokenSelectSubject
    }

    override fun tokenToggles(): Observable<String> {
        return tokenToggleSubject
    }

    override fun render(viewState: TokenControlViewState) {
        // data is non-null only when hasItems is true. If hasItems is true but items is null,
        // neither branch runs and the list keeps its current rows.
        val data = viewState.takeIf { it.hasItems }?.items
        // When there are no items, the refresh layout is made invisible rather than gone, so it
        // still takes up its space.
        refreshView.isInvisible = !viewState.hasItems
        when {
            viewState.hasItems && data != null -> {
                itemsAdapter.setItems(data)
            }
            !viewState.hasItems -> {
                itemsAdapter.updateItems(listOf())
            }
        }

        // Loading uses the full-screen loader when there are no items and the pull-to-refresh
        // spinner when there are. For example, hasItems=false with loading=true shows only
        // loadingView.
        val activeLoading = viewState.loading
        val fullRefreshAllowed = viewState.isFullRefreshEnabled
        loadingView.isVisible = !viewState.hasItems && activeLoading
        refreshView.apply {
            isRefreshing = viewState.hasItems && activeLoading
            // The pull gesture depends only on isFullRefreshEnabled, not on whether any items
            // exist.
            isEnabled = fullRefreshAllowed
        }
        // A query error wins over the empty and modification-error cases. With items, it shows as
        // a snackbar with a Retry action over the list; without items, it fills the full-screen
        // panel. A Left shows the throwable's fatal-error message. A Right joins its messages with
        // newlines, so ["A","B"] becomes "A\nB", and an empty list gives blank text, which falls
        // back to the general error string.
        viewState.queryError
            ?.also {
                val context = requireContext()
                if (viewState.hasItems) {
                    fullScreenErrorViews.isVisible = false
                    showSnackbar(
                        message = it.fold(
                            ifLeft = { ex -> context.getString(ex.toFatalError().userDisplayedMessage) },
                            ifRight = { msgs ->
                                msgs.joinToString(separator = "\n")
                                    .takeIf(String::isNotBlank)
                                    ?: context.getString(ErrorStrings.error_general_error)
                            }
                        ),
                        action = SnackbarMessage.Action.SnackbarDefaultAction(context.getString(R.string.retry))
                    )
                } else {
                    // Clears any snackbar left over from an earlier state, so it does not sit on
                    // top of the full-screen error.
                    snackbarRenderer.dismissSnackbar()
                    fullScreenErrorViews.isVisible = true
                    errorTitleView.text = it.fold(
                        ifLeft = { ex -> context.getString(ex.toFatalError().userDisplayedMessage) },
                        ifRight = { msgs ->
                            msgs.joinToString(separator = "\n")
                                .takeIf(String::isNotBlank)
                                ?: context.getString(ErrorStrings.error_general_error)
                        }
                    )
                }
            }
            ?: run {
                // With no query error, any earlier snackbar is cleared first; renderError may then
                // show a new one.
                snackbarRenderer.dismissSnackbar()

                // No items and no loading means an empty result, which uses the same panel as
                // errors but shows the empty text.
                if (!activeLoading && !viewState.hasItems) {
                    fullScreenErrorViews.isVisible = true
                    errorTitleView.setText(R.string.token_control_empty)
                } else {
                    fullScreenErrorViews.isVisible = false
                }

                // A modification error is shown only when there is no query error.
                renderError(viewState.tokenModificationError)
            }
    }

    /**
     * Shows the given error as a snackbar with the default action, or dismisses the snackbar when
     * it is null. The message is built the same way as the query-error messages in render.
     */
    private fun renderError(queryErrorMsg: Either<Throwable, List<String>>?) {
        if (queryErrorMsg != null) {
            val context = requireContext()
            showSnackbar(
                message = queryErrorMsg.fold(
                    ifLeft = { ex -> context.getString(ex.toFatalError().userDisplayedMessage) },
                    ifRight = { msgs ->
                        msgs.joinToString(separator = "\n")
                            .takeIf(String::isNotBlank)
                            ?: context.getString(ErrorStrings.error_general_error)
                    }
                ),
                action = SnackbarMessage.Action.SnackbarDefaultAction()
            )
        } else {
            snackbarRenderer.dismissSnackbar()
        }
    }

    /**
     * Passes the state to the transition-aware renderer instead of rendering it here.
     */
    override fun accept(viewState: TokenControlViewState) = transitionAwareRenderer.accept(viewState)
}
