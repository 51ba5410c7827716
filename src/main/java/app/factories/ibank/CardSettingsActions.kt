/*
 * Extends BaseView with back handling and a card-settings display that takes UrlComponents.
 */
package app.factories.ibank

import app.domain.UrlComponents
import app.router.BaseView

interface CardSettingsActions : BaseView {
    fun onBackPressed()
    fun showCardSettings(urlComponents: UrlComponents)
}
