/*
 * Shows the widget configuration list of separators, account rows and preference rows, and exposes
 * the user's choices as observables. Account and preference binders are handed this view, so they
 * can reach the selection set and both subjects. Items arrive through submitListItems with an
 * optional precomputed diff. The items, the selection and whether the initial selection was
 * applied are all saved and restored with the view state, so setInitialSelectedAccounts takes
 * effect only once.
 */
package com.belleto.mobile.app.widget.configuration

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import b40.o_2
import app.loader.DividerStrategy
import app.loader.ListItem
import app.loader.ListItemAdapter
import app.loader.StrategyDividerDecoration
import app.loader.adapterDelegate
import app.loader.sparseArrayOf
import app.pubsub.b_2
import app.widget.configuration.WidgetConfigurationItem
import app.widget.configuration.WidgetConfigurationItem.AccountItem
import app.widget.configuration.WidgetConfigurationItem.PreferenceItem
import app.widget.configuration.WidgetConfigurationItem.Separator as SeparatorItem
import app.widget.configuration.AccountItemBinder
import app.widget.configuration.PreferenceItemBinder
import app.widget.configuration.SeparatorItemBinder
import widgetcore.R
import app.core.factory.WidgetPreferenceType as WidgetUserPreferenceType

/** Widget account selector configuration recycler. */
class WidgetConfigurationRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * In both places it is fed here, it receives the live selection set itself, not a copy.
     */
    internal val selectedAccountsSubject: b_2<Set<String>> = b_2.E1()

    internal val preferenceSubject: b_2<WidgetUserPreferenceType> = b_2.E1()

    private val selection: MutableSet<String> = mutableSetOf()

    /**
     * Once true, later initial selections are ignored. It is restored from saved state, so a
     * recreated view keeps the user's choices instead of the preset ones.
     */
    private var hasInitialSelection: Boolean = false

    fun getPreferencesObservable(): o_2<WidgetUserPreferenceType> = preferenceSubject

    fun getSelectedAccountsObservable(): o_2<Set<String>> = selectedAccountsSubject

    /** The selection under the name the account rows' binder gives it. */
    internal val selectedAccounts: MutableSet<String>
        get() = selection

    private val adapter: ListItemAdapter

    private var listItems: List<WidgetConfigurationItem> = emptyList()

    init {
        layoutManager = LinearLayoutManager(context)
        // Without an animator, list updates redraw rows without change animations.
        itemAnimator = null

        // The strategy is given view type 1, which is the value of VIEW_ITEM_SEPARATOR.
        addItemDecoration(
            StrategyDividerDecoration(
                context,
                strategy = DividerStrategy.ViewTypesStrategy(1)
            )
        )

        // Each view type is tied to a layout and a binder, and the adapter picks the delegate by
        // the type stored in each ListItem.
        adapter = ListItemAdapter(
            delegates = sparseArrayOf(
                VIEW_ITEM_SEPARATOR to adapterDelegate(
                    R.layout.item_widget_configuration_separator, SeparatorItemBinder
                ),
                VIEW_ITEM_ACCOUNT to adapterDelegate(
                    R.layout.item_widget_configuration_account, AccountItemBinder(this)
                ),
                VIEW_ITEM_PREFERENCE to adapterDelegate(
                    R.layout.item_widget_configuration_preference, PreferenceItemBinder(this)
                )
            )
        )

        setAdapter(adapter)
    }

    fun submitListItems(listItems: Pair<List<WidgetConfigurationItem>, DiffUtil.DiffResult?>) {
        // This when has no else branch, so a new WidgetConfigurationItem subtype will not compile
        // until it is given a view type here.
        val adapterList = listItems.first.map { item ->
            when (item) {
                is SeparatorItem -> ListItem(item, VIEW_ITEM_SEPARATOR)
                is AccountItem -> ListItem(item, VIEW_ITEM_ACCOUNT)
                is PreferenceItem -> ListItem(item, VIEW_ITEM_PREFERENCE)
            }
        }

        // The plain items are kept so onSaveInstanceState can parcel them.
        this.listItems = listItems.first

        adapter.updateItems(adapterList, listItems.second)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        when (state) {
            is SavedState -> {
                // The saved selection is added to the current set rather than replacing it. It is
                // then published, and the items are resubmitted without a diff before the base
                // state is restored on the populated list.
                hasInitialSelection = state.initialized
                selection.addAll(state.selectedAccounts)
                selectedAccountsSubject.c(selection)
                submitListItems(state.listItems to null)

                super.onRestoreInstanceState(state.superState)
            }

            else -> super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // selection is passed as the live set, so what is parcelled is its contents at the moment
        // writeToParcel runs.
        return SavedState(
            superState = super.onSaveInstanceState(),
            initialized = hasInitialSelection,
            listItems = listItems,
            selectedAccounts = selection
        )
    }

    /** Initializes widget with pre-selected accounts. */
    fun setInitialSelectedAccounts(accountIds: Set<String>) {
        if (!hasInitialSelection) {
            hasInitialSelection = true
            selection.addAll(accountIds)
            selectedAccountsSubject.c(selection)
            // Rebinding every row lets account rows show the new selection.
            adapter.notifyDataSetChanged()
        }
    }

    class SavedState(
        val superState: Parcelable?,
        val initialized: Boolean,
        val listItems: List<WidgetConfigurationItem>,
        val selectedAccounts: Set<String>
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The write order is superState, flag, item count with items, then account count with ids.
         * createFromParcel reads in exactly this order, so both must change together.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(superState, flags)

            out.writeInt(if (initialized) 1 else 0)

            out.writeInt(listItems.size)
            listItems.forEach { item ->
                out.writeParcelable(item, flags)
            }

            out.writeInt(selectedAccounts.size)
            selectedAccounts.forEach { accountId ->
                out.writeString(accountId)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): SavedState {
                    val initialized: Boolean
                    val listItems: List<WidgetConfigurationItem>
                    val selectedAccounts: Set<String>
                    val superState: Parcelable?

                    superState = parcel.readParcelable<Parcelable>(SavedState::class.java.classLoader)
                    initialized = parcel.readInt() != 0

                    // Reads the stored count of items in order; the cast drops the nullability of
                    // readParcelable's result.
                    listItems = MutableList(parcel.readInt()) {
                        parcel.readParcelable<WidgetConfigurationItem>(SavedState::class.java.classLoader)
                    } as List<WidgetConfigurationItem>

                    val selectedAccountsCount = parcel.readInt()
                    // A LinkedHashSet keeps parcel order and merges duplicates. For example, a
                    // count of 3 with ids a, b, a yields a set of 2.
                    val readAccounts = LinkedHashSet<String?>(selectedAccountsCount)
                    repeat(selectedAccountsCount) {
                        readAccounts.add(parcel.readString())
                    }
                    selectedAccounts = readAccounts as Set<String>

                    return SavedState(superState, initialized, listItems, selectedAccounts)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * These values are the adapter view types; 1 is also the value given to the divider strategy.
     */
    companion object {

        private const val VIEW_ITEM_ACCOUNT = 2

        private const val VIEW_ITEM_SEPARATOR = 1

        private const val VIEW_ITEM_PREFERENCE = 3
    }
}
