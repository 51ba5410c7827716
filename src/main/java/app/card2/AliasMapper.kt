package app.card2

import app.cards.Card
import io.reactivex.functions.Function

/**
 * Maps card data to its domain card and fails for card types that have no mapping.
 */
class AliasMapper<T, R>(val cardTypeMap: DigitizedCardRepository) : Function<T, R> {

    fun resolveCardObservable(it: CardData): Card =
        it.toDomainCard(cardTypeMap.mappingContext())
            ?: throw IllegalStateException(
                "Cannot observe unhandled card type=${it.parentType}"
            )

    /**
     * The cast is unchecked, so input other than CardData throws ClassCastException. A null
     * mapping throws IllegalStateException naming parentType.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T): R {
        val data = value as CardData
        return (resolveCardObservable(data)) as R
    }
}
