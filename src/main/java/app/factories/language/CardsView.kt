/*
 * Declares an empty-state display and an Observable stream of Language values.
 */
package app.factories.language

import app.locale.Language
import io.reactivex.Observable

interface CardsView {
    fun showEmptyState()
    fun observeCards(): Observable<Language>
}
