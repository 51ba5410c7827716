/*
 * Builds launcher shortcuts for cards and handles the intents those shortcuts send back.
 * provideShortcutForCard loads the card art as a circle-cropped square icon. It then builds a
 * ShortcutInfo whose intent opens the main activity with the card id as an extra. matches later
 * recognizes that extra, runs the open-card flow and records an analytics event.
 */
package app.shortcut2

import android.app.Application
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import analytics.AnalyticsTracker
import app.cards.Card
import app.common2.loadImage
import app.device2.IntentMatcher
import app.device3.DeviceRepository
import app.factories.AppShortcutWalletPayEvent
import app.factories.AppStrings
import app.factories.CardDimens
import app.factories.RawIds
import app.feature2.CardShortcutProvider
import app.feature2.OpenCardFlow
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import coil.transform.CircleCropTransformation
import functional.util.Optional
import functional.util.Some
import io.reactivex.Single

private const val SHORTCUT_EXTRA_CARD_ID = "shortcut_extra_card_id"

// Offset added to a card's rank when building its shortcut.
private const val CARDS_RANK_START = 200

class ShortcutProvider(
  private val application: Application,
  private val flowManager: FlowExecutionSource<RootInteractor>,
  private val analyticsManager: AnalyticsTracker,
  private val deviceRepository: DeviceRepository
) : CardShortcutProvider, IntentMatcher {

  /**
   * Lazy, so the dimension is read from resources only on first use. The same value serves as both
   * width and height of the loaded art.
   */
  private val shortcutIconSize by lazy {
    application.resources.getDimensionPixelSize(CardDimens.shortcut_icon_size)
  }

  override fun matches(intent: Intent): Boolean {
    // Only intents that carry the card id extra are consumed. Any other intent returns false and
    // is left untouched.
    if (intent.hasExtra(SHORTCUT_EXTRA_CARD_ID)) {
      val cardId = checkNotNull(intent.getStringExtra(SHORTCUT_EXTRA_CARD_ID))
      val openCardFlow = OpenCardFlow(cardId)
      flowManager.execute(openCardFlow)
      analyticsManager.trackEvent(AppShortcutWalletPayEvent)
      return true
    }

    return false
  }

  /**
   * Prefixes the card id, so card 42 gets the shortcut id card_42. buildShortcut uses the same
   * mapping.
   */
  override fun toShortcutId(cardId: String) = "card_$cardId"

  override fun provideShortcutForCard(rank: Int, card: Card): Single<ShortcutInfo> {
    return application.loadImage(card.artUrl) {
      size(shortcutIconSize, shortcutIconSize)
      transformations(CircleCropTransformation())
    }.map { cardArt -> buildShortcut(card, rank, cardArt) }
  }

  private fun buildShortcut(card: Card, ranking: Int, cardArt: Optional<Drawable>): ShortcutInfo {
    // Falls back to the launcher icon when no art was loaded. Loaded art must be a BitmapDrawable
    // for the cast to succeed.
    val icon = when (cardArt) {
      is Some -> {
        val bitmapDrawable = cardArt.value as BitmapDrawable
        Icon.createWithBitmap(bitmapDrawable.bitmap)
      }
      else -> {
        Icon.createWithResource(application, RawIds.ic_launcher)
      }
    }

    // For the number 1234567890123456 this gives 3456, and the short label becomes **** 3456. A
    // number shorter than four characters is used whole.
    val lastFour = card.number.takeLast(4)
    val shortcutId = toShortcutId(card.cardId)

    // setFlags replaces any flags the launch intent already had with NEW_TASK. The card id extra
    // is what matches reads back.
    val cardIntent = deviceRepository.getMainActivityLaunchIntent()
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra(SHORTCUT_EXTRA_CARD_ID, card.cardId)

    // Rank 0 becomes 200 and rank 3 becomes 203, so card shortcuts sort after any shortcut ranked
    // below 200.
    return ShortcutInfo
        .Builder(application, shortcutId)
        .setRank(ranking + CARDS_RANK_START)
        .setShortLabel("**** $lastFour")
        .setLongLabel(application.getString(AppStrings.shortcut_pay_with_card, lastFour))
        .setIcon(icon)
        .setIntent(cardIntent)
        .build()
  }
}
