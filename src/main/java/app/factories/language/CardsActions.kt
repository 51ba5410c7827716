/*
 * Extends BaseView with an error display and a details display taking a requested language and the
 * supported ones.
 */
package app.factories.language

import app.locale.Language
import app.router.BaseView

interface CardsActions : BaseView {
    fun showCardsError()
    fun showCardDetails(requestedLanguage: Language, supportedLanguages: List<Language>)
}
