/*
 * Shows the wallet preferences as a single RecyclerView list, made of an optional system settings
 * row, a section title and one row per wallet. Each incoming view state rebuilds the whole item
 * list, and the adapter binds each item by its type constant. Row clicks go through debounced
 * listeners into publish relays. The presenter reads these relays, together with the back clicks,
 * through the interactor methods. setUpView must run before any state arrives, because it attaches
 * the adapter to the list.
 */
package app.di.modules

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseView
import app.factories.AppStrings
import app.factories.CardLayoutRes
import app.factories.ViewIds
import app.loader.DividerStrategy
import app.loader.ListItem
import app.loader.ListItemAdapter
import app.loader.StrategyDividerDecoration
import app.loader.listItemView
import app.loader.sparseArrayOf
import app.loading.DebouncedClickListener
import app.loading.bindView
import app.loading.elevateOnRecyclerScroll
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxrelay2.PublishRelay
import com.belleto.mobile.business.cards.token.WalletId
import com.belleto.mobile.core.ui.widget.InformationSettingView
import io.reactivex.Observable

/**
 * The item type keys tie each ListItem to its row layout and binder. They must stay distinct from
 * each other.
 */
private const val SectionTitleItemType = 1
private const val SystemSettingsItemType = 3
private const val WalletStateItemType = 5

class WalletPreferencesView(private val backClicks: Observable<Unit>) : BaseView(),
    WalletPreferencesInteractor {

    val toolbar by bindView<Toolbar>(ViewIds.toolbar)
    val preferencesList by bindView<RecyclerView>(ViewIds.preferences_list)
    /**
     * The relays only pass clicks to current subscribers, so a click made before the presenter
     * subscribes is lost. Relays also never end and never error.
     */
    private val walletSelections = PublishRelay.create<WalletId>()
    private val systemSettingsClicks = PublishRelay.create<Unit>()

    /**
     * Each binder runs with the row as receiver, which gives it access to view and findView. The
     * item passed in is the value stored in the ListItem.
     */
    private val adapter = ListItemAdapter(
        listItemViewCreators = sparseArrayOf(
            WalletStateItemType to listItemView(
                CardLayoutRes.item_wallet_state,
                { item: WalletStateItem ->

                    val context = this@WalletPreferencesView.context
                    val titleRes = when (item.walletId) {
                        // Only BELLETO and GOOGLE have a title; binding any other wallet id
                        // throws NotImplementedError.
                        WalletId.BELLETO -> AppStrings.wallet_title_belleto
                        WalletId.GOOGLE -> AppStrings.wallet_title_google
                        WalletId.SAMSUNG,
                        WalletId.FITBIT,
                        WalletId.M4M,
                        WalletId.GARMIN,
                        WalletId.FIDESMO,
                        WalletId.DIGISEQ,
                        WalletId.APPLE,
                        WalletId.UNKNOWN ->
                            throw NotImplementedError("Wallet id ${item.walletId} has no title resource")
                    }

                    findView<TextView>(ViewIds.wallet_state_card_name)
                        .text = context.getString(titleRes)

                    // Visibility is set in both branches because rows are recycled, and an old
                    // value would otherwise carry over.
                    findView<View>(ViewIds.wallet_state_card_default_value)
                        .visibility = if (item.isSetAsDefault) View.VISIBLE else View.GONE

                    // Only a wallet that is not already the default can be picked. The default row
                    // has its listener cleared, because a recycled view could still hold one from
                    // an earlier non-default wallet.
                    if (!item.isSetAsDefault) {
                        view.setOnClickListener(WalletItemClickListener(walletSelections, item))
                    } else {
                        view.setOnClickListener(null)
                        view.isClickable = false
                    }
                }
            ),
            SystemSettingsItemType to listItemView(
                CardLayoutRes.item_system_payment_settings,
                { item: Unit ->

                    val resources = this@WalletPreferencesView.context.resources
                    (view as InformationSettingView).apply {
                        // This binder relies on the settings layout's root view being an
                        // InformationSettingView, or the cast throws.
                        title = resources.getString(AppStrings.system_payment_settings_title)
                        content = resources.getString(AppStrings.system_payment_settings_content)

                        setOnClickListener(SystemSettingsClickListener(systemSettingsClicks, item))
                    }
                }
            ),
            SectionTitleItemType to listItemView(
                CardLayoutRes.item_section_title,
                { item: Int ->
                    findView<TextView>(ViewIds.section_title)
                        .setText(item)
                }
            )
        )
    )

    override fun setUpView() {
        preferencesList.apply {
            layoutManager = LinearLayoutManager(context)
            // Turning off the item animator means replacing the list does not run change
            // animations.
            itemAnimator = null

            // Where dividers go is decided by a strategy keyed on the section title type.
            addItemDecoration(StrategyDividerDecoration(context, strategy = DividerStrategy.ViewTypesStrategy(SectionTitleItemType)))

            // The qualified name is needed here, because a bare adapter would refer to
            // RecyclerView's own property inside apply.
            adapter = this@WalletPreferencesView.adapter
        }

        // The toolbar's elevation follows the scroll position of the preferences list.
        toolbar.elevateOnRecyclerScroll(preferencesList)
    }

    override fun observeBackClicks(): Observable<Unit> {
        // A back click can come either from the stream given to the constructor or from the
        // toolbar's navigation icon.
        return backClicks.mergeWith(toolbar.navigationClicks())
    }

    override fun observeWalletItemClicks(): Observable<WalletId> {
        return walletSelections
    }

    override fun observeSystemPaymentSettingsClicks(): Observable<Unit> {
        return systemSettingsClicks
    }

    /**
     * The list is rebuilt in a fixed order: the settings row, then the section title, then the
     * wallet rows.
     */
    override fun accept(viewState: WalletPreferencesViewState) {
        adapter.updateItems(
            listItems = mutableListOf<ListItem>().apply {
                if (viewState.systemSettingsItemVisible) {
                    add(ListItem(Unit, SystemSettingsItemType))
                }

                // For example, with the settings row visible and two wallets, the list holds four
                // items. If the wallet list is null or empty, the section title is left out too,
                // so only the settings row is shown.
                viewState.walletStateItems?.takeUnless { it.isEmpty() }?.let { items ->
                    add(ListItem(AppStrings.wallet_states_section_title, SectionTitleItemType))
                    addAll(items.map { ListItem(it, WalletStateItemType) })
                }
            }
        )
    }

    /**
     * Each listener captures the item it was bound with. The wallet id emitted is therefore the
     * one from the most recent bind.
     */
    private class WalletItemClickListener(
        private val walletSelections: PublishRelay<WalletId>,
        private val item: WalletStateItem
    ) : DebouncedClickListener() {

        override fun onDebouncedClick(v: View) {
            walletSelections.accept(item.walletId)
        }
    }

    private class SystemSettingsClickListener(
        private val settingsClicks: PublishRelay<Unit>,
        private val item: Unit
    ) : DebouncedClickListener() {

        override fun onDebouncedClick(v: View) {
            settingsClicks.accept(item)
        }
    }
}
