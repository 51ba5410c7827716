package app.loader

/**
 * Provides items by their position.
 *
 * @param T type of the provided items
 */
interface IndexedProvider<out T> {

    /**
     * Declared out T, so a provider of a subtype can stand in for a supertype.
     */
    operator fun get(index: Int): T
}
