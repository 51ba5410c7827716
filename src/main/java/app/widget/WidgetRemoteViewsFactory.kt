/*
 * Supplies the rows of the widget's account list to a RemoteViews adapter. onDataSetChanged loads
 * the accounts and the balance flag by blocking on the widget repository and swaps the whole
 * result into items. getCount and getViewAt read that snapshot, and getViewAt builds each row,
 * loading the card art through Coil while it blocks. Rows carry fill-in intents whose extras are
 * merged into the broadcast template from AppWidgetUpdater and read back by WidgetIntentHandler.
 * Failures are sent to crashReporter. getViewAt rethrows after reporting, while a failed reload
 * keeps the previous list.
 */
package app.widget

import account.selection.maskIban
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService.RemoteViewsFactory
import app.core.factory.WidgetCardType
import app.factories.CardTypeMapper
import app.main.injection.formatAmountWithCurrency
import app.overview.plugin.crashReporter
import app.widget6.getWidgetRepository
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.belleto.mobile.business.cards.CardType
import io.reactivex.rxkotlin.Singles
import kotlinx.coroutines.runBlocking
import java.util.concurrent.atomic.AtomicReference
import kotlin.LazyThreadSafetyMode.NONE

internal class WidgetRemoteViewsFactory(
    private val context: Context
) : RemoteViewsFactory {

    /**
     * Row card data taken from the repository; a null digitizedCardId means no tap action and no
     * type icon.
     */
    class CardInfo(
        val type: CardType,
        val artUrl: String,
        val digitizedCardId: String?
    )

    /**
     * A row's display data; balanceShown is the same for every row of one load and is echoed back
     * on taps.
     */
    class WidgetItem(
        val title: String,
        val subtitle: String,
        val balanceShown: Boolean,
        val card: WidgetRemoteViewsFactory.CardInfo?
    )

    /**
     * Replaced as a whole list, so each reader works on one consistent snapshot even while a
     * reload runs.
     */
    val items = AtomicReference<List<WidgetItem>>(emptyList())
    /**
     * Holds the row last built for position 0 and reuses it as the loading placeholder; null until
     * that row is first built.
     */
    private var loadingView: RemoteViews? = null

    /**
     * NONE skips locking; lazy is used so the context is not touched during construction.
     */
    private val resourcesLazy = lazy(NONE) { context.resources }
    private val resources: Resources
        get() = resourcesLazy.value

    /**
     * Pixel size used as both width and height of the Coil request for card art.
     */
    private val dimensionLazy = lazy(NONE) {
        resources.getDimensionPixelSize(DimenRes.cardImageSize)
    }
    private val dimension: Int
        get() = dimensionLazy.value

    override fun onCreate() = Unit

    override fun getCount() = items.get().size

    override fun getLoadingView() = loadingView

    override fun getViewAt(position: Int): RemoteViews {
        try {
            val itemsList = items.get()
            // An empty list makes check throw IllegalStateException, which the catch below reports
            // and rethrows.
            check(itemsList.isNotEmpty()) {
                "Trying to get view at position $position from empty list"
            }

            // If the list shrank after getCount, a stale position falls back to the last item;
            // e.g. size 2 and position 3 give index 1.
            val item =
                if (position < itemsList.size) itemsList[position] else itemsList.last()

            val views = RemoteViews(context.packageName, WidgetItemType.listItem).apply {
                setTextViewText(ColorResources.title, item.title)
                setTextViewText(ColorResources.subtitle, item.subtitle)
                item.card
                    ?.also {
                        // getViewAt must return a finished view, so runBlocking waits for the Coil
                        // load; a null result shows the placeholder.
                        val bitmap = runBlocking { getCardBitmap(context, it.artUrl)?.bitmap }
                        if (bitmap != null) {
                            setImageViewBitmap(ColorResources.cardImage, bitmap)
                        } else {
                            setImageViewResource(ColorResources.cardImage, ResourceIdGroup.cardPlaceholder)
                        }
                        // Cards without a digitized id get no type icon and no card-area tap.
                        if (it.digitizedCardId == null) {
                            setViewVisibility(ColorResources.cardTypeIcon, View.GONE)
                        } else {
                            val digitizedCardId = it.digitizedCardId
                            val cardType = it.type
                            // The card-area tap carries DIGITIZED_CARD and the id, which
                            // WidgetIntentHandler turns into a DigitizedCardAction.
                            setOnClickFillInIntent(
                                ColorResources.cardArea,
                                Intent()
                                    .putExtra(
                                        "extra_account_fragment",
                                        WidgetCardType.DIGITIZED_CARD
                                    )
                                    .putExtra("extra_digitized_card_id", digitizedCardId)
                            )
                            // The icon depends on whether CardTypeMapper treats the card type as
                            // digitizable.
                            setImageViewResource(
                                ColorResources.cardTypeIcon,
                                if (CardTypeMapper.isDigitizableType(cardType)) ResourceIdGroup.digitizableCardIcon else ResourceIdGroup.cardIcon
                            )
                            setViewVisibility(ColorResources.cardTypeIcon, View.VISIBLE)
                        }
                    } ?: run {
                    // Rows without a card hide the type icon and show the placeholder image.
                    setViewVisibility(ColorResources.cardTypeIcon, View.GONE)
                    setImageViewResource(ColorResources.cardImage, ResourceIdGroup.cardPlaceholder)
                }
                // Set on every row; WidgetIntentHandler negates balanceShown to toggle the
                // balance.
                setOnClickFillInIntent(
                    ColorResources.accountContainer,
                    Intent()
                        .putExtra("extra_account_fragment", WidgetCardType.CONTAINER)
                        .putExtra("extra_account_shown_status", item.balanceShown)
                )
            }

            if (position == 0) loadingView = views

            return views
        } catch (e: Exception) {
            // Wrapped to mark where it failed, then rethrown so the host still sees the failure.
            crashReporter(context)
                .report(RuntimeException("Widget getViewAt", e))
            throw e
        }
    }

    private suspend fun getCardBitmap(
        context: Context,
        cardUrl: String
    ): BitmapDrawable? {
        // Uses Coil's shared loader; the request is a square of the card image size and is cropped
        // to a circle.
        val loader = Coil.imageLoader(context)

        val request =
            ImageRequest.Builder(context)
                .data(cardUrl)
                .size(dimension, dimension)
                .transformations(CircleCropTransformation())
                .build()

        val result = loader.execute(request)

        // Null when the result holds no drawable or one that is not a BitmapDrawable.
        return result.drawable as? BitmapDrawable
    }

    /**
     * All rows use the single listItem layout.
     */
    override fun getViewTypeCount() = 1

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Ids are just positions, so they change as soon as the list order changes.
     */
    override fun hasStableIds() = false

    /**
     * Called after notifyAppWidgetViewDataChanged; the adapter allows blocking work here, which is
     * why both sources are awaited with blockingGet.
     */
    override fun onDataSetChanged() {
        val widgetRepository = getWidgetRepository(context)
        try {
            // Pairs the account list with the first value of isCardPromoted, which is then used as
            // the balanceShown flag for every row.
            Singles
                .zip(
                    widgetRepository.accounts,
                    widgetRepository
                        .isCardPromoted()
                        .firstOrError()
                )
                .blockingGet()
                .let { (enrolledAccounts, balanceShown) ->
                    val items = enrolledAccounts.map {
                        val (account, widgetCard) = it

                        // The formatted main balance is shown only when the flag is true;
                        // otherwise a fixed resource string replaces it.
                        val title = if (balanceShown) {
                            account
                                .mainBalance
                                .amount
                                .formatAmountWithCurrency()
                        } else {
                            context.getString(WidgetStyle.balanceNotShownTitle)
                        }

                        // The user's label takes precedence; without one the default label goes
                        // through maskIban.
                        val subtitle = account.label ?: account.defaultLabel.maskIban()
                        val card: WidgetRemoteViewsFactory.CardInfo? = widgetCard
                            ?.let { (cardType, artUrl, digitizedCardId) ->
                                CardInfo(
                                    type = cardType,
                                    artUrl = artUrl,
                                    digitizedCardId = digitizedCardId
                                )
                            }

                        WidgetItem(
                            title = title,
                            subtitle = subtitle,
                            balanceShown = balanceShown,
                            card = card
                        )
                    }
                    items
                }
                .let(items::set)
        } catch (e: Exception) {
            crashReporter(context)
                .report(RuntimeException("Widget onDataSetChanged", e))
        }
    }

    /**
     * Emptying the list makes getCount return 0, so the list's empty view appears if it is shown
     * again.
     */
    override fun onDestroy() = items.set(emptyList())
}
