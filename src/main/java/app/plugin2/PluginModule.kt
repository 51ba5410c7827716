/*
 * Turns the remote search's results into list rows and draws them. providePlugin's mappedData
 * makes one FoundTransactionItem per found transaction and passes on whether older ones remain.
 * FoundTransactionRenderer, the only renderer provideRenderers lists, fills each row's statement
 * transaction layout. On a debounced click it sends a TransactionSearchKey with the row's id to
 * the list's action relay.
 */
package app.plugin2

import android.os.Parcelable
import android.view.View
import app.architect.Router
import app.loading.DebouncedClickListener
import app.overview.pluginlist.ListPluginAction
import app.overview.search.OverviewRemoteSearchData
import app.overview.search.TransactionSearchKey
import app.overview6.TransactionItem
import app.pubsub.Relay
import app.wiring.playback.ComponentProvider
import app.wiring.playback.TransactionDetailsPresenter
import com.belleto.mobile.business.overview.Transaction
import expense.resources.ExpenseCategoryResources
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import listplugin.ListItem
import listplugin.ListPlugin
import listplugin.ListPluginMappedData
import listplugin.ListPluginRenderer
import listplugin.ListPluginViewHolder
import overview.R
import prilaren.PluginHost
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Provider
import kotlin.reflect.KClass

/**
 * The overview search's remote plug-in: the bank's transactions that match the search, listed
 * after the search history, one row each; a click on a row opens its details.
 */
object PluginModule {

    @JvmStatic
    fun providePlugin(config: ComponentProvider, renderers: Provider<List<ListPluginRenderer<*>>>): ListPlugin =
        object : ListPlugin {
            override val priority: Int = 1
            // The same string that FoundTransactionItem.getItemType returns for every row.
            override val key: String = "feature_overview_search_remote"
            override val routerClass: KClass<*> = TransactionDetailsPresenter::class
            // The PluginHost receiver is not used; config.router is read each time the returned
            // lambda runs, not once when the plug-in is made.
            override fun createRouterBuilder(): PluginHost.() -> Router = { config.router }
            override val renderers: Provider<List<ListPluginRenderer<*>>> = renderers
            // Rows keep the order of data.transactions, so an empty result gives no rows while the
            // has-more flag is still passed on.
            override val mappedData: (OverviewRemoteSearchData) -> ListPluginMappedData = { data ->
                ListPluginMappedData(data.transactions.map(::FoundTransactionItem), data.hasMoreOlderTransactionsToLoad)
            }
        }

    @JvmStatic
    fun provideRenderers(): List<ListPluginRenderer<*>> = listOf(FoundTransactionRenderer)
}

/** A found transaction's row, as the statement shows a transaction. */
@Parcelize
data class FoundTransactionItem(
    override val id: String,
    override val transactionDate: Date,
    override val amount: BigDecimal,
    override val currency: String,
    override val counterparty: String,
    override val description: String,
    override val type: Transaction.Type,
    override val direction: Transaction.Direction,
    override val isMassPayment: Boolean,
    override val numberOfTransactions: Int
) : ListItem, TransactionItem, Parcelable {

    /**
     * Copies the transaction's fields one to one, except isMassPayment, which is true only when
     * paymentType is MASS_PAYMENT.
     */
    constructor(transaction: Transaction) : this(transaction.transactionId, transaction.transactionDate,
        transaction.amount, transaction.currency, transaction.counterparty, transaction.description, transaction.type,
        transaction.direction, transaction.paymentType == Transaction.PaymentType.MASS_PAYMENT,
        transaction.numberOfTransactions)

    /**
     * Always null, and left out of the parcel, so a restored item also has null.
     */
    @IgnoredOnParcel
    override val categoryInfo: ExpenseCategoryResources? = null

    override fun getItemType() = "feature_overview_search_remote"
}

object FoundTransactionRenderer : ListPluginRenderer<FoundTransactionItem> {

    /**
     * Both formats take the device's default locale once, when the object is first used, and serve
     * every bind.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    private val dateTimeFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

    override val itemClass = FoundTransactionItem::class

    override val layoutRes: Int = R.layout.item_statement_transaction

    override fun bind(item: FoundTransactionItem, holder: ListPluginViewHolder, persistableData: Map<String, Parcelable>,
                      actionConsumer: Relay<ListPluginAction>) {
        // Views are looked up through the holder's cache of found views rather than searched for
        // each time.
        item.bind(holder.itemView.context, { holder.findCachedView<View>(it) }, dateFormat, dateTimeFormat)
        // A new listener replaces the old one on each bind, so a recycled row's click sends the id
        // of the item bound last.
        holder.itemView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                actionConsumer.accept(TransactionSearchKey(item.id))
            }
        })
    }
}
