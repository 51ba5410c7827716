/*
 * Something that can be asked to reload its cards.
 */
package app.cards.domain

interface CardsRefreshable {

	fun refresh()
}
