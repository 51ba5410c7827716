/*
 * Either carries replaceable URL components or is non-replaceable.
 */
package app.cards

import app.domain.UrlComponents

sealed class ReplaceableUrlState {

    data class Replaceable(val url: UrlComponents) : ReplaceableUrlState()

    object NonReplaceable : ReplaceableUrlState()
}
