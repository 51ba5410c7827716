/*
 * Builds a ranked card's ShortcutInfo asynchronously and maps card ids to shortcut ids.
 */
package app.feature2

import android.content.pm.ShortcutInfo
import app.cards.Card
import io.reactivex.Single

interface CardShortcutProvider {
    fun provideShortcutForCard(rank: Int, card: Card): Single<ShortcutInfo>

    fun toShortcutId(cardId: String): String
}
