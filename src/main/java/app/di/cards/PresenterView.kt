/*
 * Combines the base view and router contracts and adds a confirmation prompt.
 */
package app.di.cards

import app.router.BaseView
import prilaren.Router

interface PresenterView: BaseView, Router {
    fun showConfirmation()
}
