/*
 * Names the two card kinds: a container or a digitized card.
 */
package app.core.factory

enum class WidgetCardType {

    CONTAINER,
    DIGITIZED_CARD,

}
