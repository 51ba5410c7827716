/*
 * Publishes launcher shortcuts for cards. Each time the card list changes, it picks up to four
 * digitized cards, with the contactless default first. It then builds one ShortcutInfo per card
 * and emits them as a list tagged with CARDS_SHORTCUTS_PROVIDER_ID.
 */
package app.feature2

import android.content.pm.ShortcutInfo
import app.cards.Card
import app.cards.DigitizationState
import app.router.LazyStreamProvider
import io.reactivex.Observable
import io.reactivex.Single

/**
 * invariants: never expose more than 4 shortcuts.
 */
class CardShortcutsSupplier(
        private val cardsShortcutProvider: CardShortcutProvider,
        private val observeAllCards: LazyStreamProvider<List<Card>>
) : () -> Observable<Pair<String, List<ShortcutInfo>>> {

    /**
     * distinctUntilChanged skips rebuilding for an unchanged selection. switchMap drops an
     * unfinished build once a newer selection arrives.
     */
    override operator fun invoke(): Observable<Pair<String, List<ShortcutInfo>>> =
        observeAllCards.stream
            .map(::selectTopDigitizedCards)
            .distinctUntilChanged()
            .switchMap(::provideShortcuts)

    /**
     * The key is null for non-Digitized cards, and reversed order puts true before false before
     * null. The stable sort keeps list order within each group, so [B, A(default), C, D, E] gives
     * [A, B, C, D].
     */
    private fun selectTopDigitizedCards(allCards: List<Card>): List<Card> {
        return allCards
            .asSequence()
            .filter(Card::isDigitized)
            // cards that are default for contactless come first
            .sortedWith(compareBy<Card> { (it.digitization as? DigitizationState.Digitized)?.isDefaultForContactless }.reversed())
            .take(4)
            .toList()
    }

    /**
     * A card's index becomes its rank, 0 to 3. zipArray emits once every shortcut is built, and
     * one failure fails the whole list. An empty selection emits an empty list instead.
     */
    fun provideShortcuts(cards: List<Card>): Observable<Pair<String, List<ShortcutInfo>>> = when {
        cards.isNotEmpty() ->
                cards.mapIndexed { index, card -> cardsShortcutProvider.provideShortcutForCard(index, card) }
                        .let { shortcuts: List<Single<ShortcutInfo>> ->
                            Single.zipArray(
                                    { values ->
                                        CARDS_SHORTCUTS_PROVIDER_ID to (values.map { value -> value as ShortcutInfo })
                                    },
                                    *shortcuts.toTypedArray())
                                    .toObservable()
                        }

        else -> Observable.just(CARDS_SHORTCUTS_PROVIDER_ID to emptyList<ShortcutInfo>())
    }

    companion object {
        const val CARDS_SHORTCUTS_PROVIDER_ID: String = "cards_shortcuts_provider_id"
    }
}
